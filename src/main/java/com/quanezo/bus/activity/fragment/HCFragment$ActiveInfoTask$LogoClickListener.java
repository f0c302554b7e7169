/*
 * Opens the LLQ screen for the page that the activity logo links to, started from the owning
 * task's fragment.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bean.account.ActiveInfoRespBean;

import com.quanezo.bus.activity.LLQ;

import util.AppUtil;

/**
 * Click handler for the activity logo. The target URL goes through the static AppUtil.pageUrl;
 * the bundle is empty.
 */
class HCFragment$ActiveInfoTask$LogoClickListener implements View.OnClickListener {
								/**
								 * The task is kept only to reach the fragment that starts the
								 * screen.
								 */
								final HCFragment$ActiveInfoTask task;
								private final ActiveInfoRespBean activeInfo;

								HCFragment$ActiveInfoTask$LogoClickListener(HCFragment$ActiveInfoTask task, ActiveInfoRespBean activeInfo) {
									this.task = task;
									this.activeInfo = activeInfo;
								}

								@Override
								public void onClick(View v) {
									// The URL is written before startActivity, so it is in place
									// when the new screen starts; each click overwrites the
									// previous value.
									AppUtil.pageUrl = activeInfo.getUrl();
									task.fragment.startActivity(new Intent(task.fragment.getActivity(),
											LLQ.class).putExtras(new Bundle()));
								}
							}
