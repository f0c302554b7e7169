/*
 * Shares a web page to WeChat with the description "都来抢红包吧". onCreate takes the link from the
 * "link" intent extra. Tapping the share row decodes the hb drawable and passes it with the link
 * to shareToWeixin. shareToWeixin wraps the page in a WXWebpageObject, adds a fixed title and
 * description, embeds the image as PNG thumbnail bytes and sends the request through an IWXAPI. A
 * touch outside child views closes the screen.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class FxHbMes extends Activity implements View.OnClickListener {

    LinearLayout shareLayout;

    /**
     * This keeps its initial value when the intent has no extras. If there are extras but no
     * "link" key, getString returns null and shareLink becomes null.
     */
    private String shareLink = "";
    Bundle extras;

    public void shareToWeixin(Context context, String url, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "手机公交";
        msg.description = "都来抢红包吧";

        // The whole bitmap is encoded without scaling, so the thumbnail is the same size as the
        // source image.
        msg.thumbData = compressBitmap(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction 字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // IWXAPI 是第三方 app 和微信通信的 openapi 接口
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.sendReq(req);
    }

    public byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

        return os.toByteArray();
    }

    @Override
    public void onClick(View view) {
        // Only clicks on shareLayout trigger a share. The activity itself is the listener, so this
        // check picks out which view was clicked.
        if (view == shareLayout) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hb);

            shareToWeixin(FxHbMes.this, shareLink, bmp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fxhbmes);
        DemoApplication.getInstance().registerActivity(this);

        extras = getIntent().getExtras();

        shareLayout = (LinearLayout) findViewById(R.id.llwx);
        shareLayout.setOnClickListener(this);

        if (extras != null) {
            shareLink = extras.getString("link");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
