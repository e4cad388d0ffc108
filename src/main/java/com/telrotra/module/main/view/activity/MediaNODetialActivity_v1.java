/*
 * Shows one account's article list with a header that is filled in from the presenter's detail
 * callback. onCreate finds the views, then wires the listeners, then reads the "weMediaSid" and
 * "plateId" extras and requests the detail and the first page. showNewsList replaces the items and
 * showMoreNews appends non-empty pages, both in the list the adapter holds. A tap on "more" works
 * out the subscription state in one of two ways: a logged-in user gets it from the presenter's
 * showSubscriptionList, anyone else from the local subscription database. The share panel opens
 * only after that. Item taps open the video detail and upload a click log.
 */
package com.telrotra.module.main.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.common.view.CommentFooterView;
import com.telrotra.common.view.LightRefreshHeader;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.main.adapter.MediaDetailAdapter;
import com.telrotra.module.main.bean.MediaNODetialBean;
import com.telrotra.module.main.bean.SubscribeBean;
import com.telrotra.module.main.presenter.MediaNoDetailPresenter;
import com.telrotra.third.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**自媒体列表页*/
public class MediaNODetialActivity_v1 extends MyBaseActivity implements View.OnClickListener,
		RecyclerAdapterWithHF.OnItemClickListener,MediaNoDetailPresenter.MediaNoDetailView {
	private RecyclerView recyclerView;
	private PtrClassicFrameLayout ptrLayout;
	private View headView;  
	private List<MediaNODetialBean> mediaList;
	private MediaDetailAdapter adapter;
	private RecyclerAdapterWithHF wrapperAdapter;
	long weMediaSid;
	private RequestQueue requestQueue;
    private TextView readCountText;
    private TextView nameText;
    private TextView descText;
    private AutoRelativeLayout backLayout;
    private AutoRelativeLayout moreLayout;
    MediaNoDetailPresenter presenter;
	private ImageLoader imageLoader;
    ImageView headImage;
    ImageView headBigImage;
    /**
     * Whatever the presenter last reported; load-more sends it back together with pageIndex.
     */
    int page;//presenter 返回的 snapShotNumber
    int pageIndex;//页码
    AutoRelativeLayout dialogLayout;
    /**
     * Set in showWeMediaDetail; a tap on "more" does nothing until it is non-null.
     */
    SubscribeLocalDBBean mediaDetail;
    boolean subscribed=false;
    /**
     * From the intent, -100 when absent; it is passed to the video detail screen and written into
     * the click log.
     */
    private int plateId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_list);
		initViews();
		initListeners();
		initData();


	}
	private void initViews(){
		dialogLayout = (AutoRelativeLayout) findViewById(R.id.rl_dialog);
		backLayout=(AutoRelativeLayout) findViewById(R.id.rl_back);
		moreLayout = (AutoRelativeLayout) findViewById(R.id.rl_more);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
		//竖直方向
		layoutManager.setOrientation(1);
		recyclerView.setLayoutManager(layoutManager);
		headView = LayoutInflater.from(this).inflate(R.layout.medianodetial_headview, recyclerView, false);
    	nameText=(TextView) headView.findViewById(R.id.tv_name);
		headImage=(ImageView) headView.findViewById(R.id.head);
		headBigImage=(ImageView) headView.findViewById(R.id.head_big);
		readCountText = (TextView) headView.findViewById(R.id.tv_readcount);
		descText = (TextView) headView.findViewById(R.id.tv_desc);
	}
	private void initListeners(){
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        final LightRefreshHeader lightRefreshHeader = new LightRefreshHeader(this);
		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.view_frame);
		ptrLayout.setHeaderView(lightRefreshHeader);
		CommentFooterView footerView = new CommentFooterView();
		ptrLayout.setFooterView(footerView);
		ptrLayout.addPtrUIHandler(lightRefreshHeader);
		ptrLayout.setPtrHandler(new MediaNODetailV1RefreshHandler(this));
		ptrLayout.setOnLoadMoreListener(new MediaNODetailV1LoadMoreListener(this));
	}
	private void initData(){
		mediaList = new ArrayList<>();
		presenter = new MediaNoDetailPresenter(this, this);
		adapter = new MediaDetailAdapter(this,mediaList);
		adapter.setHeaderView(headView);
		wrapperAdapter = new RecyclerAdapterWithHF(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		wrapperAdapter.setOnItemClickListener(this);
		weMediaSid= getIntent().getLongExtra("weMediaSid", -1);
		plateId = getIntent().getIntExtra("plateId",-100);
		presenter.loadDetail(weMediaSid);
		// Page numbering restarts at 1 before the first refresh request is sent.
		pageIndex=1;
		presenter.refreshNews(weMediaSid);
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}
	@Override
	public void showNewsList(List<MediaNODetialBean> list,int page) {
		this.page = page;
		mediaList.clear();
		mediaList.addAll(list);
		wrapperAdapter.notifyDataSetChanged();
		// Ends the refresh animation; an empty first page turns load-more off.
		ptrLayout.refreshComplete();
		if(list.size()==0)
			ptrLayout.setLoadMoreEnable(false);
		else
			ptrLayout.setLoadMoreEnable(true);
	}
	@Override
	public void showMoreNews(List<MediaNODetialBean> list, int page) {
		// A null or empty page only ends the load with false. page and mediaList stay unchanged,
		// so the next request reuses the same snapshot number.
		if(list != null){
			if(list.size() != 0){
				this.page = page;
				mediaList.addAll(list);
				wrapperAdapter.notifyDataSetChanged();
				ptrLayout.loadMoreComplete(true);
				ptrLayout.setLoadMoreEnable(true);
			}else {
				ptrLayout.loadMoreComplete(false);
			}
		}else {
			ptrLayout.loadMoreComplete(false);
		}


	}
	@Override
	public void showWeMediaDetail(SubscribeLocalDBBean sub) {
		// A null detail is ignored. Any exception while filling the header is swallowed, so the
		// fields set before the failure stay set.
		if(sub!=null){
			try {
				mediaDetail=sub;
				// Shows the subscriber count followed by the fixed suffix.
				readCountText.setText(sub.getSubscribeCnt()+"订阅");
                nameText.setText(sub.getWeMediaName());
				descText.setText(sub.getDesc());
	            // The avatar is fetched as a square thumbnail through the application's shared
	            // Volley ImageLoader; the listener gets this activity so it can place the result.
	            MediaNODetailV1ImageListener imageListener = new MediaNODetailV1ImageListener(this);
	            imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(sub.getAvatarUrl()), imageListener);

			}catch(Exception e){
				
			}
		}
	}
	
	@Override
	public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position) {

		// Position 0 is the header, so position p opens mediaList index p-1.
		if (position > 0) {
			NVideoDetailActivity.start(MediaNODetialActivity_v1.this, NewsConverter.mediaDetailToVideo(mediaList.get(position-1)), -100,plateId);
			// The payload is the plate id (empty when it is -100), "$", an empty field, "$", then
			// the item's sid. For example, plate 5 and sid 42 give "5$$42", and plate -100 gives
			// "$$42".
			LogUploader.upload(
					LogUploader.LogAction.clickNews,
					(plateId == -100 ? ""
							: plateId)
							+ "$"
							+ ""
							+ "$" + mediaList.get(position - 1).getSid(),
					"");
		}
	}
	public Bitmap roundBitmap(Bitmap bitmap) {
	    // Scales the head image's layout size by getState()/750 with integer arithmetic, then
	    // masks a circle of the smaller side into the top-left square.
	    int widthHead = headImage.getLayoutParams().width;
    	int widthDrawable = widthHead* ((MyApplication) MediaNODetialActivity_v1.this.getApplicationContext()).getState()/750;
    	
        int heightHead = headImage.getLayoutParams().height;
        int heightDrawable = heightHead * ((MyApplication)this.getApplicationContext()).getState()/750;
        
        int widthPixels_square = widthDrawable<heightDrawable?widthDrawable:heightDrawable;
        
        Bitmap output = Bitmap.createBitmap(widthDrawable, heightDrawable, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
     
        Paint paint = new Paint();
        paint.setAntiAlias(true);
  
        RectF residualImage = new RectF(0, 0, widthPixels_square, widthPixels_square);
        //画圆形遮罩
        canvas.drawRoundRect(residualImage, widthPixels_square/2, widthPixels_square/2, paint);
     
        // SRC_IN draws the bitmap only where the circle mask is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, residualImage, paint);  
     
        return output;
  }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_more:
				if(mediaDetail!=null){
					// A logged-in user gets the dialog and a server query for their subscriptions.
					// The share panel waits for showSubscriptionList, and the break skips the
					// local check.
					if(isLogin()){
						dialogLayout.setVisibility(View.VISIBLE);
						presenter.checkSubscriptionId(getUserBean().getId());
						break;
					}
					// Without login the flag is reset, then every stored row is scanned until one
					// matches this account's sid.
					subscribed=false;
					SubscribeLocalDao mySubscribeDao = new SubscribeLocalDao(MyApplication.getInstance());
					List<SubscribeLocalDBBean>	mylist = mySubscribeDao.queryAll();
					for(int i=0;i<mylist.size();i++){
						if(mylist.get(i).getWeMediaSid()==weMediaSid){
							subscribed=true;
							break;
						}
					}
					share();
				}
				break;
			default:
				break;
		}
	}
	private void share(){
		ShareOptions options = new ShareOptions();
		options.setCollectable(false);
		options.setSubscribable(true);
		options.setCollected(false);
		options.setReportHidden(true);
		options.setSubscribed(subscribed);
		// Opens the panel with the current flag; the callback object keeps a reference to this
		// activity.
		ShareHelper.shareWithCallback(this,
				"分享标题", "分享内容",
				"http://mobile.umeng.com/social?spm=0.0.0.0.gurGj3",
				"http://dev.umeng.com/images/tab2_1.png", options,new MediaNODetailV1ActionCallback(this));
	}
	@Override
	public void showSubscriptionList(List<SubscribeLocalDBBean> list) {
		// Matches on getMediaId against weMediaSid. A null list opens no share panel, yet the
		// dialog is hidden either way.
		if(list!=null){
			subscribed=false;
			for(SubscribeLocalDBBean sub:list){
				if(sub.getMediaId()==weMediaSid){
					subscribed=true;
					break;
				}
			
			}
			share();
		}
		dialogLayout.setVisibility(View.GONE);
	}
	@Override
	public void onSubscribed(SubscribeBean sub) {
		// Only shows a toast and hides the dialog; neither the flag nor any cache changes here.
		if(sub!=null){
			ToastUtil2.show(this, "已订阅");
		}else{
			ToastUtil2.show(this, "订阅失败");
		}
		dialogLayout.setVisibility(View.GONE);
	}

	@Override
	public void onUnsubscribed(SubscribeBean sub) {
		if(sub!=null){
			ToastUtil2.show(this, "已取消订阅");
		}else{
			ToastUtil2.show(this, "取消订阅失败");
		}
		dialogLayout.setVisibility(View.GONE);
	}
	/**
	 * Renders a drawable at its intrinsic size, so the drawable needs a positive intrinsic width
	 * and height for createBitmap to succeed. Non-opaque drawables get ARGB_8888 to keep alpha;
	 * opaque ones use RGB_565, which has no alpha and takes half the memory.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because the drawable paints only within them.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
