/*
 * Opens the fragment's H5 page when the subscribed-ids view is clicked. Logged-in users get an
 * empty id string, and guests get the ids of all locally stored subscriptions joined by commas.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

import java.util.List;

class SubscribedIdsClickListener implements View.OnClickListener {

    final LocalSubscribeFragment fragment;

    SubscribedIdsClickListener(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isLoggedIn()) {
            fragment.openH5Page("");
        } else {
            String idStr = "";
            StringBuffer idStrBuf = new StringBuffer();
            // The local table is read fresh on every click, so the ids match what is stored at
            // that moment.
            List<SubscribeLocalDBBean> localList = new SubscribeLocalDao(MyApplication.getInstance()).queryAll();
            for (SubscribeLocalDBBean local : localList) {
                idStrBuf.append(local.getWeMediaSid() + ",");
            }
            // drop the trailing comma
            if (idStrBuf.length() > 0) {
                // For example, sids 12 and 7 build "12,7,", which is cut to "12,7". An empty table
                // leaves idStr as "".
                idStr = idStrBuf.substring(0, idStrBuf.length() - 1);
            }
            fragment.openH5Page(idStr);
        }
    }
}
