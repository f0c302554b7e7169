/*
 * Activity shown as a popup menu for one bus line. onCreate reads the line from the intent extras
 * and queries favorites by current city, line name and direction to set the favorite label. It
 * then attaches one listener per menu entry, and those listeners share the favoritesDao, prefs and
 * saveText fields. Any touch that no view consumes closes the activity.
 */
package com.quanezo.bus.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.BusLineDatabase;

public class MainTopRightDialog extends Activity {

	/**
	 * Created with the activity as its context when the fields are initialized, before onCreate
	 * runs.
	 */
	BusLineDatabase favoritesDao = new BusLineDatabase(this);
	private LinearLayout mainLayout;
	private LinearLayout collectLayout;
	private LinearLayout shareLayout;
	private LinearLayout routeLayout;
	private LinearLayout filterLayout;
	TextView saveText;
	SharedPreferences prefs;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);
		prefs = DemoApplication.getPreferences();
		// The extras must be present, because lineName and lineud are read from them below without
		// a null check.
		final Bundle extra = getIntent().getExtras();
		mainLayout = (LinearLayout) this.findViewById(R.id.main_dialog_layout);
		collectLayout = (LinearLayout) this.findViewById(R.id.llsc);
		shareLayout = (LinearLayout) this.findViewById(R.id.llfx);
		routeLayout = (LinearLayout) this.findViewById(R.id.lldt);
		filterLayout = (LinearLayout) this.findViewById(R.id.llsx);
		saveText = (TextView) this.findViewById(R.id.tvsave);
		Cursor c = favoritesDao.queryXlLine(prefs.getString("cityname", ""), extra.getString("lineName"),
				extra.getBoolean("lineud") ? "0" : "1");
		if (c.getCount() > 0) {
			saveText.setText("已收藏");
			collectLayout.setClickable(false);
		} else {
			collectLayout.setClickable(true);
		}
		// Closed as soon as the count is read; only the count is needed.
		c.close();

		mainLayout.setOnClickListener(new MainOutsideClickListener(this));
		collectLayout.setOnClickListener(new MainFavoriteClickListener(this, extra));
		filterLayout.setOnClickListener(new MainCloseClickListener(this));
		shareLayout.setOnClickListener(new MainShareClickListener(this));
		routeLayout.setOnClickListener(new MainGpsClickListener(this));
	}

	/**
	 * Finishes on any touch that the views did not consume, such as one outside the menu layout.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
