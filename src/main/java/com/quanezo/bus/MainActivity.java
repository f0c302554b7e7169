/*
 * Builds the data for a two-group expandable menu and shows it inside a SlidingLayout. initData
 * reads three string arrays from resources and pairs them with drawable ids. _AddData then turns
 * each head string into a group map, and addChildDadta builds per-group child lists of maps keyed
 * "icon", "name" and "click". onCreate finally binds both lists through ExpandableMenuAdapter.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
	
	/**
	 * Static, so the layout found in the most recent onCreate can be reached without a reference
	 * to this activity.
	 */
	public static SlidingLayout slidingLayout;
	private ExpandableListView expandableList;
	/**
	 * One map per head string, holding only a "name" key; entry i of childData holds the children
	 * of group i.
	 */
	private List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String,Object>>>();
	private String[] headStrings, favoriteStrings, actionStrings;
	private int[] favoriteIcons, actionIcons;
	private ExpandableMenuAdapter adapter;
	
	View scrollHeadView;
	private ImageButton ivTopMenu;
	
	/**
	 * Appends one group per head string; it runs once from initData, and a second call would add
	 * the groups again.
	 */
	private void _AddData() {
		for (int i = 0; i < headStrings.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", headStrings[i]);
			groupData.add(map);	
		}
	}
	private void initData(){
		headStrings = this.getResources().getStringArray(R.array.desktop_list_head_strings);
        favoriteStrings = this.getResources().getStringArray(R.array.desktop_list_item_favorite_strings);      
        actionStrings = this.getResources().getStringArray(R.array.desktop_list_item_action_strings);
      
        // Fixed sizes: favoriteIcons pairs by index with favoriteStrings, and actionIcons with
        // actionStrings. addChildDadta indexes the icon arrays by the string index, so the string
        // arrays may hold at most 8 and 2 entries.
        favoriteIcons = new int[8];
        actionIcons = new int[2];

        //head 0
        favoriteIcons[0] = R.drawable.v5_0_1_desktop_list_newsfeed;
        favoriteIcons[1] = R.drawable.v5_0_1_desktop_list_message;
        favoriteIcons[2] = R.drawable.v5_0_1_desktop_list_chat;
        favoriteIcons[3] = R.drawable.v5_0_1_desktop_list_friends;
        favoriteIcons[4] = R.drawable.v5_0_1_desktop_list_page;
        favoriteIcons[5] = R.drawable.v5_0_1_desktop_list_location;
        favoriteIcons[6] = R.drawable.v5_0_1_desktop_list_search;
        favoriteIcons[7] = R.drawable.v5_0_1_desktop_list_apps_center;        
             
        //head 1
        actionIcons[0] = R.drawable.v5_0_1_desktop_list_settings;
        actionIcons[1] = R.drawable.v5_0_1_desktop_list_log_out;
  
        _AddData();  
        addChildDadta();
	}
	private void addChildDadta(){
		for (int i = 0; i < headStrings.length; i++) {
			// Only heads 0 and 1 get child lists. A third head string would get a group with no
			// matching entry in childData, making childData shorter than groupData.
			if(i == 0){
				List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
				for(int j = 0; j < favoriteStrings.length;j++){
					Map<String, Object> c = new HashMap<String, Object>();
					c.put("icon", favoriteIcons[j]);
					c.put("name", favoriteStrings[j]);
					c.put("click", false);
					list.add(c);
	            }
				childData.add(list);
			} else if (i == 1) {
				List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	            for(int j = 0; j < actionStrings.length; j++){
	            	Map<String, Object> c = new HashMap<String, Object>();
	            	c.put("icon", actionIcons[j]);
	            	c.put("name", actionStrings[j]);
	            	c.put("click", false);
	            	list.add(c);
	            }
	            childData.add(list);
			}
		}
		// After all lists are built, the first favorite entry is replaced by a copy with "click"
		// true, so exactly one item starts marked: group 0, child 0. This needs at least one head
		// string and one favorite string, otherwise get(0) or set(0, c) throws.
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("icon", favoriteIcons[0]);
		c.put("name", favoriteStrings[0]);
		c.put("click", true);
        childData.get(0).set(0, c);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);
		ivTopMenu = (ImageButton) findViewById(R.id.menuButton);
		expandableList = (ExpandableListView) findViewById(R.id.expandableList);
		// initData must run before the adapter is created, because the adapter receives the
		// already filled groupData and childData lists.
		initData();
		slidingLayout.setScrollEvent(scrollHeadView);
		adapter = new ExpandableMenuAdapter(MainActivity.this, groupData, childData);
		expandableList.setAdapter(adapter);
		
		ivTopMenu.setOnClickListener(new MenuButtonClickListener(this));
	}
}
