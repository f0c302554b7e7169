/*
 * Shows reviews in st_detaillist_row rows with content, date, nickname and an avatar. Each getView
 * inflates a new row without reading convertView. The avatar is the default icon when headpic is
 * empty. Otherwise headpic is decoded from Base64 into a bitmap and cut to a 40 by 40 thumbnail.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.account.ReviewInfoRespBean.Review;

import com.quanezo.bus.R;

import java.util.List;

import org.kobjects.base64.Base64;

public class ReviewAdapter extends BaseAdapter {
    public List<Review> reviews;

    public ReviewAdapter(Context context, List<Review> reviews) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reviews = reviews;
    }

    Context context;

    LayoutInflater inflater;

    public int getCount() {
        return reviews.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rtnView = null;
        rtnView = inflater.inflate(R.layout.st_detaillist_row, null);
        ReviewViewHolder rVH = new ReviewViewHolder(this);
        rVH.content = (TextView) rtnView.findViewById(R.id.tvcontent);
        rVH.time = (TextView) rtnView.findViewById(R.id.tvtime);
        rVH.username = (TextView) rtnView.findViewById(R.id.tvusername);
        rVH.head = (ImageView)rtnView.findViewById(R.id.head);
        rVH.content.setText(reviews.get(position).getContent());
        rVH.time.setText(reviews.get(position).getDate());
        // An empty headpic selects the bundled icon. A null headpic throws here, because equals is
        // called on it.
        if(reviews.get(position).getHeadpic().equals("")){
            rVH.head.setImageResource(R.drawable.icon);
        }
        else{
            byte[] bytes = Base64.decode(reviews.get(position).getHeadpic());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // extractThumbnail scales and centre-crops to exactly 40 by 40 pixels whatever the
            // source aspect ratio.
            Bitmap bitmap1 = ThumbnailUtils.extractThumbnail(bitmap,40,40);
            rVH.head.setImageBitmap(bitmap1);
        }
        rVH.username.setText(reviews.get(position).getNickname());
        rtnView.setTag(rVH);
        return rtnView;
    }

}
