/*
 * Image loader callback that, once a bitmap arrives, optionally crops it to a thumbnail, sets it
 * as an ImageView background and saves it to cachePath. The start and failure callbacks do
 * nothing, so a failed load leaves the view unchanged and nothing is cached.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

class ThumbnailLoadListener extends SimpleImageLoadingListener {
	private final String cachePath;
	private final int thumbHeight;
	private final ImageView imageView;
	private final Context context;
	private final int thumbWidth;

	ThumbnailLoadListener(final int thumbWidth,
			final Context context,
			final int thumbHeight, final ImageView imageView,
			final String cachePath) {
		this.thumbWidth = thumbWidth;
		this.context = context;
		this.thumbHeight = thumbHeight;
		this.imageView = imageView;
		this.cachePath = cachePath;
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, Bitmap loadedImage) {
		// thumbWidth 0 keeps the bitmap as loaded. Otherwise both sizes are in dp, converted to
		// pixels, and extractThumbnail scales and centre-crops to exactly that size, for example
		// 80 by 60 dp.
		if (thumbWidth != 0) {
			loadedImage = ThumbnailUtils.extractThumbnail(loadedImage,
					AppUtil.dip2px(context, thumbWidth),
					AppUtil.dip2px(context, thumbHeight));
		}
		// setBackground exists only from API 16, so older devices take the setBackgroundDrawable
		// branch.
		if (Build.VERSION.SDK_INT >= 16)
			imageView.setBackground(new BitmapDrawable(loadedImage));
		else
			imageView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
		try {
			// Saving comes after display, so a write failure is only printed and the image still
			// shows.
			AppUtil.saveBitmap(cachePath, loadedImage);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view,
			final FailReason failReason) {

	}
}
