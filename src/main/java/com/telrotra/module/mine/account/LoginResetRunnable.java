/*
 * Resets the profile header to its signed-out state: default avatar, the log-in prompt as the
 * name, and no bound user. MinePresenter posts it to run on its Handler's thread.
 */
package com.telrotra.module.mine.account;

import com.example.touchtv.R;

class LoginResetRunnable implements Runnable {
    final MinePresenter presenter;

   LoginResetRunnable( MinePresenter param) {
        this.presenter = param;
    }

    @Override
    public void run() {
        presenter. view.getAvatarView().setImageResource(R.drawable.head);
        presenter. view.getNameView().setText("立即登录");
        presenter. view.bindUser(null);
        presenter. view.getAvatarView().setImageResource(R.drawable.head);
    }
}
