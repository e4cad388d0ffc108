/*
 * Contract for a widget that displays a user profile: it binds a UserBean, exposes the avatar,
 * name and badge views, and shows levels, gender and activity counts.
 */
package com.telrotra.module.mine.view.userinfo;

import android.widget.ImageView;
import android.widget.TextView;

import com.telrotra.module.mine.bean.UserBean;

public interface UserInfoView {

    void bindUser(UserBean userBean);

    ImageView getAvatarView();

    TextView getNameView();

    ImageView getBadgeView();

    void setVipLevel(int i);

    void setLevel(int i);

    void showCollectCount(long count);

    void showWatchHistoryCount(long count);

    void showAppointmentCount(long count);

    void setGender(int gender);
}
