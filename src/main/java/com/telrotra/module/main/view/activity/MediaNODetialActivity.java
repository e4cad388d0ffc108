/*
 * Shows one account's article list in a pull-to-refresh RecyclerView, with a header view placed
 * above the items. onCreate finds the views, then wires the listeners, then starts the data.
 * initData reads the "weMediaSid" extra and asks the presenter for the account detail and the
 * first page. The presenter answers through showNewsList, which replaces the items, and
 * showMoreNews, which appends them. Both write into the single mediaList that the adapter was
 * built with. The "more" button works out whether the account is in the cached subscriptions, then
 * opens a share panel; onSubscribed and onUnsubscribed update that cache and toggle the flag.
 */
package com.telrotra.module.main.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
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
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.CacheUtil;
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
import java.util.Map;

/**自媒体列表页*/
public class MediaNODetialActivity extends MyBaseActivity implements
		android.view.View.OnClickListener,RecyclerAdapterWithHF.OnItemClickListener,MediaNoDetailPresenter.MediaNoDetailView {
	private RecyclerView recyclerView;
	private PtrClassicFrameLayout ptrLayout;
	private View headView;  
	/**
	 * Created once in initData and handed to the adapter's constructor; later updates use clear
	 * and addAll so this same instance is kept.
	 */
	private List<MediaNODetialBean> mediaList;
	private MediaDetailAdapter adapter;
	private RecyclerAdapterWithHF wrapperAdapter;
	/**
	 * Account id from the intent, or -1 when the extra is absent; it is sent to the presenter and
	 * matched against cached subscriptions.
	 */
	long weMediaSid;
    private ImageLoader imageLoader;
	private RequestQueue requestQueue;
	private TextView readCountText;
    private TextView nameText;
    private TextView descText;
    private AutoRelativeLayout backLayout;
    private AutoRelativeLayout moreLayout;
    MediaNoDetailPresenter presenter;
    
    /**
     * Holds the snapshot number last reported by the presenter, in showNewsList or showMoreNews.
     * Load-more sends it back with the next page number, pageIndex.
     */
    int page;
    int pageIndex;
    
    private ImageView headImage;
    SubscribeBean subscribeBean;
    /**
     * Recomputed on each "more" tap and toggled after each successful subscribe or unsubscribe
     * callback, then handed to the share options.
     */
    boolean subscribed=false;
    AutoRelativeLayout dialogLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run first, because initListeners uses backLayout and initData hands
		// headView to the adapter.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_list);
		setBackgroundColor(R.color.grey_8A8A8A);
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
		// Inflated with the RecyclerView as parent but not attached to it, so the view gets the
		// right layout params and is added later as the adapter's header.
		headView = LayoutInflater.from(this).inflate(R.layout.medianodetial_headview, recyclerView, false);
    	nameText=(TextView) headView.findViewById(R.id.tv_name);
		headImage=(ImageView) headView.findViewById(R.id.head);
		readCountText = (TextView) headView.findViewById(R.id.tv_readcount);
		descText = (TextView) headView.findViewById(R.id.tv_desc);
	}
	private void initListeners(){
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        // The same header object is both the refresh header view and a UI handler, so it receives
        // the pull progress it draws.
        final LightRefreshHeader lightRefreshHeader = new LightRefreshHeader(this);
		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.view_frame);
		ptrLayout.setHeaderView(lightRefreshHeader);
		CommentFooterView footerView = new CommentFooterView();
		ptrLayout.setFooterView(footerView);
		ptrLayout.addPtrUIHandler(lightRefreshHeader);
		ptrLayout.setPtrHandler(new MediaNODetailRefreshHandler(this));
		ptrLayout.setOnLoadMoreListener(new MediaNODetailLoadMoreListener(this));
	}
	private void initData(){
		mediaList = new ArrayList<MediaNODetialBean>();
		presenter = new MediaNoDetailPresenter(this, this);
		adapter = new MediaDetailAdapter(this,mediaList);
		adapter.setHeaderView(headView);
		wrapperAdapter = new RecyclerAdapterWithHF(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		wrapperAdapter.setOnItemClickListener(this);
		weMediaSid= getIntent().getLongExtra("weMediaSid", -1);
		presenter.loadDetail(weMediaSid);
		// Page numbering restarts at 1 before the first refresh request is sent.
		pageIndex=1;
		presenter.refreshNews(weMediaSid);
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}
	@Override
	public void showNewsList(List<MediaNODetialBean> list,int page) {
		// A refresh replaces every item and ends the refresh animation; an empty result turns
		// load-more off, because there is nothing to page on from.
		this.page = page;
		mediaList.clear();
		mediaList.addAll(list);
		wrapperAdapter.notifyDataSetChanged();
		ptrLayout.refreshComplete();
		if(list.size()==0)
			ptrLayout.setLoadMoreEnable(false);
		else
			ptrLayout.setLoadMoreEnable(true);
	}
	@Override
	public void showMoreNews(List<MediaNODetialBean> list,int page) {
		// Appends without checking the size, and load-more stays enabled even when the list is
		// empty.
		this.page = page;
		mediaList.addAll(list);
		wrapperAdapter.notifyDataSetChanged();
		ptrLayout.loadMoreComplete(true);
		ptrLayout.setLoadMoreEnable(true);
	}

	@Override
	public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position) {
		// Position 0 in the wrapper is the header, so position p maps to mediaList index p-1; for
		// example, tapping position 3 opens mediaList.get(2).
		if (position > 0) {
			// Items that carry a video source open VideoDetailActivity; all others open
			// NVideoDetailActivity, with the same converted item and arguments.
			if(mediaList.get(position-1).getVideoSourceBean() != null){
				VideoDetailActivity.launch(MediaNODetialActivity.this, NewsConverter.mediaDetailToVideo(mediaList.get(position-1)), -100, 1);
			}else{

				NVideoDetailActivity.start(MediaNODetialActivity.this, NewsConverter.mediaDetailToVideo(mediaList.get(position-1)), -100, 1);
			}
		}
	}
	@Override
	public void showWeMediaDetail(SubscribeLocalDBBean sub) {
	}
	@Override
	public void showSubscriptionList(List<SubscribeLocalDBBean> list) {
	}
	
	
	/**
	 * Scales the header image's layout size by getState()/750, multiplying before the integer
	 * division; for example, width 100 with state 1080 gives 100*1080/750 = 144.
	 */
	public Bitmap roundBitmap(Bitmap bitmap) {
	    int widthHead = headImage.getLayoutParams().width;
    	int widthDrawable = widthHead* ((MyApplication)MediaNODetialActivity.this.getApplicationContext()).getState()/750;
    	
        int heightHead = headImage.getLayoutParams().height;
        int heightDrawable = heightHead * ((MyApplication)this.getApplicationContext()).getState()/750;
        
        // The circle uses the smaller side, so on a non-square output the rest of the bitmap to
        // the right or bottom stays transparent.
        int widthPixels_square = widthDrawable<heightDrawable?widthDrawable:heightDrawable;
        
        Bitmap output = Bitmap.createBitmap(widthDrawable, heightDrawable, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
     
        Paint paint = new Paint();
        paint.setAntiAlias(true);
  
        RectF residualImage = new RectF(0, 0, widthPixels_square, widthPixels_square);
        //画圆形遮罩
        canvas.drawRoundRect(residualImage, widthPixels_square/2, widthPixels_square/2, paint);
     
        // SRC_IN keeps the source bitmap's pixels only where the circle was already painted, which
        // crops the picture to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect scales the whole input bitmap into the square.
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
				// While subscribeBean is null, a tap on "more" does nothing.
				if(subscribeBean!=null){
					Map<String, SubscribeBean> map = getInfoData(
							presenter);
					// With no cached map the dialog is shown and the share panel is not opened.
					if(map==null){
						dialogLayout.setVisibility(View.VISIBLE);
						break;
					}
					// Stops at the first entry whose sid matches, with subscribed true. An empty
					// map runs no iteration and leaves the previous value.
					for(Map.Entry<String, SubscribeBean> en: map.entrySet()){  
						if(en.getValue().getWeMediaSid()==weMediaSid){
							subscribed=true;
							break;
						}else{
							subscribed=false;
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
		// The panel offers subscribing but not collecting, hides reporting, and shows the current
		// subscription state.
		ShareOptions options = new ShareOptions();
		options.setCollectable(false); 
		options.setSubscribable(true);
		options.setCollected(false);
		options.setReportHidden(true);  
		options.setSubscribed(subscribed); 
		ShareHelper.shareWithOptions(this,
				"分享标题", "分享内容",
				"http://mobile.umeng.com/social?spm=0.0.0.0.gurGj3",
				"http://dev.umeng.com/images/tab2_1.png", options,new MediaNODetailActionCallback(this));
	}
	@Override
	public void onSubscribed(SubscribeBean sub) {
		// On success the bean is marked, both timestamps get the current milliseconds, and it is
		// saved for the current user. A null bean only shows the failure toast. The dialog is
		// hidden in both cases.
		if(sub!=null){
			sub.setMediaCheck(true);
			sub.setLastViewTime(System.currentTimeMillis());
			sub.setUpdateTime(System.currentTimeMillis());
			saveSubscriptionNetList(sub,
                        getUserBean().getId());
			ToastUtil2.show(this, "已订阅");
			subscribed = subscribed ? false : true;
		}else{
			ToastUtil2.show(this, "订阅失败");
		}
		dialogLayout.setVisibility(View.GONE);
	}
	@Override
	public void onUnsubscribed(SubscribeBean sub) {
		// Removes the entry from the user's cached map, then writes the same JSON to both the
		// per-user network cache and the local cache.
		if(sub!=null){
			sub.setMediaCheck(false);
			Map<String, SubscribeBean> map = getSubscriptionNetList(
					getUserBean().getId());
			// The key is the decimal string of the sid.
			map.remove(sub.getWeMediaSid() + "");
			CacheUtil
					.saveSubscriptionNetJson(this, ApiConfig.gson.toJson(map),
							getUserBean().getId());
			CacheUtil
					.saveSubscriptionLocalJson(this, ApiConfig.gson.toJson(map));
			ToastUtil2.show(this, "已取消订阅");
			subscribed = subscribed ? false : true;
		}else{
			ToastUtil2.show(this, "取消订阅失败");
		}
		dialogLayout.setVisibility(View.GONE);
	}
	
}
