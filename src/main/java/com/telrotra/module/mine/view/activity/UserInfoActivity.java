/*
 * Shows and edits the signed-in user's profile: onResume reloads the user from UserDao into the
 * avatar, nickname and signature views, and the edit entries open separate editor screens. Tapping
 * the avatar row runs a two-step result chain, photo picker then ClipImageActivity, before
 * ProfileEditPresenter uploads the clipped file and onUploadFinished follows. The fromRegister
 * extra, set through start, switches to a finish-registration mode where the exit button closes
 * without logging out. ExitConfirmListener uses userDao and initShare to sign the user out.
 */
package com.telrotra.module.mine.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.image.BitmapCache;
import com.telrotra.common.db.UserDao;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.account.ProfileEditPresenter;
import com.telrotra.module.mine.view.activity.contract.ProfileView;
import com.lling.photopicker.PhotoPickerActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

public class UserInfoActivity extends MyBaseActivity implements View.OnClickListener, ProfileView {
	/**
	 * These request codes tell the picker result apart from the cropper result in
	 * onActivityResult.
	 */
	private static final int REQUEST_PICK_IMAGE = 1001;
	private static final int REQUEST_CLIP_IMAGE = 1002;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView signatureView;
    private UserBean user;
    private File clippedImage;
    UserDao userDao;
    private ProfileEditPresenter presenter;
    /**
     * Built during construction with the application's shared request queue; the same loader
     * serves the initial avatar and the reload after upload.
     */
    private ImageLoader imageLoader = new ImageLoader(MyApplication.getInstance().requestQueue, new BitmapCache(this));
    private int selectMode = 0;
    /**
     * Read once in onCreate from the intent extra that start writes; it is false when the extra is
     * absent.
     */
    private boolean fromRegister = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		presenter = new ProfileEditPresenter(this, this);
		fromRegister = getIntent().getBooleanExtra("fromRegister", false);
		initViews();
	}
	
	private void initViews() {
		avatarView=(ImageView) findViewById(R.id.head);
		nickNameView=(TextView) findViewById(R.id.nickName);
		signatureView=(TextView) findViewById(R.id.signature);
		userDao=new UserDao(this);
		findViewById(R.id.llHead).setOnClickListener(this);
	}
	
	/**
	 * Leaves the profile views alone when no user is stored, but still retitles the screen in
	 * register mode.
	 */
	private void refreshUserInfo() {
		user = userDao.getUser();
		if (user != null) {
			// Loads the small thumbnail of the avatar, showing a grey shape while loading and on
			// error; without a URL the default head image is used.
			if (user.getAvatarUrl() != null && !TextUtils.isEmpty(user.getAvatarUrl())) {
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatarView, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
				imageLoader.get(ImageUrlUtil.getSmallThumbnailUrl(user.getAvatarUrl()), listener);
			} else {
				avatarView.setImageResource(R.drawable.head);
			}
			if (user.getNickName() != null) {
				nickNameView.setText(user.getNickName());
			}
			if (user.getSignature() != null) {
				signatureView.setText(user.getSignature());
			} else if (!fromRegister){
				signatureView.setText("这家伙很懒，不留任何痕迹");
			}
		}
		if (fromRegister) {
			((TextView) findViewById(R.id.title)).setText("完善用户信息");
			((Button) findViewById(R.id.btnExit)).setText("完成");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so changes made in the editor screens show up when the user
		// returns here.
		refreshUserInfo();
	}
	
	public void userExit(View view){
		// In register mode the button acts as "finish": it sends the same two refresh broadcasts
		// as a confirmed logout but keeps the user signed in.
		if (fromRegister) {
	    	Intent intent = new Intent();
	    	intent.setAction("ACTION_REFRESH_SUBSCRIBED");
	    	sendBroadcast(intent);
			Intent reminIntent = new Intent();
			reminIntent.setAction("ACTION_UPDATE_REMINDLIST");
			sendBroadcast(reminIntent);
	    	finish();
		} else {
			new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("是否确认退出？")
			.setPositiveButton("是", new ExitConfirmListener(this))
			.setNegativeButton("否", new ExitCancelListener(this)).show();
		}
	}
	
	public void editNickName(View view){
		Intent intent = new Intent(this, EditNickNameAcitivity.class);
		// The placeholder phrase is passed as an empty string so the nickname editor never starts
		// with it.
		if (!"这家伙很懒，不留任何痕迹".equals(nickNameView.getText().toString())) {
			intent.putExtra("nickName", nickNameView.getText().toString());
		} else {
			intent.putExtra("nickName", "");
		}
		startActivity(intent);
	}
	
	public void editSignature(View view){
		Intent intent  = new Intent(this, EditSignatureActivity.class);
		// The signature editor is treated the same way: the placeholder becomes an empty string.
		if (!"这家伙很懒，不留任何痕迹".equals(signatureView.getText().toString())) {
			intent.putExtra("signature", signatureView.getText().toString());
		} else {
			intent.putExtra("signature", "");
		}
		startActivity(intent);
	}

    /**
     * Revokes the current user's third-party authorization through ShareHelper. The types weixin,
     * qq and weibo map to their SHARE_MEDIA values, and any other non-empty type passes null.
     * Users with no third-party type are skipped.
     */
    final void initShare() {

        AccountServiceImpl accountService = new AccountServiceImpl();
        UserBean userBean = accountService.getCurrentUser(this);

        if (userBean != null && !TextUtils.isEmpty(userBean.getThirdPartyType())) {
            final SHARE_MEDIA platform;
            switch (userBean.getThirdPartyType()) {
                case "weixin":
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case "qq":
                    platform = SHARE_MEDIA.QQ;
                    break;
                case "weibo":
                    platform = SHARE_MEDIA.SINA;
                    break;
                default:
                    platform = null;
                    break;
            }
            ShareHelper.deleteAuthorization(this, platform, new ThirdPartyAuthListener(this));
        }

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llHead:
				// Opens the picker with the camera shown, select mode 0 and a limit of one image.
				startPhotoPicker(this, true, 0, 1, REQUEST_PICK_IMAGE);
				break;
		}
	}
	
	private void startPhotoPicker(Context context, boolean showCamera, int selectMode, int maxNum, int requestCode) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", showCamera);
        intent.putExtra("select_mode", selectMode);
        intent.putExtra("max_num", maxNum);
        startActivityForResult(intent, requestCode);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK_IMAGE && data != null) {
				// Only the first picked path is cropped; a missing or empty list shows a failure
				// toast instead.
				ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
				if (paths == null || paths.size() <= 0) {
					ToastUtil2.show(UserInfoActivity.this, "图片获取失败");
					return;
				} else {
					Intent intent = new Intent(this, ClipImageActivity.class);
					intent.putExtra("image_file", new File(paths.get(0)));
					startActivityForResult(intent, REQUEST_CLIP_IMAGE);
				}
			} else if (requestCode == REQUEST_CLIP_IMAGE) {
				// Uploads only if the cropper returned a file that exists on disk.
				clippedImage = (File) data.getSerializableExtra("image_file");
				if (clippedImage != null && clippedImage.exists()) {
					presenter.uploadAvatar(this, clippedImage);
				}
			}
		}
	}

	@Override
	public void onNickNameResult(boolean result, String message) {
	}

	@Override
	public void onSignatureResult(boolean result, String message) {
	}

	@Override
	public void onUploadFinished(boolean success, String message) {
		// A non-empty presenter message is toasted for both success and failure.
		if (!TextUtils.isEmpty(message)) {
			ToastUtil2.show(this, message);
		}
		if (success) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatarView, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
			// Reloads the avatar from the URL now read from userDao, at full size rather than the
			// thumbnail used in refreshUserInfo.
			imageLoader.get(userDao.getUser().getAvatarUrl(), listener);
		}
	}

	/**
     * 回退
     * @param view
     */
    public void goBack(View view){
    	finish();
    }
    
    /**
     * Callers choose the mode here; true turns on the registration-completion title, button label
     * and exit behavior.
     */
    public static void start(Context context, boolean fromRegister) {

		Intent intent = new Intent(context, UserInfoActivity.class);
		intent.putExtra("fromRegister", fromRegister);
		context.startActivity(intent);
	}
    
}
