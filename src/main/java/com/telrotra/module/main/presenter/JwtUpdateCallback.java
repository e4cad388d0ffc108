/*
 * Stores a refreshed JWT on the current user and stamps the app-info record's last login time. The
 * new time restarts the 15-day count in AppStartPresenter.onAppStart.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.db.AppInfoDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

class JwtUpdateCallback implements ResponseCallback {
    final AppStartPresenter presenter;
    final AppInfoDao appDb;

    JwtUpdateCallback(AppStartPresenter presenter, AppInfoDao appInfoDao) {
        this.presenter = presenter;
        this.appDb = appInfoDao;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            UserBean user = presenter.userModel.getCurrentUser(presenter.context);
            // getString throws JSONException when the jwt key is missing. That skips both the user
            // save and the login-time update, so the refresh is tried again on the next start.
            user.setJwt(json.getString("jwt"));
            presenter.userModel.saveCurrentUser(user, presenter.context);

            AppInfoBean appInfo = appDb.queryFirst();
            // The login time is stamped only after the user with the new JWT has been saved.
            appInfo.setLastLoginTime(System.currentTimeMillis());
            appDb.replace(appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
