/*
 * Detail page for one article, received as JSON in the "value" extra and parsed with Gson.
 * bindViews looks up the views and inflates a footer, then bindDetail fills in the text, decodes
 * the Base64 avatar and photo, and requests the first page of reviews through ReviewInfoTask.
 * Paging state (pageno, pagesize, tpage) and the review list __list are fields shared with the
 * task and the listeners. On back, finishWithResult returns the received keys and the article as
 * JSON with result code 22.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.account.ArciyleInfoRespBean;
import bean.account.ReviewInfoReqBean;
import bean.account.ReviewInfoRespBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;

import util.AppUtil;
import util.DbHelperDetail;

public class STDetail extends Activity{
	SharedPreferences sp;
    DbHelperDetail dbd = new DbHelperDetail(this);
    
    TextView tvusername, tvcontent, tvts, tvsumz, tvsumc, tvtime, tvlocation; 
    EditText edt_sendmessage;
    ImageView image;
    Button btn_send;
    ImageView head;
    String top;

	String index;
	String position;
	ArciyleInfoRespBean.Arciyle item;
	
	List<ReviewInfoRespBean.Review> __list;
	ListView listView;
	/**
	 * Number of the next page to request; it starts at 1, and bindDetail post-increments it, so it
	 * is 2 once the first request is sent.
	 */
	int pageno = 1;
	int pagesize = 10;
	int tpage = 0;
	
	Button btnmore;
	
	CommentAdapter commentAdapter;
	byte[] photobyte;
	Intent intent ;
	String substr = "";
	
	ProgressBar progressBar;
	
	int extrawidth, extraheight;
	
	ReviewInfoTask getReviewTask;
	PageTask pageTask;
	
	ReviewItemAdapter itemAdapter;
	
	 @Override  
	    protected void onCreate(Bundle savedInstanceState) {  
	          super.onCreate(savedInstanceState);  
	          setContentView(R.layout.st_detail);
	          Button btnsx=(Button)this.findViewById(R.id.btnsx);
	          btnsx.setOnClickListener(new DetailSortClickListener(this));
	          intent = this.getIntent();  
	          Bundle bundle = intent.getExtras();  
	          Gson gson = new Gson();
	          item = gson.fromJson(bundle.getString("value"), ArciyleInfoRespBean.Arciyle.class);
	          // The key spelled "postion" is read here and written back with the same spelling in
	          // finishWithResult.
	          position = bundle.getString("postion");
	          index = bundle.getString("index");
	          top = bundle.getString("top");
	          
	          sp = getSharedPreferences("user_info", MODE_PRIVATE);
	          __list = new ArrayList<ReviewInfoRespBean.Review>();
	          
	          // bindViews must run first, because bindDetail writes into the views it assigns and
	          // the listeners below are set on them.
	          bindViews();  
	          bindDetail();
	          
	          listView.setOnItemClickListener(new ReviewItemClickListener(this));
	          image.setOnClickListener(new PhotoClickListener(this));
	          btn_send.setOnClickListener(new SendClickListener(this));
	          listView.setOnScrollListener(new ReviewScrollListener(this));
    } 
	 
	 public void bindViews(){
		 progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		 listView = (ListView) this.findViewById(R.id.main_list); 
		 tvusername = (TextView)this.findViewById(R.id.tvusername);
		 tvcontent = (TextView)this.findViewById(R.id.tvcontent);
		 tvts = (TextView)this.findViewById(R.id.tvts);
		 tvsumz = (TextView)this.findViewById(R.id.tvsumz);
		 tvsumc = (TextView)this.findViewById(R.id.tvsumc);
		 tvtime = (TextView)this.findViewById(R.id.tvtime);
		 tvlocation = (TextView)this.findViewById(R.id.tvlocation);
		 edt_sendmessage = (EditText)this.findViewById(R.id.edt_sendmessage);
		 image = (ImageView)this.findViewById(R.id.image);
		 btn_send = (Button)this.findViewById(R.id.btn_send);
		 head = (ImageView)this.findViewById(R.id.head);
		 footerLayout = (LinearLayout)this.findViewById(R.id.llz);
		 // The footer is inflated without a parent; btnmore is looked up inside it, not in the
		 // activity layout.
		 footerView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.foot1, null);
		 btnmore = (Button)footerView.findViewById(R.id.btnmore);
		 
		 btnmore.setOnClickListener(new MoreClickListener(this));

		 footerLayout.setOnClickListener(new FooterClickListener(this));
	 }
	 LinearLayout footerLayout;
	 LinearLayout footerView;
	 public void bindDetail(){
		String pos;
		// A present position is appended after two spaces, e.g. city "A" with position "B" gives
		// "A  B"; a null position adds nothing.
		if(item.getPosition() != null){
			pos = "  "+item.getPosition();
		}else{
			pos = "";
		}
	 	tvlocation.setText(item.getCity() + pos);
	 	// Concatenating with "" turns the counts into strings, so setText receives text.
	 	tvsumz.setText(item.getExellent() + "");
	 	tvsumc.setText(item.getReview() + "");
	 	tvusername.setText(item.getNickname());
	 	tvcontent.setText(item.getContent());
	 	tvtime.setText(item.getDate());
	 	// An empty headpic means there is no avatar. Otherwise the Base64 string is decoded and
	 	// cropped to a 60x60 thumbnail.
	 	if(!item.getHeadpic().equals(""))
	 	{
	 		byte[] bitmapArray;
	 		bitmapArray = Base64.decode(item.getHeadpic());
	 		Bitmap bit = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
	 		bit = ThumbnailUtils.extractThumbnail(bit,60,60);
	 		head.setImageBitmap(bit);
	 	}
	 	String str = item.getPhoto();
	 	if(!str.equals("")){
			byte[] bitmapArray;
			bitmapArray = Base64.decode(str);
			Bitmap bit = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			int bitw=bit.getWidth();
			int bith=bit.getHeight();
			// Scales so the shorter side is 250 px and the aspect ratio is kept, with integer
			// division. For example, 800x400 gives 800*250/400 = 500, so 500x250. 300x600 gives
			// 250x500, and a square falls to the else branch as 250x250.
			if(bitw > bith){
				bit = ThumbnailUtils.extractThumbnail(bit,bitw*250/bith,250);
			}else
				bit = ThumbnailUtils.extractThumbnail(bit,250,bith*250/bitw);
			
			image.setImageBitmap(bit);
	 	}else{
			image.setVisibility(View.GONE);			//如果没有图片，将其隐藏
		}
	        
        // The first review request carries the article id, the current pageno (then incremented)
        // and a pagesize of 10.
        ReviewInfoReqBean regBean = new ReviewInfoReqBean();
        regBean.setArciyleid(item.getId());
        regBean.setPageno(pageno++);
        regBean.setPagesize(pagesize);

        getReviewTask = new ReviewInfoTask(this);
        getReviewTask.execute("ReviewInfo", AppUtil.toJson(regBean));
	 }
		
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back runs finishWithResult; false is returned for every key, so the event is reported as
		// not handled.
		if(keyCode == KeyEvent.KEYCODE_BACK)
	     {
			finishWithResult();
	     }
	     return false;  
    } 
	
	public void finishWithResult(){
		 Bundle bundle = new Bundle();
			
         bundle.putString("index", index);
         bundle.putString("postion", position);
		 bundle.putString("top", top);
		 // The current article object is sent back serialized to JSON, together with the index,
		 // position and top values that came in.
		 bundle.putString("arciyle", AppUtil.toJson(item));		 
		 intent.putExtras(bundle);
		 // Result code 22, with the intent that launched this screen reused to carry the extras
		 // back.
		 setResult(22,intent);
         finish();
	}
}
