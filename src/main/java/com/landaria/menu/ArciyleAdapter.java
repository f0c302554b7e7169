/*
 * Builds the rows of the main ListView from a list of Arciyle entries, each row showing the
 * content, date, location, nickname, exellent and review counts, an avatar and an optional photo.
 * getView decodes Base64 images in place into thumbnails and gives each row a PhotoClickListener
 * and a PraiseClickListener that carry the row's position. The arciyles field is shared with
 * SlideMenuActivity and PhotoFetchTask, which point it at the activity's current list and then
 * call notifyDataSetChanged. The listeners read praiseDao and activity from this adapter and store
 * the tasks they start in its task fields.
 */
package com.landaria.menu;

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

import bean.account.ArciyleInfoRespBean;

import com.quanezo.bus.R;
import com.quanezo.bus.database.PositionHistoryDatabase;

import java.util.List;

import org.kobjects.base64.Base64;

public class ArciyleAdapter extends BaseAdapter
{
	/**
	 * Used by the row listeners to show toasts and start activities.
	 */
	final SlideMenuActivity activity;
	LayoutInflater inflater;
	ArciyleViewHolder holder;
	/**
	 * Public because other classes reassign it to the activity's current list before
	 * notifyDataSetChanged.
	 */
	public List<ArciyleInfoRespBean.Arciyle> arciyles;
	/**
	 * Read by PraiseClickListener to check whether an entry was already praised today.
	 */
	PositionHistoryDatabase praiseDao;
	PraiseTask praiseTask;
	BigPhotoDownloadTask photoTask;
	ProgressDialog progressDialog;

	/**
	 * The list reference is stored, not copied, so entries that are inserted or replaced in that
	 * same list show up after notifyDataSetChanged.
	 */
	public ArciyleAdapter(SlideMenuActivity activity, Activity activity1, List arciyles)
	{
		super();
		this.activity = activity;
		// activity1 also serves as the database context.
		inflater = (LayoutInflater) activity1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		praiseDao = new PositionHistoryDatabase(activity1);
		this.arciyles = arciyles;
	}

	@Override
	public int getCount()
	{
		// The row count is the entry count, so every position passed to getView indexes arciyles.
		return arciyles.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position rather than the entry, so callers must index arciyles
		// themselves.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each call inflates a new row and builds a new holder, stores it as the row's tag, and
		// overwrites the holder field.
		View vi = inflater.inflate(R.layout.st_list_row, null);
		holder = new ArciyleViewHolder(this);
		holder.contentView = (TextView) vi.findViewById(R.id.tvcontent);
		holder.timeView = (TextView) vi.findViewById(R.id.tvtime);
		holder.nicknameView = (TextView) vi.findViewById(R.id.tvusername);
		holder.locationView = (TextView) vi.findViewById(R.id.tvlocation);
		holder.sumZView = (TextView) vi.findViewById(R.id.tvsumz);
		holder.sumCView = (TextView) vi.findViewById(R.id.tvsumc);
		holder.headView = (ImageView) vi.findViewById(R.id.head);
		holder.imageView = (ImageView) vi.findViewById(R.id.image);
		holder.zLayout = (LinearLayout) vi.findViewById(R.id.ivz);
		holder.tLayout = (LinearLayout) vi.findViewById(R.id.llt);
		holder.progressBar = ((ProgressBar) vi.findViewById(R.id.pro));
		holder.rowLayout = ((RelativeLayout) vi.findViewById(R.id.rl));
		holder.topIcon = ((ImageView) vi.findViewById(R.id.ivtop));
		vi.setTag(holder);
		// An empty photoname means the entry has no photo, so the whole image block is hidden.
		if (arciyles.get(position).getPhotoname().equals(""))
		{
			holder.imageView.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.rowLayout.setVisibility(View.GONE);
		}
		else
		{
			holder.rowLayout.setVisibility(View.VISIBLE);
			if (!arciyles.get(position).getPhoto().equals(""))
			{
				holder.progressBar.setVisibility(View.GONE);
				byte[] photoBytes = Base64.decode(this.arciyles.get(position).getPhoto());
				Bitmap bitphoto = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
				// Worked example: an 800×600 photo becomes a 266×200 thumbnail (800*200/600 with
				// integer division), and a 300×600 photo becomes 200×400.
				int photoWidth = bitphoto.getWidth();
				int photoHeight = bitphoto.getHeight();
				// scale the shorter side to 200 px, keeping the aspect ratio
				Bitmap thuImg = photoWidth > photoHeight ? ThumbnailUtils.extractThumbnail(bitphoto,
					photoWidth * 200 / photoHeight, 200) : ThumbnailUtils.extractThumbnail(bitphoto, 200, photoHeight * 200 / photoWidth);
				holder.imageView.setImageBitmap(thuImg);
			}
			else
			{
				// The name is known but the data is not, so a grey placeholder and the progress
				// bar stay until the photo field is filled, as PhotoFetchTask does, and the list
				// is refreshed.
				holder.rowLayout.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(R.color.grey);
			}
		}
		if (arciyles.get(position).getId() == 0L)
			holder.tLayout.setVisibility(View.GONE);
		else
			holder.tLayout.setVisibility(View.VISIBLE);
		// An entry with no head picture gets the app icon. Otherwise the decoded picture is
		// cropped to a 40×40 thumbnail.
		if (arciyles.get(position).getHeadpic().equals(""))
			holder.headView.setImageResource(R.drawable.icon);
		else
		{
			byte[] photoBytes = Base64.decode(this.arciyles.get(position).getHeadpic());
			Bitmap bitphoto = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
			Bitmap thumbHead = ThumbnailUtils.extractThumbnail(bitphoto, 40, 40);
			holder.headView.setImageBitmap(thumbHead);
		}
		// Text over 200 characters is cut to 200 plus "...", which makes 203 characters. That
		// passes the length test below, so the green link suffix is added through Html.fromHtml.
		// Text of 200 characters or fewer is shown as plain text.
		if (this.arciyles.get(position).getContent() != null)
		{
			String content;
			if (this.arciyles.get(position).getContent().length() > 200)
				content = this.arciyles.get(position).getContent().substring(0, 200) + "...";
			else
				content = this.arciyles.get(position).getContent();
			holder.contentView
				.setText(content.length() > 200 ? Html.fromHtml(content + "<font color=" + "#2AB84A" + ">全文>></font>") : content);
		}
		holder.timeView.setText(this.arciyles.get(position).getDate());
		// The location reads as the city, then, only when a position is set, two spaces and the
		// position.
		String tm = "";
		if (this.arciyles.get(position).getPosition() != null)
			tm = "  " + this.arciyles.get(position).getPosition();
		holder.locationView.setText(this.arciyles.get(position).getCity() + tm == null ? "" : this.arciyles.get(position).getCity() + tm);

		holder.nicknameView.setText(this.arciyles.get(position).getNickname());
		holder.sumZView.setText(this.arciyles.get(position).getExellent() + "");
		holder.sumCView.setText(this.arciyles.get(position).getReview() + "");
		// Pinned entries show the top icon, and every other entry hides it.
		if (this.arciyles.get(position).isIstop())
			holder.topIcon.setVisibility(View.VISIBLE);
		else
			holder.topIcon.setVisibility(View.GONE);
		// Each listener captures this position, so a tap acts on whatever entry sits at that index
		// when it happens.
		holder.imageView.setOnClickListener(new PhotoClickListener(this, position));
		holder.zLayout.setOnClickListener(new PraiseClickListener(this, position));
		return vi;
	}
}
