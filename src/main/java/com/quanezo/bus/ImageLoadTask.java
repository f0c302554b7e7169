/*
 * Downloads an image on a background thread, then on the UI thread shows it in an ImageView and
 * saves it through AppUtil. Callers pass execute(url, imageView). doInBackground stores the view
 * in a field that onPostExecute reads later, so the two steps share that state and must run in
 * that order.
 */
package com.quanezo.bus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import util.AppUtil;

class ImageLoadTask extends AsyncTask {
    final WaitMesZp owner;
    private ImageView imageView = null;
    String url;

    public ImageLoadTask(WaitMesZp zp, String url) {
        super();
        owner = zp;
        this.url = url;
    }

    /**
     * params[0] must be the image URL and params[1] the target ImageView. A malformed URL or a
     * failed read is printed and returns null.
     */
    protected Bitmap downloadBitmap(Object... params) {
        this.imageView = (ImageView) params[1];
        String url = (String) params[0];

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        try {
            AppUtil.saveBitmap(url.substring(url.lastIndexOf("/") + 1), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }
}
