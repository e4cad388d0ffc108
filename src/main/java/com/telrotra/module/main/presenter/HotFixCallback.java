/*
 * Decides whether to download a patch. The server's patch description is compared with the update
 * time of the first locally stored patch. A download starts when there is no local time or the two
 * times differ.
 */
package com.telrotra.module.main.presenter;

import android.text.TextUtils;

import com.telrotra.common.bean.HotFixPatchBean;
import com.telrotra.common.bean.LocalHotFixPatchBean;
import com.telrotra.common.db.LocalHotFixPatchDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.DownloadUtils;

import org.json.JSONObject;

class HotFixCallback implements ResponseCallback {
    final AppStartPresenter presenter;

    HotFixCallback(AppStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Starts empty, so a missing local record and a record without a time both count as having
        // no local patch.
        String updateTime = "";
        LocalHotFixPatchDao dao = new LocalHotFixPatchDao(presenter.context);
        LocalHotFixPatchBean patch = dao.queryFirst();
        if (patch != null) {
            updateTime = patch.getUpdateTime();
        }
        HotFixPatchBean bean = ApiConfig.gson.fromJson(json.toString(), HotFixPatchBean.class);
        // Local "A" and server "A" skip the download. An empty local time, or "A" against "B",
        // starts it with the server's file URL and update time.
        if (TextUtils.isEmpty(updateTime) || !updateTime.equals(bean.getUpdateTime())) {
            DownloadUtils.startDownload(presenter.context, bean.getFileUrl(), bean.getUpdateTime());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
