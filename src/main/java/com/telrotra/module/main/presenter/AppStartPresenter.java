/*
 * Runs start-up bookkeeping against one stored app-info record. The stored version, cold-boot
 * flag, last login time and last boot date decide which network calls are made. The callbacks
 * given to the model update that same record when a call succeeds. fetchConfig sends its result
 * through ConfigCallback back into applyConfig, which stores it through the model and tells the
 * view whether the app is online. The handler, userModel, view and context fields are
 * package-visible so those callbacks can reach them.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.AppInfoBean;
import com.telrotra.common.db.AppInfoDao;
import com.telrotra.common.db.NewDao;
import com.telrotra.common.db.UserDao;
import com.telrotra.common.util.AppVersionUtil;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.activity.callback.LoadingCallback;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;

import java.text.SimpleDateFormat;

public class AppStartPresenter {

    /**
     * new Handler() binds to the looper of the thread that builds the presenter. ConfigCallback
     * posts onto it, so that thread must have a looper.
     */
    Handler handler = new Handler();

    AccountService userModel;

    private ChannelModel model;

    LoadingCallback view;

    Context context;

    public AppStartPresenter(LoadingCallback view, Context context) {
        this.view = view;
        // The context argument is not stored; the application instance is used for every database
        // and model call.
        this.context = MyApplication.getInstance();
        model = new MainModel();
        userModel = new AccountServiceImpl();
    }

    public void fetchConfig() {
        model.loadDefaultChannels(new ConfigCallback(this));
    }

    /**
     * Called with the fetched JSON and true on success. It is called with an empty string and
     * false when the fetch failed and nothing is cached.
     */
    final void applyConfig(String json, boolean online) {
        model.removeChannel(context, json);
        if (view != null) {
            view.onVisibilityChanged(online);
        }
    }


    public void onAppStart() {
        AppInfoDao appInfoDao = new AppInfoDao(context);
        /**
         * 冷启动接口及jwt刷新接口调用
         */
        AppInfoBean appInfoBean = appInfoDao.queryFirst();
        if (appInfoBean != null) {
            String currentVersion = AppVersionUtil.getVersionName(context);
            // Channels are reloaded only when the stored version differs and the cold-boot flag is
            // still false. ColdBootCallback sets the flag on success, which closes this branch on
            // later starts.
            if (!appInfoBean.getVersion().equals(currentVersion) && !appInfoBean.isColdBoot()) {
                model.loadChannels(context, new ColdBootCallback(this, appInfoDao));
            }
            if (new UserDao(context).getUser() != null) {
                // Whole days since the last login, by integer division. For example, 16 days and 5
                // hours give 16, which is over 15 and triggers a JWT refresh; 15 days and 23 hours
                // give 15, which does not.
                long lastTime = System.currentTimeMillis() - appInfoBean.getLastLoginTime();
                if (lastTime / (1000 * 60 * 60 * 24) > 15) {
                    userModel.fetchJwt(new JwtUpdateCallback(this, appInfoDao));
                }
            }

            long lastBootTime = appInfoBean.getLastBootTime();
            long currentTime = System.currentTimeMillis();
            // Boot days are compared as local date strings. A boot at 23:59 and one at 00:01 count
            // as different days, while two boots hours apart on the same date do not.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date1 = simpleDateFormat.format(lastBootTime);
            String date2 = simpleDateFormat.format(currentTime);
            if (!date1.equals(date2)) {
                model.loadChannelUpdates(context, new LastBootCallback(this, appInfoDao));
            }
        } else {
            // First start: the record is saved before either call is made, so the callbacks'
            // queryFirst can find it.
            AppInfoBean appInfo = new AppInfoBean();
            appInfo.setColdBoot(false);
            appInfo.setVersion(AppVersionUtil.getVersionName(context));
            appInfo.setLastBootTime(System.currentTimeMillis());
            appInfoDao.replace(appInfo);
            model.loadChannelUpdates(context, new BootTimeCallback(this, appInfoDao));
            model.loadChannels(context, new ColdBootFlagCallback(this, appInfoDao));
        }
    }

    public void checkHotFix() {
        model.loadSubscribedChannels(context, new HotFixCallback(this));
    }

    public void clearCache() {
        NewDao newDao = new NewDao(context);
        newDao.deleteExpired();
    }

}
