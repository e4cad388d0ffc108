/*
 * Registration screen: the user enters an 11-digit phone number, requests a 6-character
 * verification code, then registers with a password. RegisterPresenter sends the code and performs
 * the registration; on success the phone number is returned to the calling activity. A mode stored
 * on the MyApplication instance outlives this activity, so a reopened screen resumes the countdown
 * on the send button. Text watchers built with this activity are attached to all three fields.
 */
package com.telrotra.module.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.module.mine.account.RegisterPresenter;
import com.telrotra.module.mine.view.activity.contract.RegisterView;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * <pre>
 *      desc   : 注册页面
 * </pre>
 */
public class RegisterActivity extends MyBaseActivity implements RegisterView {

  /**
   * Countdown handler bound to this activity; startCountdown posts message 0 to it.
   */
  Handler handler=new RegisterCountdownHandler(this);
  /* 手机号码 */
  EditText mobileEditText;
  /* 验证码 */
  EditText codeEditText;
  /* 密码 */
  EditText passwordEditText;
  /* 获取验证码 */
  Button sendCodeButton;
  /* 注册按钮 */
  Button registerButton;
  /* 定时器 */
  private Timer            timer;
  private RegisterPresenter presenter;
  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_register );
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
  
  
  /**
   * 初始化页面
   */
  private void initViews() {
    timer = new Timer();
    mobileEditText = (EditText) findViewById( R.id.mobileNumber );
    codeEditText = (EditText) findViewById( R.id.verificationCode );
    passwordEditText = (EditText) findViewById( R.id.password );
    sendCodeButton = (Button) findViewById( R.id.verificationCode_btn );
    presenter = new RegisterPresenter( this, this );
    registerButton = (Button) findViewById( R.id.btn_register );
    // Both buttons start disabled; initListeners then labels the send button or starts its
    // countdown.
    registerButton.setEnabled( false );
    sendCodeButton.setEnabled( false );
  }
  
  
  /**
   * 初始化控件改变监听类
   */
  private void initListeners() {
    // At mode 0 only the label is set; any other stored value keeps the button disabled and starts
    // the countdown again on entry.
    if( MyApplication.getInstance().getMode() == 0 ) {
      sendCodeButton.setText( "获取验证码" );
    } else {
      sendCodeButton.setEnabled( false );
      startCountdown();
    }
    mobileEditText.addTextChangedListener( new RegisterTextWatcher( this ) );
    passwordEditText.addTextChangedListener( new RegisterFormWatcher( this ) );
    codeEditText.addTextChangedListener( new RegisterFieldWatcher( this ) );
  }
  
  
  /**
   * 开始计时
   */
  private void startCountdown() {
    handler.sendEmptyMessage( 0 );
    // The handler is always messaged, but a countdown thread starts only when the stored mode is
    // 60, the value sendCode sets.
    if( MyApplication.getInstance().getMode() == 60 ) {
      new RegisterCountdownThread( this ).start();
    }
  }
  
  
  /**
   * 发送验证码
   */
  public void sendCode( View view ) {
    // A valid phone number is required; the mode is set before startCountdown so the thread check
    // there passes.
    if( checkMobileFormat() ) {
      sendCodeButton.setEnabled( false );
      presenter.sendCode( mobileEditText.getText().toString() );
      MyApplication.getInstance().setMode( 60 );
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
   * 验证手机号格式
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
   * 检查注册信息
   */
  private boolean checkRegisterInput() {
    // Phone is checked before password, and each check shows its own toast, so at most one toast
    // appears.
    if( !checkMobileFormat() || !checkPasswordFormat() ) {
      return false;
    }
    // The registration code must be exactly 6 characters, unlike the 8 required on the reset
    // screen.
    if( codeEditText.getText().length() != 6 ) {
      Toast.makeText( this, "验证码长度为6位", Toast.LENGTH_SHORT ).show();
      return false;
    }
    return true;
  }
  
  
  /**
   * 注册
   */
  public void register( View view ) {
    if( checkRegisterInput() ) {
      presenter.register( mobileEditText.getText().toString(),
              codeEditText.getText().toString(),
              passwordEditText.getText().toString() );
    }
  }
  
  
  /**
   * 后退
   */
  public void goBack( View view ) {
    finish();
  }
  
  
  @Override
  public void onRegisterSuccess() {
    Intent intent = new Intent();
    // The entered phone number goes back under mobileNumber with RESULT_OK, so the calling
    // activity can read it in onActivityResult.
    intent.putExtra( "mobileNumber", mobileEditText.getText().toString() );
    setResult( RESULT_OK, intent );
    finish();
  }

  
}
