/*
 * Shows the account tab: the profile header plus badge counts for appointments, collections and
 * watch history. onCreateView inflates the layout, bindViews looks up widgets and creates the
 * presenter, and bindListeners attaches one click listener per entry, so that order must hold. The
 * presenter writes back through the UserInfoView methods here. onResume and onHiddenChanged ask it
 * to refresh counts, and a runnable posts the watch-history count 500 ms later.
 */
package com.telrotra.module.mine.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.common.base.fragment.SubscribeFragment;
import com.telrotra.common.util.LogUtil;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.mine.account.MinePresenter;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.view.userinfo.UserInfoView;

public class MineFragment extends SubscribeFragment implements UserInfoView {
    MinePresenter presenter;
    /**
     * Null until bindUser runs; HeadClickListener uses it to choose between the login and
     * user-info screens.
     */
    UserBean user = null;


    private ImageView headImage;
    private ImageView headBigImage;
    private View appointmentLayout;
    private TextView appointmentCountView;
    private View collectLayout;
    private TextView collectionCountView;
    private View recordLayout;
    private TextView recordCountView;

    private View opinionLayout;
    private View headLayout;

    private TextView userNameView;
    private View settingLayout;
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Assigns the inherited rootView, which bindViews reads next.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, container, false);

        bindViews();

        bindListeners();

        return rootView;
    }

    private void bindViews() {
        headImage = (ImageView) rootView.findViewById(R.id.head);
        headBigImage = (ImageView) rootView.findViewById(R.id.head_big);
        settingLayout = rootView.findViewById(R.id.imv_setting);
        appointmentLayout = rootView.findViewById(R.id.appointment_ll);
        collectLayout = rootView.findViewById(R.id.collect_ll);
        recordLayout = rootView.findViewById(R.id.record_ll);
        opinionLayout = rootView.findViewById(R.id.opinion_ll);
        // Created here so that onResume, onHiddenChanged and the delayed runnables find it already
        // set.
        presenter = new MinePresenter(this,getActivity());
        userNameView = (TextView) rootView.findViewById(R.id.userName);
        appointmentCountView = (TextView) rootView.findViewById(R.id.numberOfAppointment);
        collectionCountView = (TextView) rootView.findViewById(R.id.numberOfCollection);
        recordCountView = (TextView) rootView.findViewById(R.id.numberOfRecord);
        headLayout = rootView.findViewById(R.id.head_ll);
    }

    private void bindListeners() {
        appointmentLayout.setOnClickListener(new AppointmentClickListener(this));
        opinionLayout.setOnClickListener(new OpinionClickListener(this));
        headLayout.setOnClickListener(new HeadClickListener(this));
        collectLayout.setOnClickListener(new CollectClickListener(this));
        recordLayout.setOnClickListener(new HistoryClickListener(this));
        settingLayout.setOnClickListener(new SettingClickListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("xxx", "onResume");
        // Assumes the host is HomeActivity; any other host fails this cast.
        HomeActivity homeActivity = (HomeActivity)getActivity();
        // User info is refreshed only when tab 3 is current, while favorites and remind orders are
        // refreshed on every resume.
        if(homeActivity.getCurrentTab() == 3) {
            presenter.refreshUserInfo();
            LogUtil.logVerbose("mxs","mxs ----");
        }
        presenter.syncRemoteFavoriteCount();
        presenter.countLocalRemindOrders();
        // A new Handler posts the watch-history count 500 ms later and keeps a reference to the
        // fragment until it runs.
        new Handler().postDelayed(new ResumeRefreshRunnable(this), 500);

    }

    @Override
    public void bindUser(UserBean userBean) {
        this.user = userBean;
    }

    @Override
    public void setGender(int type) {
        // Writes the raw number into the appointment count view, with no parentheses and no 99+
        // cap.
        appointmentCountView.setText("" + type);

    }

    @Override
    public void setLevel(int level) {
        collectionCountView.setText("" + level);

    }

    @Override
    public void setVipLevel(int level) {
        recordCountView.setText("" + level);

    }

    /**
     * The name, avatar and badge getters hand widgets to the presenter so that it can fill them
     * itself.
     */
    @Override
    public TextView getNameView() {
        return userNameView;
    }

    @Override
    public ImageView getAvatarView() {
        return headImage;
    }

    @Override
    public ImageView getBadgeView() {
        return headBigImage;
    }

    @Override
    public void showCollectCount(long num) {
        // A positive count shows the badge and zero or a negative count hides it. Text is
        // rewritten only for non-zero values, so 7 gives (7) and 150 gives (99+), while a hidden
        // zero badge keeps its old text.
        collectionCountView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num != 0) {
            String statusTip = num > 99 ? "99+" : "" + num;
            collectionCountView.setText("(" + statusTip + ")");
        }

    }

    @Override
    public void showWatchHistoryCount(long num) {
        LogUtil.logVerbose("mxs", "mxs showWatchHistoryCount=" + num);
        // Same badge rule as showCollectCount, applied to the record count.
        recordCountView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num != 0) {
            String statusTip = num > 99 ? "99+" : "" + num;
            recordCountView.setText("(" + statusTip + ")");
        }



    }

    @Override
    public void showAppointmentCount(long num) {
        // Same badge rule, applied to the appointment count.
        appointmentCountView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num != 0) {
            String statusTip =num > 99 ? "99+" : "" + num;
            appointmentCountView.setText("(" + statusTip + ")");
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view recounts remind orders now and watch history 500 ms later, but
        // unlike onResume it skips user info and favorites.
        if (!hidden) {
            // 进入状态刷新
            presenter.countLocalRemindOrders();
            new Handler().postDelayed(new HiddenRefreshRunnable(this), 500);
        }
    }
}
