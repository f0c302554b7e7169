/*
 * Highlights a tapped tag, clears the highlight from every other tag whose text differs, and loads
 * entries for that tag's type through selectType.
 */
package com.landaria.menu;

import android.view.View;
import android.widget.TextView;

import com.quanezo.bus.R;

class TypeTabClickListener implements View.OnClickListener
{
	final SlideMenuActivity activity;

	TypeTabClickListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			// The view tag is the label set by buildTagRow. A padding cell has a null tag, which
			// throws here, and the empty catch turns the tap into a no-op.
			String typeid = v.getTag().toString();
			if (v.isClickable())
			{
				activity.selectedTagView = ((TextView) v);
				activity.selectedTagView.setBackgroundResource(R.drawable.yqbg1);
				for (int i = 0; i < activity.tagViews.size(); i++)
				{
					// Tags are compared by text, so a tag whose text equals the tapped label keeps
					// its background.
					if (!typeid.equals(((TextView) activity.tagViews.get(i)).getText()))
					{
						((TextView) activity.tagViews.get(i)).setBackgroundDrawable(null);
					}
				}

				activity.selectType(typeid);
			}
		}
		catch (Exception localException)
		{
		}
	}
}
