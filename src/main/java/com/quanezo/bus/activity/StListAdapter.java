/*
 * Builds rows for the STLIST article list from a List<Arciyle> that the tasks share as
 * STLIST.articles. getView inflates a new st_list_row on each call, fills a ViewHolder and decodes
 * Base64 photo and avatar strings into bitmaps. It also attaches photo, detail and exellent click
 * listeners bound to the row position. The adapter holds state that listeners and tasks share: the
 * store database, the last holder, the current OpenPhotoTask and ExellentTask, and the photo
 * progress dialog. After changing the list, tasks build a new adapter instead of notifying this
 * one.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.account.ArciyleInfoRespBean.Arciyle;

import com.quanezo.bus.R;
import com.quanezo.bus.database.PositionHistoryDatabase;

import java.util.List;

import org.kobjects.base64.Base64;

public class StListAdapter extends BaseAdapter
{

	/**
	 * owner is the activity that listeners and tasks use; a supplies the inflater and the database
	 * context. Each construction creates a new PositionHistoryDatabase.
	 */
	public StListAdapter(STLIST owner, Activity a, List<Arciyle> items)
	{
		this.list = owner;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		store = new PositionHistoryDatabase(a);

		this.items = items;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the article; code that needs article data reads items
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is overwritten, so each call inflates a new row and no view is reused.
		convertView = inflater.inflate(R.layout.st_list_row, null);

		// holder is replaced on each call, so after a layout pass it refers to the last row built;
		// ExellentTask writes its count text into it.
		holder = new ViewHolder(this);

		holder.contentView = (TextView) convertView.findViewById(R.id.tvcontent);
		holder.dateView = (TextView) convertView.findViewById(R.id.tvtime);
		holder.nicknameView = (TextView) convertView.findViewById(R.id.tvusername);
		holder.cityView = (TextView) convertView.findViewById(R.id.tvlocation);
		holder.exellentCountView = (TextView) convertView.findViewById(R.id.tvsumz);
		holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llt);
		holder.reviewCountView = (TextView) convertView.findViewById(R.id.tvsumc);
		holder.headView = (ImageView) convertView.findViewById(R.id.head);
		holder.photoView = (ImageView) convertView.findViewById(R.id.image);
		holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.ivz);
		holder.dialogView = (ImageView) convertView.findViewById(R.id.ivdialog);
		holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pro);
		holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
		holder.topView = (ImageView) convertView.findViewById(R.id.ivtop);

		convertView.setTag(holder);

		// Articles with id 0 hide their content block.
		if (items.get(position).getId() == 0)
		{
			holder.contentLayout.setVisibility(View.GONE);
		}
		else
		{
			holder.contentLayout.setVisibility(View.VISIBLE);
		}

		// An empty photoname hides the whole photo area. Otherwise an empty photo string means the
		// image has not been filled in yet, so a grey placeholder and spinner show until the cache
		// or BigPhotoLoadTask sets it.
		if (items.get(position).getPhotoname().equals(""))
		{
			holder.photoView.setVisibility(View.GONE);

			holder.progressBar.setVisibility(View.GONE);

			holder.rootLayout.setVisibility(View.GONE);
		}
		else
		{
			holder.rootLayout.setVisibility(View.VISIBLE);

			if (!items.get(position).getPhoto().equals(""))
			{
				holder.progressBar.setVisibility(View.GONE);

				byte[] bitmapArray = Base64.decode(items.get(position).getPhoto());

				Bitmap photo = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

				Bitmap thumbBm = null;

				int w = photo.getWidth();

				int h = photo.getHeight();

				// Scale so that the shorter side becomes 200 pixels
				if (w > h)
				{
					// The shorter side becomes 200 pixels: a 400x300 photo gives 200*400/300 = 266
					// (integer division) by 200.
					thumbBm = ThumbnailUtils.extractThumbnail(photo, 200 * w / h, 200);
				}
				else
				{
					// Portrait or square photos keep width 200: for example, 300x600 becomes 200
					// by 400.
					thumbBm = ThumbnailUtils.extractThumbnail(photo, 200, 200 * h / w);
				}

				holder.photoView.setImageBitmap(thumbBm);
			}
			else
			{
				holder.rootLayout.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.photoView.setImageResource(R.color.grey);
			}
		}

		if (items.get(position).getHeadpic().equals(""))
		{
			holder.headView.setImageResource(R.drawable.icon);
		}
		else
		{
			byte[] bm = Base64.decode(items.get(position).getHeadpic());

			// Avatars are center-cropped to 40x40 whatever their source size.
			Bitmap icon = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeByteArray(bm, 0, bm.length), 40, 40);

			holder.headView.setImageBitmap(icon);
		}

		CharSequence content;

		// Content over 200 characters is cut to 200 plus "...", giving 203. The check below then
		// adds the green link text through Html.fromHtml, which also parses the article text as
		// HTML. Content of 200 characters or fewer gets no link.
		if (items.get(position).getContent().length() > 200)
		{
			String temp = items.get(position).getContent().substring(0, 200) + "...";
			content = temp;
		}
		else
		{
			String temp = items.get(position).getContent();
			content = temp;
		}

		if (content.length() > 200)
		{
			content = Html.fromHtml(content + "<font color=#2AB84A>全文>></font>");
		}

		holder.contentView.setText(content);

		holder.dateView.setText(items.get(position).getDate());

		String pos = "";

		// A non-null position is appended after two spaces; for example, city "A" and position "B"
		// give "A  B".
		if (items.get(position).getPosition() != null)
		{
			pos = "  " + items.get(position).getPosition();
		}

		String posAndCity = items.get(position).getCity() + pos;

		if (posAndCity == null)
		{
			posAndCity = "";
		}
		else
		{
			posAndCity = items.get(position).getCity() + pos;
		}

		holder.cityView.setText(posAndCity);
		holder.nicknameView.setText(items.get(position).getNickname());
		holder.exellentCountView.setText(items.get(position).getExellent() + "");
		holder.reviewCountView.setText(items.get(position).getReview() + "");

		if (items.get(position).isIstop())
		{
			holder.topView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.topView.setVisibility(View.GONE);
		}

		((ImageView) convertView.findViewById(R.id.image))
				.setOnClickListener(new PhotoClickListener(this, position));

		((ImageView) convertView.findViewById(R.id.ivdialog))
				.setOnClickListener(new DetailClickListener(this, position));

		((LinearLayout) convertView.findViewById(R.id.ivz))
				.setOnClickListener(new ExellentClickListener(this, position));

		return convertView;
	}

	/**
	 * Created and shown by OpenPhotoTask, dismissed in its showPhoto, and carries the cancel
	 * listener.
	 */
	ProgressDialog progressDialog;

	/**
	 * The most recent full-size photo download, reachable by CancelPhotoListener.
	 */
	OpenPhotoTask photoTask;

	PositionHistoryDatabase store;

	/**
	 * The list activity; tasks read its listView, selectedIndex and selectedTop to rebuild the
	 * list and restore scrolling.
	 */
	final STLIST list;

	ExellentTask exellentTask;

	ViewHolder holder;

	/**
	 * Same list object as STLIST.articles when built by the tasks, so appended or updated articles
	 * appear once a new adapter is set.
	 */
	List<Arciyle> items;

	LayoutInflater inflater;
}
