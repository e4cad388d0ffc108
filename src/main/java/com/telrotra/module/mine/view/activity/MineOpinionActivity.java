/*
 * Collects feedback text and an optional link, checks the text's length and the network state,
 * then hands both to SubmitPresenter. A loading overlay stays visible until the presenter calls
 * back, which clears both fields on success or keeps them on failure. A back press with unsent
 * text goes through a confirmation dialog instead of closing the screen.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.view.CustomAlertDialog;
import com.telrotra.module.mine.account.SubmitPresenter;
import com.telrotra.module.mine.view.activity.contract.OpinionView;

public class MineOpinionActivity extends MyBaseActivity implements OpinionView{
    EditText contentEdit;
    private EditText linkEdit;
    private SubmitPresenter presenter;
    private View dialogView;
    TextView sendButton;
    TextView warningText;
    TextView remainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_opinion);
        setBackgroundColor(R.color.white_FAFAFA);
        initViews();
        initListeners();
    }

    private void initViews() {
        contentEdit = ((EditText) findViewById(R.id.et_content));
        linkEdit = ((EditText) findViewById(R.id.etlink));
        dialogView = findViewById(R.id.rl_dialog);
        sendButton = ((TextView)findViewById(R.id.send));
        warningText = ((TextView)findViewById(R.id.warning));
        remainText = ((TextView)findViewById(R.id.textRemain));
    }

    /**
     * 初始化界面监听器
     */
    private void initListeners() {
        // The presenter must exist before the submit listener can call submit.
        presenter = new SubmitPresenter(this);
        contentEdit.addTextChangedListener(new MineOpinionTextWatcher(this));
        sendButton.setOnClickListener(new MineOpinionSubmitClickListener(this));
    }

    public void goBack(View v) {
        finish();
    }

    public void submit(){
        String content = contentEdit.getText().toString() ;
        String link = linkEdit.getText().toString();
        // Checks run in order, and only the first failure is reported. Text of 9 characters is
        // rejected, while 10 or 500 characters pass on to the network check. The link is sent
        // without any check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show(this, "请输入您的意见");
        } else if (content.length()<10) {
            ToastUtil2.show(this, "意见不能少于10个字哦");
        } else if (content.length()>500){
            ToastUtil2.show(this, "意见不能超过500个字哦");
        } else if (NetworkUtil.getNetworkType(this) == 0){
            ToastUtil2.show(this, "请连接网络");
        } else {
            // The overlay is shown before the request starts and is hidden by whichever of the two
            // callbacks runs.
            dialogView.setVisibility(View.VISIBLE);
           presenter.submitFeedback(content, link);
        }
    }

    @Override
    public void onSubmitSuccess() {
        dialogView.setVisibility(View.GONE);
        // Both fields are cleared only on success, so a failed send keeps the user's text for
        // another try.
        contentEdit.setText("");
        linkEdit.setText("");
        ToastUtil2.show(this, "谢谢您的意见");
    }

    @Override
    public void onSubmitFailed() {
        dialogView.setVisibility(View.GONE);
        ToastUtil2.show(this, "发送失败");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event is handled here, and repeats from a held key go to the
        // default handling. Any text in the content field builds a leave/cancel dialog, and the
        // event is consumed whether the dialog is built or the screen finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (contentEdit.getText().length() != 0) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setMessage("您有内容尚未提交，离开后将清空");
                dialog.setPositiveButton("离开", new MineOpinionDialogConfirmListener(this,dialog));
                dialog.setNegativeButton("取消", new MineOpinionDialogCancelListener(this, dialog));
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
