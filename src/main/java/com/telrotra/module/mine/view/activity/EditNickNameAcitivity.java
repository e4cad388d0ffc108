/*
 * Edits the user's nickname. It fills the field from the "nickName" intent extra, checks the input
 * locally, then sends it to ProfileEditPresenter. A loading view (rl_dialog) is shown while the
 * request runs and hidden again in onNickNameResult. The activity closes only when the presenter
 * reports success; the other ProfileView callbacks do nothing here.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.mine.account.ProfileEditPresenter;
import com.telrotra.module.mine.view.activity.contract.ProfileView;

public class EditNickNameAcitivity extends MyBaseActivity implements ProfileView {

    private EditText nickNameEdit;
    private View dialogView;
    private ProfileEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_nickname);
        initViews();
        initData();
    }

    private void initViews() {
        nickNameEdit = (EditText) findViewById(R.id.nickName);
        dialogView = findViewById(R.id.rl_dialog);
    }

    private void initData() {
        // Expects the starting intent to carry extras; the "nickName" value pre-fills the field.
        nickNameEdit.setText(getIntent().getExtras().getString("nickName"));
        dialogView.setOnClickListener(new EditNickNameClickListener(this));
        // The presenter gets this activity both as context and as the ProfileView that receives
        // callbacks.
        presenter = new ProfileEditPresenter(this,this);
    }

    public void goBack(View v) {
        finish();
    }

    public void save(View v) {
        if ("".equals(nickNameEdit.getText().toString())) {
            ToastUtil2.show(this, "昵称不能为空");
        } else if (nickNameEdit.getText().length() < 2) {
            ToastUtil2.show(this, "昵称长度至少为2");
        } else {
            // The loading view stays visible until onNickNameResult hides it.
            dialogView.setVisibility(View.VISIBLE);
            presenter.editNickName(nickNameEdit.getText().toString());
        }
    }

    @Override
    public void onNickNameResult(boolean result,String message) {
        dialogView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(message)){
            // The application context is used, so the toast does not depend on this activity,
            // which may be finishing.
            ToastUtil2.show(MyApplication.getInstance(), message);
        }

        if(result){
            finish();
        }
    }

    @Override
    public void onSignatureResult(boolean result, String message) {

    }

    @Override
    public void onUploadFinished(boolean success, String message) {

    }
}
