/*
 * Drives the main screen as an ActivityGroup: a sliding layout with a left menu of buttons, a
 * right weather panel, a three-page ViewPager whose pages are the decor views of embedded child
 * activities, and a banner pager. onCreate binds views, registers the connectivity receiver, fills
 * user info from shared preferences and builds the tab pager. The receiver later calls initBanner,
 * checkVersion and postVisitLog whenever the network comes up. onStart and onStop start and stop a
 * scheduled RefreshTask, and onActivityResult reloads name, avatar or city from preferences when
 * child screens return.
 */
package com.quanezo.bus.activity;

import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.base.VersionInfoReqBean;
import bean.base.VisitLogReqBean;

import com.quanezo.bus.BidirSlidingLayout1;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class TabTZGG3 extends ActivityGroup implements View.OnClickListener{
	TextView ssText,cyText,xcText,pmLevelText,temp1Text,temp11Text,temp2Text,temp3Text,temp4Text,
	fl1Text,fl2Text,fl3Text,fl4Text,week2Text,week3Text,week4Text,w1Text,locationText,timeText,
	text1,text2,text3,versionText,sxText;
	/**
	 * Public static, so it always points at the view bound by the most recently created instance.
	 */
	public static TextView llText;
	SharedPreferences prefs;
	private LinearLayout menuLayout;
	private BidirSlidingLayout1 slidingLayout;
	private RelativeLayout contentLayout;
	String[] bannerTitles;
	private int[] bannerImages;
	/**
	 * Replaced with a new list on every initBanner call; like bannerPager and bannerContainer it
	 * is public static and visible outside this class.
	 */
	public static List<ImageView> bannerViews;
	/**
	 * Created in onStart and shut down in onStop, so each visible period has its own RefreshTask
	 * schedule.
	 */
	private ScheduledExecutorService scheduler;
	ProgressDialog loadingDialog;
	LinearLayout topLayout,personalLayout,noticeLayout;
	ImageView weatherIcon1,weatherIcon2,weatherIcon3,weatherIcon4,headImage;
	Button weatherButton,locateButton;
	RelativeLayout contentRelative;
	ListView contentList;
	ProgressBar progressBar;
	VersionCheckTask versionTask;
	VisitLogTask visitLogTask;
	BigPhotoTask tabHelper;
	ViewPager mainPager;
	public static ViewPager bannerPager;
	private List<View> pageViews;
	int pageIndex;
	Button weatherTabButton,personalButton,noticeButton,scheduleButton,historyButton,
	areaButton,versionButton,zglButton,subwayButton,inviteButton,activityButton,
	suggestButton,queryButton,slideButton,nfcButton;
	/**
	 * Set to true only by the version-check button, just before checkVersion runs; nothing in this
	 * class resets it.
	 */
	boolean versionRequested=false;
	int lastIndex=0;
    public int currIndex=0;
    Message message=new Message();
    boolean firstLaunch=true;
    TextView bannerTitleView;
    View rootLayout;
    TextView titleText,nameText,cityText,cityLabel,pmText,zwxText;
    public static FrameLayout bannerContainer;
    List<View> dotViews;
    int refreshCount=0;
    Handler handler = new MainHandler(this);
	public LocationReceiver messageHandler = new LocationReceiver(this);
	/**
	 * Registered in onCreate and unregistered in onDestroy; it holds this activity to reach its
	 * views and methods.
	 */
	private final TabTZGG3$NetworkStateReceiver networkReceiver = new TabTZGG3$NetworkStateReceiver(this);
	boolean autoScroll=true;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
	 * press always show the toast.
	 */
	private long lastBackPress=0;
	 
	/**
	 * Empties f recursively but leaves f itself; listFiles returns null when f is not a readable
	 * directory, which ends the recursion. Exceptions from delete are swallowed, so a failed
	 * delete does not stop the loop.
	 */
	final void deleteDir(File f)
	  {
	    File[] files = f.listFiles();
	    if (files == null) {
	      return;
	    }
	    File[] children = files; int j = files.length;
	    for (int i = 0; i < j; i++) {
	      File child = children[i];
	      if (child.isDirectory()) {
	        deleteDir(child);
	        try
	        {
	          child.delete(); } catch (Exception ignored) {
	        }
	      } else if (child.exists()) {
	        deleteDir(child);
	        try {
	          child.delete(); } catch (Exception ignored1) {
	        }
	      }
	    }
	  }
	 
	/**
	 * Reads slideButton, prefs and cityText, so it must run after onCreate has bound them or it
	 * throws. The city label falls back to the default name when no city is saved.
	 */
	private void bindMenu(){
		contentLayout=(RelativeLayout)findViewById(R.id.content);
		menuLayout=(LinearLayout)findViewById(R.id.menuButton);
		weatherButton=(Button)findViewById(R.id.btnweather);
		menuLayout.setOnClickListener(this);
		slideButton.setOnClickListener(this);
		weatherButton.setOnClickListener(this);
		String city=prefs.getString("cityname", "郑州");
		cityText.setText(city);
	}
    
	/**
	 * Sends the task the operation name plus the request serialised to JSON, carrying the current
	 * version name; a new task object is built on each call.
	 */
	final void checkVersion(){
		VersionInfoReqBean requestBean=new VersionInfoReqBean();
		requestBean.setVersion(AppUtil.getVersionName());
		versionTask=new VersionCheckTask(this);
		versionTask.execute(new String[]{"Version",AppUtil.toJson(requestBean)});
	}
    
	/**
	 * Same pattern as checkVersion, using the last latitude and longitude saved in preferences;
	 * either is sent as an empty string when never saved.
	 */
	final void postVisitLog(){		
		VisitLogReqBean logBean=new VisitLogReqBean();
		logBean.setVersion(AppUtil.getVersionName());
		logBean.setLat(prefs.getString("lat", ""));
		logBean.setLng(prefs.getString("lng", ""));
		visitLogTask=new VisitLogTask(this);
		visitLogTask.execute(new String[]{"VisitLog",AppUtil.toJson(logBean)});
	}
	
	/**
	 * Tab indices 0 to 2 match the order in which initTabPager adds the pages.
	 */
	private void bindTabs(){
		text1=(TextView)findViewById(R.id.text1);
		text2=(TextView)findViewById(R.id.text2);
		text3=(TextView)findViewById(R.id.text3);			
		
		text1.setOnClickListener(new TabClickListener(this,0));
		text2.setOnClickListener(new TabClickListener(this,1));
		text3.setOnClickListener(new TabClickListener(this,2));
		
	}
	
	/**
	 * Each child activity is started under its own id through the LocalActivityManager, and its
	 * decor view becomes a page: page 0 is HC, 1 HCStation, 2 ZD.
	 */
	private void initTabPager(){	
            pageViews = new ArrayList<View>();
            getLayoutInflater(); 
            pageViews.add(getLocalActivityManager().startActivity("1", new Intent(TabTZGG3.this, HC.class))
                    .getDecorView()); 
            pageViews.add(getLocalActivityManager().startActivity("2", new Intent(TabTZGG3.this, HCStation.class))
                    .getDecorView()); 
            pageViews.add(getLocalActivityManager().startActivity("3", new Intent(TabTZGG3.this, ZD.class))
                    .getDecorView());
		
		mainPager.setAdapter(new ViewsPagerAdapter(this,pageViews));	
        mainPager.setCurrentItem(0);
    	mainPager.setOnPageChangeListener(new TabPageListener(this));
	}
	
	/**
	 * Names longer than ten characters are cut to ten plus an ellipsis; a 12-character name keeps
	 * its first 10 and gains "...". The saved Base64 head image is decoded and scaled to a 120 by
	 * 120 thumbnail, or the default drawable is used when none is saved. With no nickname, the
	 * guest label plus the saved user id is shown. Called from onCreate and onResume, so edits
	 * made on other screens appear on return.
	 */
	void refreshUserInfo(){
		String nickName=prefs.getString("nickname", "");
		if (!nickName.equals("")){
			if(nickName.length()>10)
				nameText.setText(nickName.substring(0,10)+"...");
			else
				nameText.setText(nickName);
			
			String headImageClient=prefs.getString("head", "");
			if(headImageClient.equals("")){
				headImage.setImageResource(R.drawable.v5_0_1_widget_default_head);
			}
			else{
				byte[] base64byte = Base64.decode(prefs.getString("head", ""));		 
		        Bitmap head = BitmapFactory.decodeByteArray(base64byte, 0, base64byte.length);
		        headImage.setImageBitmap(ThumbnailUtils.extractThumbnail(head, 120, 120));				
			}
		}
		else{
			nameText.setText("游客"+prefs.getString("userid", ""));
			headImage.setImageResource(R.drawable.v5_0_1_widget_default_head);
		}
	}   
	
	/**
	 * Rebuilds the titles, image views, dot views and adapter on every call, so a later call from
	 * the network receiver replaces the earlier pages. The three lists share index order 0 to 3,
	 * and the title starts on entry 0 until BannerPageListener takes over.
	 */
	void initBanner(){		
		bannerImages=new int[4];
		int imagelength = bannerImages.length;  
        bannerTitles=new String[imagelength];  
        bannerTitles[0]="地铁查询重磅出击";
        bannerTitles[1]="BUS圈上线";
        bannerTitles[2]="地铁查询重磅出击";
        bannerTitles[3]="BUS圈上线";
        bannerViews = new ArrayList<ImageView>();  
        for(int i=0;i<imagelength;i++){ 
            ImageView imageView = new ImageView(TabTZGG3.this);      
            imageView.setImageResource(bannerImages[i]);  
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
            bannerViews.add(imageView);  
        } 		
        dotViews=new ArrayList<View>();
        dotViews.add(findViewById(R.id.v_dot0));  
        dotViews.add(findViewById(R.id.v_dot1));  
        dotViews.add(findViewById(R.id.v_dot2)); 
        dotViews.add(findViewById(R.id.v_dot3)); 
        bannerTitleView=(TextView) findViewById(R.id.tv_title);  
        bannerTitleView.setText(bannerTitles[0]);  
        bannerPager=(ViewPager) findViewById(R.id.vp);
        bannerPager.setAdapter(new ViewsPagerAdapter(this, bannerViews));     
        bannerPager.setOnPageChangeListener(new BannerPageListener(this));
	}
	
    public void initContent(){  
    	bindTabs(); 
    	initTabPager();    			
    }//初始化内容，支持多视图切换

    /**
     * A back-key down opens the left menu when it is hidden. When the menu is already showing, a
     * press more than 2000 ms after the last stamped one shows the exit toast and stamps the time;
     * a press within 2000 ms finishes and ends the process. For example, presses at t and t+1500
     * exit, while presses at t and t+2500 only show the toast again. Back-down returns true
     * without reaching super; every other event goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean tag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!slidingLayout.isLeftMenuVisible()) {
				slidingLayout.prepareLeftMenu();
				slidingLayout.showLeftMenu();
			} else {
				
				if (System.currentTimeMillis() - this.lastBackPress > 2000L) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					this.lastBackPress = System.currentTimeMillis();
				}else{
					this.finish();
					System.exit(1);
				}
			}
		} 
		else
			tag = super.dispatchKeyEvent(event);
		return tag;
    }

    /**
     * Request code 1 comes from the GRZL launch in onClick, and result 9 from it opens Login.
     * Otherwise, result 1 reloads the name and avatar when a nickname is saved, and result 2
     * reloads the city label.
     */
    @Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	    if(requestCode==1&&resultCode==9){
	    	startActivityForResult(new Intent(this, Login.class),0);
	    }else
	    if(resultCode==1){
	    	if(!prefs.getString("nickname", "").equals("")){
	   		nameText.setText(prefs.getString("nickname", ""));
	   		byte[] base64byte = Base64.decode(prefs.getString("head", ""));		 
	        Bitmap head = BitmapFactory.decodeByteArray(base64byte, 0, base64byte.length);
	        headImage.setImageBitmap(ThumbnailUtils.extractThumbnail(head, 120, 120));	   		  
	    	}
	    }else
	    if(resultCode==2){
	    	cityText.setText(prefs.getString("cityname", ""));
	    }
	}
    
    /**
     * The two menu buttons toggle the left menu and the weather button toggles the right menu. The
     * avatar opens Login when no nickname is saved, or GRZL with request code 1 otherwise. The
     * other buttons open their own screens.
     */
    public void onClick(View v) {
          switch (v.getId()) {
          case R.id.menuButton:
              if(slidingLayout.isLeftMenuVisible()){
                  slidingLayout.hideLeftMenu();
              }else{
                  slidingLayout.prepareLeftMenu();
                  slidingLayout.showLeftMenu();
              }
              break;
          case R.id.lltop:
         	 startActivityForResult(new Intent(this, CityList.class),0);		
              break;
          case R.id.btnweather:
              if(slidingLayout.isRightMenuVisible()){
                  slidingLayout.hideRightMenu();
              }else{
                  slidingLayout.prepareRightMenu();
                  slidingLayout.showRightMenu();
              }
              break;
          case R.id.ivhead:
        	  if(prefs.getString("nickname", "").equals(""))
        	  	startActivityForResult(new Intent(this, Login.class),0);
        	  else
        	    startActivityForResult(new Intent(this, GRZL.class),1);
             break;
          case R.id.btn_gjnl:
            startActivity(new Intent(this, GJNLLIST1.class));
   		   break;
          case R.id.btn_ggzx:
           startActivityForResult(new Intent(this, GGZXList.class),0);
   		   break;
          case R.id.btn_hcsc:
        	 startActivityForResult(new Intent(this, SCLIST.class),0);
   		   break;
          case R.id.btn_czwd:
        	 startActivityForResult(new Intent(this, AreaList.class),0);		
    		   break;
          case R.id.btn_dtcx:
        	  // Only cityno 0371, which is also the default when none is saved, opens the subway
        	  // list; any other value gets a toast.
        	  if(!prefs.getString("cityno", "0371").equals("0371")){
        		  AppUtil.showToast(this, "该城市未开通地铁...");
        	  }
        	  else{
        		  startActivityForResult(new Intent(this, DtList1.class),0);	
        	  }
    		  break;
          case R.id.btn_yhhd:
        	  AppUtil.showToast(this, "建设中...");
    		  break;
          case R.id.btn_yqhy:
         	 startActivity(new Intent(this, FxMes.class));	
    		  break;
          case R.id.btn_lytc:
           	 startActivity(new Intent(this, Suggestion.class));	
      		  break;
          case R.id.btn_grzx:
        	 startActivity(new Intent(this, About.class));		
      		  break;
          case R.id.menuButton1:
              if(slidingLayout.isLeftMenuVisible()){
                  slidingLayout.hideLeftMenu();
              }else{
                  slidingLayout.prepareLeftMenu();
                  slidingLayout.showLeftMenu();
              }
              break;               
          case R.id.btn_bbjc:
          	 // Set before checkVersion, so the flag is already true when the task is created.
          	 versionRequested=true;
          	 checkVersion();
        	  	break; 
          case R.id.btn_nfc:
             startActivity(new Intent(this, LCT1.class));
     		   break;  
          case R.id.btn_chcx:
        	 startActivity(new Intent(this, CHQuery.class));
     		  break;
          case R.id.btn_ggzg:
         	 startActivity(new Intent(this, Zglist.class));		
       		  break;
          }
    }

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain1); 
		
		// Registered before the views are bound, but onReceive is delivered on the main thread and
		// so runs only after onCreate returns, once progressBar, locationText and the banner views
		// exist.
		IntentFilter filter = new IntentFilter();
		filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		
		prefs=DemoApplication.getPreferences();
        mainPager=(ViewPager)findViewById(R.id.vPager);
        slidingLayout = (BidirSlidingLayout1) findViewById(R.id.bidir_sliding_layout);
        locateButton=(Button) findViewById(R.id.btngetlocation);
        versionButton=(Button)findViewById(R.id.btn_bbjc);
        zglButton=(Button)findViewById(R.id.btn_ggzg);
        
        progressBar=(ProgressBar) findViewById(R.id.pb);
        locationText=(TextView)findViewById(R.id.tvlocation);
        sxText=(TextView)findViewById(R.id.tvsx);
        versionText=(TextView)findViewById(R.id.tvversion);
        
        llText=(TextView)findViewById(R.id.tvll);
        timeText=(TextView)findViewById(R.id.tvtime);
        nameText=(TextView)findViewById(R.id.desktop_top_name);
		contentRelative=(RelativeLayout)findViewById(R.id.rlcontent);
        contentList=(ListView)findViewById(R.id.contentList);
		slideButton=(Button)findViewById(R.id.menuButton1);
        titleText=(TextView)findViewById(R.id.tvtitle);
    	noticeLayout=(LinearLayout)findViewById(R.id.llggzx);
    	personalLayout=(LinearLayout)findViewById(R.id.llgrzx);  
    	cityText=(TextView)findViewById(R.id.tvcity);
    	cityLabel=(TextView)findViewById(R.id.tvcity1);
    	pmText=(TextView)findViewById(R.id.tvpm);
    	headImage=(ImageView)findViewById(R.id.ivhead);
        zwxText=(TextView)findViewById(R.id.tvzwx);
        ssText=(TextView)findViewById(R.id.tvss);
        cyText=(TextView)findViewById(R.id.tvcy);
        xcText=(TextView)findViewById(R.id.tvxc);
        temp1Text=(TextView)findViewById(R.id.tvtemp1);
        temp11Text=(TextView)findViewById(R.id.tvtemp11);
        temp2Text=(TextView)findViewById(R.id.tvtemp2);
        temp3Text=(TextView)findViewById(R.id.tvtemp3);
        temp4Text=(TextView)findViewById(R.id.tvtemp4);
        fl1Text=(TextView)findViewById(R.id.tvfl1);
        fl2Text=(TextView)findViewById(R.id.tvfl2);
        fl3Text=(TextView)findViewById(R.id.tvfl3);
        fl4Text=(TextView)findViewById(R.id.tvfl4);
        week2Text=(TextView)findViewById(R.id.tvweek2);
        week3Text=(TextView)findViewById(R.id.tvweek3);
        week4Text=(TextView)findViewById(R.id.tvweek4);
        pmLevelText=(TextView)findViewById(R.id.tvpmlevel);
        topLayout=(LinearLayout)findViewById(R.id.lltop);
        weatherTabButton=(Button)findViewById(R.id.btnweather);
        weatherIcon1=(ImageView)findViewById(R.id.ivtqpic1);
        weatherIcon2=(ImageView)findViewById(R.id.ivtqpic2);
        weatherIcon3=(ImageView)findViewById(R.id.ivtqpic3);
        weatherIcon4=(ImageView)findViewById(R.id.ivtqpic4);
        personalButton=(Button)findViewById(R.id.btn_grzx);
        noticeButton=(Button)findViewById(R.id.btn_ggzx);
        scheduleButton=(Button)findViewById(R.id.btn_hcsc);					
        historyButton=(Button)findViewById(R.id.btn_gjnl);
        areaButton=(Button)findViewById(R.id.btn_czwd);
        subwayButton=(Button)findViewById(R.id.btn_dtcx);
        inviteButton=(Button)findViewById(R.id.btn_yqhy);
        activityButton=(Button)findViewById(R.id.btn_yhhd);
        suggestButton=(Button)findViewById(R.id.btn_lytc);
        queryButton=(Button)findViewById(R.id.btn_chcx);
        nfcButton=(Button)findViewById(R.id.btn_nfc);
        w1Text=(TextView)findViewById(R.id.w1);
        bannerContainer=(FrameLayout)findViewById(R.id.fl);
        rootLayout=(View)findViewById(R.id.rl);
        
        // These clicks go to onClick; the top layout and the locate button get their own listeners
        // further down.
        headImage.setOnClickListener(this);
        personalButton.setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        scheduleButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        subwayButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        activityButton.setOnClickListener(this);
        suggestButton.setOnClickListener(this);	
		versionButton.setOnClickListener(this);			
		zglButton.setOnClickListener(this);		
       
		queryButton.setOnClickListener(this);			
		nfcButton.setOnClickListener(this);
		
		// Needs nameText and headImage, which are bound above.
		refreshUserInfo();
		
        initContent(); 

        // bindMenu depends on slideButton and cityText bound above; setScrollEvent receives
        // mainPager after initContent has given it an adapter.
        bindMenu();
        slidingLayout.setScrollEvent(mainPager);
        // Saves the starting page index, 0, to preferences.
        prefs.edit().putInt("currIndex", currIndex).commit();
        topLayout.setOnClickListener(new CityClickListener(this));
        
        // With no saved city, the city list opens on top of this screen.
        if(prefs.getString("cityname", "").equals(""))
       	 startActivityForResult(new Intent(this, CityList.class),0);
        
     	versionText.setText("V"+AppUtil.getVersionName());
     	
     	locateButton.setOnClickListener(new LocateClickListener(this));

    }

    @Override  
    protected void onResume() {  
		super.onResume();
		refreshUserInfo();
    }  
 
	@Override
	protected void onStart() {
	        // A new executor is built on each onStart because a shut-down executor accepts no
	        // tasks. RefreshTask first runs 3 s after start, then every 4 s on the executor's
	        // thread.
	        scheduler = Executors.newSingleThreadScheduledExecutor();  
	        scheduler.scheduleAtFixedRate(new RefreshTask(this), 3, 4, TimeUnit.SECONDS);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// Stops further scheduled runs; a run already in progress can still finish.
		scheduler.shutdown();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

}
