/*
 * Three shadows installed together through @Config. TabHost gets only ShadowViewGroup's behaviour,
 * and TabSpec gets none, so their own code runs. LocalActivityManager.startActivity is replaced so
 * that each embedded tab becomes a fully built activity whose window serves as the tab content.
 */
package com.quanezo.bus.device;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs off the TabWidget: this one lets TabHost run as on a
 * phone, with the tab activities an ActivityGroup embeds built by Robolectric.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(LocalActivityManager.class)
	public static class Embedded {
		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			// The tab intent must name an Activity class: Class.forName fails on an unknown name,
			// and asSubclass throws for a non-Activity.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The activity goes through create, start, postCreate and resume before its window is
			// returned, so the tab shows views from a resumed activity.
			return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get().getWindow();
		}
	}
}
