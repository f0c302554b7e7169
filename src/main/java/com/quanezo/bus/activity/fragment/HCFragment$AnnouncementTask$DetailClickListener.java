/*
 * Holds the announcement reply it was built with, so a click sends the item that was first when
 * the task ran, not a freshly loaded one.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bean.base.AnnouncementInfoRespBean;

import com.quanezo.bus.activity.GGZXDetail;

import util.AppUtil;

/**
 * Opens the detail screen for the first announcement, passed as JSON under "value".
 */
class HCFragment$AnnouncementTask$DetailClickListener implements View.OnClickListener {
								final HCFragment$AnnouncementTask task;
								/**
								 * Kept from construction; its list is read again only at click
								 * time.
								 */
								private final AnnouncementInfoRespBean announcementInfo;

								HCFragment$AnnouncementTask$DetailClickListener(HCFragment$AnnouncementTask task, AnnouncementInfoRespBean announcementInfo) {
									this.task = task;
									this.announcementInfo = announcementInfo;
								}

								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									// The task installs this listener only after get(0) has
									// succeeded on this same list.
									bundle.putString("value", AppUtil.toJson(announcementInfo
											.getList().get(0)));
									// The fragment starts the screen, with its own activity as the
									// Intent's context, so it must still be attached when the
									// click comes.
									task.fragment.startActivity(new Intent(task.fragment.getActivity(),
											GGZXDetail.class).putExtras(bundle));
								}
							}
