/*
 * Toggles whether the line direction now shown is saved, and uses the text of saveText as the
 * current state. If the label is anything other than the saved text, an entry is added through
 * lineDao. Otherwise the entry is deleted. The label, the icon and the toast change only when the
 * DAO call returns true.
 */
package com.quanezo.bus.activity;

import android.view.View;

import com.quanezo.bus.R;

import util.AppUtil;

// 收藏点击
class FavoriteClickListener implements View.OnClickListener {
    final HCLIST activity;

    FavoriteClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on saveText holding exactly this string after a save. The first and
        // last station names come from column 1 of the first and last rows of HCLIST.stations, so
        // that list must not be empty.
        if (!activity.saveText.getText().toString().equals("已收藏")) {
            // 收藏
            if (activity.lineDao.addXlEntry(activity.lineName, activity.lineNo,
                    HCLIST.stations.get(0)[1], HCLIST.stations.get(HCLIST.stations.size() - 1)[1],
                    (activity.isForward ? activity.lineForward : activity.lineBackward).getLineud(), activity.prefs.getString("cityname", ""))) {
                activity.saveText.setText("已收藏");
                activity.imgCollect.setImageResource(R.drawable.hcicon1b);
                AppUtil.showToast(activity, "收藏成功");
            }
        } else {
            // Removal is keyed by line name, city and the shown line's lineud, so each direction
            // is kept separately.
            if (activity.lineDao.deleteLine(activity.lineName, activity.prefs.getString("cityname", ""),
                    (activity.isForward ? activity.lineForward : activity.lineBackward).getLineud())) {
                activity.saveText.setText("收藏");
                activity.imgCollect.setImageResource(R.drawable.hcicon1a);
                AppUtil.showToast(activity, "取消收藏");
            } else {
                AppUtil.showToast(activity, "操作失败");
            }
        }
    }
}
