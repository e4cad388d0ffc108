/*
 * Edits the user's signature through ProfileEditPresenter. The field is pre-filled from the
 * "signature" extra, and a hint shows how many characters remain out of 35. Saving rejects empty
 * input, shows the rl_dialog loading view, and waits for onSignatureResult. That callback hides
 * the view, shows any message, and closes the screen on success.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.mine.account.ProfileEditPresenter;
import com.telrotra.module.mine.view.activity.contract.ProfileView;

public class EditSignatureActivity extends MyBaseActivity implements ProfileView {

    EditText signatureEdit;

    TextView hintView;

    private ProfileEditPresenter presenter;
    private View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_signature);
        // The presenter is created before the views are looked up, unlike the nickname screen;
        // neither step depends on the other.
        presenter = new ProfileEditPresenter(this,this);
        initViews();
        initData();
    }

    private void initViews() {
        signatureEdit = (EditText) findViewById(R.id.signature);
        hintView = (TextView) findViewById(R.id.hint);
        dialogView = findViewById(R.id.rl_dialog);
    }

    private void initData() {
        signatureEdit.setText(getIntent().getExtras().getString("signature"));
        // Remaining count is 35 minus the current length; a 10-character signature shows 25.
        hintView.setText("还能输入" + (35 - signatureEdit.length()) + "个字");
        signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
        dialogView.setOnClickListener(new EditSignatureClickListener(this));
    }

    public void goBack(View v) {
        finish();
    }

    public void save(View v) {
        // Only an empty string is rejected here; no minimum length is checked.
        if ("".equals(signatureEdit.getText().toString())) {
            ToastUtil2.show(this, "签名不能为空");
        } else {
            dialogView.setVisibility(View.VISIBLE);
            presenter.editSignature(signatureEdit.getText().toString());
        }
    }

    @Override
    public void onNickNameResult(boolean result, String message) {

    }

    @Override
    public void onSignatureResult(boolean result,String message) {
        // Hides the loading view shown in save before reporting the outcome.
        dialogView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)){
            ToastUtil2.show(this, message);
        }

        if(result){
            finish();
        }
    }

    @Override
    public void onUploadFinished(boolean success, String message) {

    }
}
