/*
 * When tapped, copies the text of the owning About screen's secondItemText to the system clipboard
 * through android.text.ClipboardManager and confirms with a toast.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import util.AppUtil;

/**
 * 点击复制
 */
class CopyClickListener implements View.OnClickListener {
   final About owner;

   CopyClickListener(About about) {
      this.owner = about;
   }

   public void onClick(View v) {
      ((ClipboardManager)owner.getSystemService(Context.CLIPBOARD_SERVICE)).setText(owner.secondItemText.getText().toString());
      AppUtil.showToast(owner, "已复制到系统粘贴板");
   }
}
