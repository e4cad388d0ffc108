/*
 * Starts profile edits for a ProfileView: signature, nickname and avatar. Each goes through the
 * account service with a callback that later reads this presenter's package-private fields. In the
 * calls here, updateProfile gets nickname, avatar address and signature in that order, with empty
 * strings for the fields left unchanged.
 */
package com.telrotra.module.mine.account;

import android.content.Context;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.view.activity.contract.ProfileView;

import java.io.File;

public class ProfileEditPresenter {
    ProfileView profileView;
    Context context;
    AccountService accountService;
    private UserBean user;

    public ProfileEditPresenter(ProfileView profileView, Context context) {
        this.profileView = profileView;
        // The context argument is not stored; the value of MyApplication.getInstance() is used for
        // the profile requests and the local database writes.
        this.context = MyApplication.getInstance();
        this.accountService = new AccountServiceImpl();
    }

    public void editSignature(final String signature) {
        accountService.updateProfile(this.context, "", "", signature,
                new SignatureCallback(this, signature));
    }

    public void editNickName(final String nickName) {
        accountService.updateProfile(this.context, nickName, "", "", new NickNameCallback(this, nickName));
    }

    public void fetchUploadToken() {
        accountService.loadVenderInfo("qiniu", new TokenCallback(this));
    }

    public void uploadAvatar(final Context context, final File file) {
        // The upload uses the context passed in here, while the later profile save and database
        // write use the stored application context.
        accountService.loadVenderInfo("qiniu", new AvatarUploadCallback(this, context, file));

    }
}
