/*
 * Shares one fixed promotional text to one of eight targets picked from a row of layouts. onCreate
 * finds the rows and sends every click to onClick, which picks the branch by comparing the clicked
 * view with the stored layout references. The two WeChat branches build and register a fresh API
 * object on each click and close the screen if WeChat is missing. Qzone and Tencent Weibo put a
 * share page address into the static AppUtil.pageUrl and open LLQ. Touching outside the rows
 * closes the activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import util.AppUtil;

public class FxMes extends Activity implements View.OnClickListener {

    /**
     * onClick tells these rows apart by reference equality with the clicked view, so each must be
     * assigned in onCreate before it can be clicked.
     */
    LinearLayout wechatLayout, momentsLayout, moreLayout, qzoneLayout,
            smsLayout, copyLayout ,tencentWeiboLayout,sinaLayout;
    /**
     * Obtained in onCreate and used only by bindSharePlatforms; the Sina branch builds a separate
     * controller of its own.
     */
    com.umeng.socialize.b.f shareController;

    /**
     * Replaced on every WeChat click, so it holds whichever API object the last chat or Moments
     * share created.
     */
    private IWXAPI wxApi;

    /**
     * The same message goes to every target; it already contains the site address, and the two web
     * shares also put that address in their query.
     */
    private String shareText = "还在用地图查公交吗？还在为等不到公交着急吗？亲，你out啦！" +
            "现在流行用手机公交啦！手机公交是公交公司官方app！让公交等你！！！" +
            "今天你用了吗？网址http://wap.transit-app.example";

    /**
     * Appends the current time in milliseconds to type, so "text" at 12345 ms gives "text12345",
     * and a null type gives only the digits. Two calls in the same millisecond produce the same
     * id.
     */
    private String buildTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Passes QQ and SINA to shareController, each with its own listener built from this activity
     * and the given context.
     */
    void bindSharePlatforms(Activity context) {
        shareController.a(context, com.umeng.socialize.bean.q.QQ, new AuthResultListener(this,context));
        shareController.a(context, com.umeng.socialize.bean.q.SINA, new ShareResultListener(this,context));
    }

    @Override
    public void onClick(View v) {
        if (v == moreLayout) {
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("text/plain");
            it.putExtra(Intent.EXTRA_SUBJECT, "分享");
            it.putExtra(Intent.EXTRA_TEXT, shareText);
            // Wraps the plain-text send in a chooser titled with this activity's title, so the
            // system lists the apps that accept text.
            startActivity(Intent.createChooser(it, getTitle()));
        } else if (v == sinaLayout) {
            // Built again on each click with the extra SOCIAL argument; bindSharePlatforms below
            // still works on shareController, not on this object.
            com.umeng.socialize.b.f mController2 = com.umeng.socialize.b.e.a("com.umeng.share",
                    com.umeng.socialize.bean.m.SOCIAL);

            mController2.a(shareText);
            mController2.a(this,
                    com.umeng.socialize.bean.q.SINA, new ShareNoOpListener(this));
            bindSharePlatforms(this);
        }else if (v == momentsLayout) {
            wxApi = WXAPIFactory.createWXAPI(FxMes.this,
                    "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // Without WeChat installed, the user sees a toast, the screen closes and nothing is
            // sent.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(FxMes.this, "您没有安装微信", Toast.LENGTH_SHORT)
                        .show();
                finish();
                return;
            }
            // 初始化一个WXTextObject对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareText;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.title = "手机公交";
            msg.description = shareText;
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("text");
            req.message = msg;
            // The timeline scene posts to Moments. Unlike the chat branch, this message also sets
            // a title, and the screen closes right after sending.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口发送数据到微信
            wxApi.sendReq(req);
            finish();
        } else if (v == qzoneLayout) {
            // The target URL goes through the static AppUtil.pageUrl, not the intent, so it must
            // be set before LLQ starts. shareText is appended without URL encoding.
            AppUtil.pageUrl = "http://www.jiathis.com/send/?webid=qzone&url=http://wap.transit-app.example&title="
                    + shareText;
            Intent intent1 = new Intent(FxMes.this, LLQ.class);
            startActivity(intent1);
        } else if (v == smsLayout) {
            // An smsto: URI with no number opens the composer with no recipient and with the body
            // prefilled from sms_body.
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", shareText);
            startActivity(intent);
        } else if (v == wechatLayout) {
            wxApi = WXAPIFactory.createWXAPI(FxMes.this,
                    "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(FxMes.this, "您没有安装微信", Toast.LENGTH_SHORT)
                        .show();
                finish();
                return;
            }
            // 初始化一个WXTextObject对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareText;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = shareText;
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("text");
            req.message = msg;
            // The session scene sends to a chat, and the activity stays open afterwards, unlike
            // the Moments branch.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // 调用api接口发送数据到微信
            wxApi.sendReq(req);
        } else if (v == copyLayout) {
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses the older text-only clipboard API; setText replaces whatever the clipboard
            // held.
            clip.setText(shareText.toString());
            AppUtil.showToast(this, "已复制到系统粘贴板");
        } else if (v == tencentWeiboLayout) {
            // Same hand-off as the Qzone branch; only the webid value in the query differs.
            AppUtil.pageUrl = "http://www.jiathis.com/send/?webid=tqq&url=http://wap.transit-app.example&title="
                    + shareText;
            Intent intent1 = new Intent(FxMes.this, LLQ.class);
            startActivity(intent1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxmes);

        DemoApplication.getInstance().registerActivity(FxMes.this);

        shareController = com.umeng.socialize.b.e.a("com.umeng.share");

        moreLayout = (LinearLayout) findViewById(R.id.llmore);
        sinaLayout = (LinearLayout) findViewById(R.id.llxl);
        momentsLayout = (LinearLayout) findViewById(R.id.llpyq);
        qzoneLayout = (LinearLayout) findViewById(R.id.llqqzone);
        smsLayout = (LinearLayout) findViewById(R.id.lldx);
        wechatLayout = (LinearLayout) findViewById(R.id.llwx);
        copyLayout = (LinearLayout) findViewById(R.id.llfz);
        tencentWeiboLayout = (LinearLayout) findViewById(R.id.lltxwb);

        moreLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        tencentWeiboLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself rather than a row closes the screen, and
        // returning true marks the event as handled.
        finish();
        return true;
    }

}
