/*
 * Declares the account operations the app needs: verification codes, phone-number login,
 * registration and password reset, third-party login, profile edits, avatar upload, token fetch
 * and feedback. It also covers reading and writing the locally stored current user. Network
 * operations return nothing and deliver their outcome through the ResponseCallback passed in, so
 * callers handle results asynchronously. Avatar upload instead reports through an UploadCallback,
 * using a key and token the caller supplies.
 */
package com.telrotra.module.mine.sync;

import android.content.Context;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.ImageUtils.CompressOptions;
import com.telrotra.module.mine.bean.ThirdPartyAccountBean;
import com.telrotra.module.mine.bean.UserBean;

import java.io.File;

public interface AccountService {

    void sendCode(ResponseCallback responseCallback, String mobileNumber, boolean isRegister);

    void login(ResponseCallback responseCallback, String mobileNumber, String password);

    void register(ResponseCallback responseCallback, String mobileNumber, String code, String password, Context context);

    void resetPassword(ResponseCallback responseCallback, String mobileNumber, String code, String password,
                              Context context);

    void saveCurrentUser(UserBean user, Context context);

    UserBean getCurrentUser(Context context);

    void loginThirdParty(Context context, ResponseCallback responseCallback, ThirdPartyAccountBean data);

    void updateProfile(Context context, String nickName, String url, String signature, ResponseCallback callback);

    void loadVenderInfo(String vender, ResponseCallback callback);

    void uploadAvatar(final Context context, final File file, final String key, final String token, CompressOptions options,
                       final UploadCallback callback);

    void fetchJwt(ResponseCallback responseCallback);

    void submitFeedback(ResponseCallback responseCallback, String content, String contact);
}
