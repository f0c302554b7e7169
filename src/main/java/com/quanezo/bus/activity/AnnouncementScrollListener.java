/*
 * Loads the next announcement page when the list stops scrolling with its last row visible. On
 * each idle state it sets owner.loading and records the scroll position. It then either shows a
 * last-page toast or starts a new AnnouncementLoadTask, whose result that task appends to the
 * shared list.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AbsListView;

import bean.base.AnnouncementInfoReqBean;

import util.AppUtil;

class AnnouncementScrollListener implements AbsListView.OnScrollListener {
    final GGZXList owner;

    AnnouncementScrollListener(GGZXList list) {
        this.owner = list;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部后自动加载，判断listview已经停止滚动并且最后可视的条目等于adapter的条目
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.loading = true;
                // 保存当前页面位置
                owner.totalItems = owner.listView.getFirstVisiblePosition();
                View ll = owner.listView.getChildAt(0);
                owner.lastPosition = ll == null ? 0 : ll.getTop();

                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // A pageOffset equal to the loaded count means every item the server reported
                    // is already in the list.
                    if (owner.pageOffset == owner.announcements.size()) {
                        AppUtil.showToast(owner, "已是最后一页");
                    } else {
                        AnnouncementInfoReqBean annoReq = new AnnouncementInfoReqBean();
                        annoReq.setPageno(owner.pageNo++);
                        annoReq.setPagesize(owner.pageSize);
                        owner.loadTask = new AnnouncementLoadTask(owner);
                        // The service name depends on whether the screen was opened with intent
                        // extras.
                        if (owner.intentExtras != null) {
                            owner.loadTask.execute(new String[]{"LctAnnouncement",
                                    AppUtil.toJson(annoReq)});
                        } else {
                            owner.loadTask.execute(new String[]{"Announcement",
                                    AppUtil.toJson(annoReq)});
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
