/*
 * Holds the content, time, username and avatar views of one review row, set as the row tag by
 * ReviewAdapter.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReviewViewHolder {
    TextView content;
    TextView time;
    TextView username;
    ImageView head;
    final ReviewAdapter adapter;

    ReviewViewHolder(ReviewAdapter reviewAdapter) {
        this.adapter = reviewAdapter;
    }
}
