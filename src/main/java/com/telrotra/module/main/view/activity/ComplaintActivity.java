/*
 * Lets the user report a news item, live stream or comment by picking one or more reasons and
 * submitting them. The caller passes the item id, report type and optional plate and channel ids
 * through start, which launches this screen for a result, and onCreate reads them back before
 * building the views. A ComplaintPresenter gets this activity as its StringListCallback:
 * loadReasons leads to showReasons, which fills the reason grid, and submitComplaint reports back
 * through onComplaintSubmitted. On success it may upload a log entry, sets RESULT_OK and closes.
 */
package com.telrotra.module.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.adapter.ComplaintAdapter;
import com.telrotra.module.main.bean.ComplaintBean;
import com.telrotra.module.main.presenter.ComplaintPresenter;
import com.telrotra.module.main.view.activity.callback.StringListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报页面
 *
 */
public class ComplaintActivity extends MyBaseActivity implements View.OnClickListener, StringListCallback{
    public static final String EXTRA_ID_KEY = "EXTRA_ID";//新闻id,评论id,直播id
    public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";//举报类型
    public static final String EXTRA_PLATE_ID_KEY = "EXTRA_PLATE_ID";//plateId
    public static final String EXTRA_CHANNEL_ID_KEY = "EXTRA_CHANNEL_ID";//channelId
    public  static final String NEWS_TYPE="news";//新闻
    public  static final String LIVE_TYPE="live";//直播
    public  static final String COMMENT_TYPE="comment";//评论

    /**举报原因list，沟通adapter*/
    private ComplaintAdapter reasonAdapter;

    private ComplaintPresenter presenter;

    private View backButton;
    private TextView titleView;
    private TextView rightButton;
    private Button submitButton;
    private GridView reasonGridView;

    private String complaintType;
    private String itemId;

    private ComplaintPresenter complaintPresenter;
    private int plateId;
    private int channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        this.complaintType = getIntent().getStringExtra(EXTRA_TYPE_KEY);
        this.itemId = getIntent().getStringExtra(EXTRA_ID_KEY);
        // A missing plate or channel id falls back to -100, which onComplaintSubmitted treats as
        // absent.
        this.plateId=getIntent().getIntExtra(EXTRA_PLATE_ID_KEY,-100);
        this.channelId=getIntent().getIntExtra(EXTRA_CHANNEL_ID_KEY,-100);

        // initViews must run first because initData uses every view it looks up.
        initViews();
        initData();
    }

    private void initViews(){
        backButton = findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.btn_rigth);
        submitButton = (Button) findViewById(R.id.btnOk);
        reasonGridView = (GridView) findViewById(R.id.reasionGridView);
    }

    private void initData(){
        rightButton.setVisibility(View.GONE);
        titleView.setText("举报");
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Starts empty. The presenter fills it through showReasons.
        reasonAdapter = new ComplaintAdapter(new ArrayList<String>(),  this);
        reasonGridView.setAdapter(reasonAdapter);

        // This activity is passed as the callback, so showReasons and onComplaintSubmitted run here.
        complaintPresenter = new ComplaintPresenter(this, this);
        // The type read from the intent is passed on as it is, even when the caller left it out
        // and it is null.
        complaintPresenter.loadReasons(complaintType);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // Both the type and the item id are required; if either is null or empty the
                // submit is refused with a generic error toast and nothing is sent.
                if(TextUtils.isEmpty(complaintType)||TextUtils.isEmpty(itemId)){
                    ToastUtil2.show(this,"系统错误");
                }else{
                    if(reasonAdapter.getSelected().size()>0){
                        ComplaintBean bean = new ComplaintBean();
                        bean.setItemId(itemId);
                        bean.setType(complaintType);
                        // The selection is copied into a new list, so the bean does not hold the
                        // adapter's own collection.
                        ArrayList<String> reasonList = new ArrayList<>(reasonAdapter.getSelected());
                        bean.setReasonList(reasonList);
                        complaintPresenter.submitComplaint(bean);
                    }else{
                        ToastUtil2.show(this,"请选择举报原因");
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showReasons(List<String> list) {
        // A null or empty list is ignored, so the grid keeps whatever items it already shows.
        if(list!=null && list.size()!=0){
            reasonAdapter.setItems(list);
        }
    }

    @Override
    public void onComplaintSubmitted(boolean flag) {

        String str= flag?"提交成功":"提交失败";
        ToastUtil2.show(this,str);
        // On failure the screen stays open so the user can submit again.
        if(flag){
            /**log code**/
            if (NEWS_TYPE.equals(complaintType)) {//举报新闻
                // The -100 default becomes an empty field; for example plateId 3, channelId -100
                // and itemId "42" give the extra "3$$42".
                String plateId=this.plateId==-100?"":this.plateId+"";
                String channelId=this.channelId==-100?"":this.channelId+"";
                String extra=plateId+"$"+channelId+"$"+itemId;
                LogUploader.upload(LogUploader.LogAction.report, extra, ApiConfig.getApiVersion(LogUploader.LogAction.complaint));

            }
           /**log code**/
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * start method with params
     *
     * @param context  目录上下文
     * @param id   item id
     * @param type   type
     */
    public static void start(Context context ,String id,String type ,int plateId,int channelId) {
        // The context must be an Activity because the screen is started for a result; any other
        // Context fails this cast with a ClassCastException.
        Activity activity =(Activity) context;
        Intent intent = new Intent(activity, ComplaintActivity.class);
        intent.putExtra(EXTRA_ID_KEY,id);
        intent.putExtra(EXTRA_TYPE_KEY,type);
        intent.putExtra(EXTRA_PLATE_ID_KEY,plateId);
        intent.putExtra(EXTRA_CHANNEL_ID_KEY,channelId);
        activity.startActivityForResult(intent,UrlUtils.PAGE_LIMIT);
    }


}
