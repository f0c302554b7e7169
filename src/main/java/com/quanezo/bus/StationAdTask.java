/*
 * Loads the station advertisement. The background step sends two strings through HttpRequester,
 * and the UI step unwraps the MessageRespBean content into StationAdRespBean1 and takes its first
 * ad. It attaches a click listener for the ad link. It then shows the image from a Base64 text
 * cache under AppUtil.baseDir when a file with the image's name exists, and otherwise hands the
 * URL to owner.loadAd.
 */
package com.quanezo.bus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.base.StationAdRespBean1;
import bean.base.StationAdRespBean1.stationad;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import org.kobjects.base64.Base64;
import util.AppUtil;

/**
 * 车站内广告请求任务
 *
 */
class StationAdTask extends AsyncTask<String, Void, String> {
    final WaitMesZp owner;

    StationAdTask(WaitMesZp owner) {
        super();
        this.owner = owner;
    }

    /**
     * Any exception returns null, so showStationAd shows the timeout toast instead of parsing.
     */
    protected String fetchResponse(String... params) {
        String rslt = null;
        try {
            rslt = new HttpRequester().request(params[0], params[1]);
        } catch (Exception e) {
        }
        return rslt;
    }

    /**
     * 显示响应内容
     */
    protected void showStationAd(String result) {
        try {
            if (result == null) {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            } else {
                Gson gson = new Gson();
                MessageRespBean resp = gson.fromJson(result, MessageRespBean.class);


                StationAdRespBean1 rslt = new Gson().fromJson(resp.getContent(), StationAdRespBean1.class);

                // Only the first ad is used. An empty list throws, and the outer catch prints it
                // without touching the image.
                stationad ad = rslt.getList().get(0);

                // The listener is set before the image step, so taps work even if loading the
                // image fails below.
                owner.adImage.setOnClickListener(new StationAdClickListener(this, ad));
                //先检查是否有缓存了
                String imgUrl = ad.getImg();
                String filename = "";
                try {
                    // The cache key is the text after the last slash, e.g. ".../ad/x.jpg" gives
                    // "x.jpg", looked up in AppUtil.baseDir.
                    filename = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    if (AppUtil.hasFile(AppUtil.baseDir, filename)) {
                        // The cached file holds the image as Base64 text: it is decoded to bytes,
                        // then to a Bitmap.
                        String base64 = AppUtil.readString(AppUtil.baseDir + filename);
                        byte[] imageBase64 = Base64.decode(base64);
                        Bitmap bm = BitmapFactory.decodeByteArray(imageBase64, 0, imageBase64.length);
                        owner.adImage.setImageBitmap(bm);
                    } else {
                        owner.loadAd(owner.adImage, imgUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        // 哈哈，什么也不做
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchResponse(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        showStationAd(result);
    }
}
