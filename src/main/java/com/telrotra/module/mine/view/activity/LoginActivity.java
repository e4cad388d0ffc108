/*
 * Login screen with two routes: mobile number and password through LoginPresenter, or third-party
 * authorization through ShareHelper. onCreate wires three provider buttons and a share button to
 * onClick, and starts with the login button disabled. A successful password login sends two
 * broadcasts so other screens refresh subscriptions and reminders. The register flow returns here
 * through onActivityResult, which then opens UserInfoActivity.
 */
package com.telrotra.module.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.ShareOptions;
import com.telrotra.module.mine.bean.ThirdPartyAccountBean;
import com.telrotra.module.mine.account.LoginPresenter;
import com.telrotra.module.mine.view.activity.contract.LoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener,LoginView {

    private static final String OPENID_KEY = "openid";
    private static final String UID_KEY = "uid";
    private static final String PROFILE_IMAGE_KEY = "profile_image_url";
    private static final String EXPIRES_IN_KEY = "expires_in";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String SCREEN_NAME_KEY = "screen_name";

    EditText mobileEdit;
    EditText passwordEdit;
    Button loginButton;
    /**
     * Request code that marks results coming back from RegisterActivity in onActivityResult.
     */
    private static int REQUEST_REGISTER = 100;
    /**
     * Replaced with a fresh instance on every authorize call, so data from an earlier attempt is
     * not carried over.
     */
    ThirdPartyAccountBean thirdPartyAccount = new ThirdPartyAccountBean();
    private UMAuthListener umAuthListener = new LoginUmengAuthListener(this);
    LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.mobileNumber);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginPresenter = new LoginPresenter(this,this);

        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.btn_login);
        // Starts disabled; only the two attached text watchers can change it.
        loginButton.setEnabled(false);
        mobileEdit.addTextChangedListener(new LoginMobileWatcher(this));
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    public void register(View v) {
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
    }

    public void forgetPassword(View v) {
        startActivity(new Intent(this, PasswordActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share API before the register check, not only registration
        // results.
        MyApplication.getInstance().shareApi.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            // Runs only for a RESULT_OK from registration; it copies the returned number, opens
            // UserInfoActivity with true, and closes login.
            mobileEdit.setText(data.getStringExtra("mobileNumber"));
            UserInfoActivity.start(this, true);
            finish();
        }
    }

    public void login(View v) {
        if(TextUtils.isEmpty(mobileEdit.getText().toString())){
            ToastUtil2.show(LoginActivity.this,"请输入用户名");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtil2.show(LoginActivity.this,"请输入密码");
        } else {
            // Both fields must be non-empty before the presenter is called.
            loginPresenter.login(mobileEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil2.show(LoginActivity.this,"登录成功");
        Intent intent = new Intent();
        // The same two broadcasts are sent by onLoginResult on success, so receivers see the same
        // signal from either path.
        intent.setAction("ACTION_REFRESH_SUBSCRIBED");
        sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("ACTION_UPDATE_REMINDLIST");
        sendBroadcast(intent2);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin:
            case R.id.ll_weibo:
            case R.id.ll_qq:
                // All three provider buttons share one handler; authorize maps the view id to the
                // provider.
                authorize(v);
                break;
            case R.id.ll_share:
                // Options for the share sheet: not collectable, not subscribable, shown as
                // collected and not subscribed.
                ShareOptions options = new ShareOptions();
                options.setCollectable(false);
                options.setSubscribable(false);
                options.setCollected(true);
                options.setSubscribed(false);
                ShareHelper.shareWithOptions(this, "分享标题", "分享内容", "http://mobile.umeng.com/social?spm=0.0.0.0.gurGj3", "http://dev.umeng.com/images/tab2_1.png", options, new LoginReportListener(this));
                break;
        }
    }

    private void authorize(View v) {
        // Stays null only if the view id matches none of the three cases; onClick only calls it
        // for those three.
        SHARE_MEDIA share_media = null;
        thirdPartyAccount = new ThirdPartyAccountBean();
        switch (v.getId()) {
            case R.id.ll_weixin:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.ll_weibo:
                share_media = SHARE_MEDIA.SINA;
                break;
            case R.id.ll_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
        }
        Toast.makeText(getApplicationContext(), "开始授权", Toast.LENGTH_SHORT).show();
        ShareHelper.authorize(this, share_media, umAuthListener);
    }

    @Override
    public void onLoginResult(boolean loginResult) {
        // Closes the progress dialog, then finishes the activity whether login succeeded or
        // failed.
        dismissProgressDialog();
        if (loginResult) {
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_SUBSCRIBED");
            sendBroadcast(intent);
            Intent intent2 = new Intent();
            intent2.setAction("ACTION_UPDATE_REMINDLIST");
            sendBroadcast(intent2);
            Toast.makeText(getApplicationContext(), "登陆成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    public void goBack(View v) {
        finish();
    }

    UMAuthListener authListener = new LoginUserInfoAuthListener(this);
}
