/*
 * Password reset screen: the user enters an 11-digit phone number, requests a verification code,
 * then submits an 8-character code and a new password. PasswordPresenter sends the code and
 * performs the reset, and onResetSuccess closes the screen. A display mode stored on the
 * MyApplication instance outlives this activity, so a reopened screen restarts the countdown
 * instead of showing the send label. Text watchers built with this activity are attached to all
 * three fields.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.module.mine.account.PasswordPresenter;
import com.telrotra.module.mine.view.activity.contract.PasswordCallback;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * <pre>
 *      desc   : 找回密码页面
 * </pre>
 */
public class PasswordActivity extends MyBaseActivity implements PasswordCallback {
  
  /* 手机号码 */
  EditText mobileEditText;
  /* 验证码 */
  EditText codeEditText;
  /* 密码 */
  EditText passwordEditText;
  /* 获取验证码 */
  Button sendCodeButton;
  /* 重置密码按钮 */
  Button resetButton;
  /**
   * Countdown handler bound to this activity; startCountdown posts message 0 to it.
   */
  Handler handler = new PasswordCountdownHandler(this);
  /* 定时器 */
  private Timer               timer;
  /* presenter*/
  private PasswordPresenter   presenter;
  
  
  @Override
  protected void onCreate( Bundle bundle ) {
    super.onCreate( bundle );
    setContentView( R.layout.activity_password );
    initViews();
    initListeners();
  }
  
  
  @Override
  protected void onDestroy() {
    // The timer is cancelled so no scheduled task outlives the screen.
    if( timer != null ) {
      timer.cancel();
    }
    super.onDestroy();
  }
  
  
  // 初始化页面
  private void initViews() {
    timer = new Timer();
    mobileEditText = (EditText) findViewById( R.id.mobileNumber );
    codeEditText = (EditText) findViewById( R.id.verificationCode );
    passwordEditText = (EditText) findViewById( R.id.password );
    sendCodeButton = (Button) findViewById( R.id.verificationCode_btn );
    presenter = new PasswordPresenter( this, this );
    resetButton = (Button) findViewById( R.id.btn_resetPassword );
    // Both buttons start disabled; initListeners then sets the send button's label or starts its
    // countdown, based on the stored mode.
    resetButton.setEnabled( false );
    sendCodeButton.setEnabled( false );
  }
  
  
  // 初始化控件改变监听类
  private void initListeners() {
    // At mode 0 only the label is set; any other stored value keeps the button disabled and starts
    // the countdown again when the screen opens.
    if( MyApplication.getInstance().getDisplayMode() == 0 ) {
      sendCodeButton.setText( "获取验证码" );
    } else {
      sendCodeButton.setEnabled( false );
      startCountdown();
    }
    mobileEditText.addTextChangedListener( new PasswordCountdownWatcher( this ) );
    passwordEditText.addTextChangedListener( new PasswordInputWatcher( this ) );
    codeEditText.addTextChangedListener( new PasswordInputBasicWatcher( this ) );
  }
  
  
  /**
   * 开始计时
   */
  private void startCountdown() {
    handler.sendEmptyMessage( 0 );
    // The handler is always messaged, but a countdown thread starts only when the stored mode is
    // 60, the value sendCode sets.
    if( MyApplication.getInstance().getDisplayMode() == 60 ) {
      new PasswordCountdownThread( this ).start();
    }
  }

  
  /**
   * 发送验证码
   */
  public void sendCode( View view ) {
    // A valid phone number is required; the mode is stored before startCountdown so the thread
    // check there passes.
    if (checkMobileFormat()) {
      sendCodeButton.setEnabled(false);
      presenter.sendCode(mobileEditText.getText().toString());
      MyApplication.getInstance().setDisplayMode(60);
      startCountdown();
    }
  }


  /**
   * 验证密码格式
   */
  private boolean checkPasswordFormat() {
    // Needs at least one digit and one letter and 6 to 20 characters drawn from letters, digits
    // and the listed ASCII punctuation; abc123 passes, 123456 fails.
    if( !Pattern.matches( "^(?=.*[0-9].*)(?=.*[a-zA-Z].*)[0-9A-Za-z\\~\\`\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\+\\=\\{\\}\\[\\]\\\\\\\\|\\:\\;\\\\\"\\'\\<\\,\\>\\.\\?\\/]{6,20}$", passwordEditText.getText().toString() ) ) {
      Toast.makeText( this, "密码应由6-20位字母和数字组成", Toast.LENGTH_SHORT ).show();
      return false;
    }
    return true;
  }


  /**
   * 验证手机号码格式
   */
  private boolean checkMobileFormat() {
    // Only emptiness and an exact length of 11 are checked.
    if( mobileEditText.getText().toString().equals( "" ) ) {
      Toast.makeText( this, "手机号为空", Toast.LENGTH_SHORT ).show();
      return false;
    } else if( mobileEditText.getText().toString().length() != 11 ) {
      Toast.makeText( this, "手机号为11位", Toast.LENGTH_SHORT ).show();
      return false;
    }
    return true;
  }


  /**
   * 检查重置件密码输入格式和位数
   */
  private boolean checkResetInput() {
    // Checks run in the order phone, password, code and stop at the first failure, so at most one
    // toast appears.
    if( !checkMobileFormat() || !checkPasswordFormat() )
      return false;
    // The reset code must be exactly 8 characters.
    if( codeEditText.getText().length() != 8 ) {
      Toast.makeText( this, "验证码长度为8位", Toast.LENGTH_SHORT ).show();
      return false;
    }
    return true;
  }
  
  
  /**
   * 重置密码
   */
  public void resetPassword( View view ) {
    if( checkResetInput() ){
      presenter.resetPassword( mobileEditText.getText().toString(),
          codeEditText.getText().toString(), passwordEditText.getText().toString() );
    }
  }


  @Override
  public void onResetSuccess() {
    finish();
  }


  public void goBack(View view) {
    finish();
  }
}
