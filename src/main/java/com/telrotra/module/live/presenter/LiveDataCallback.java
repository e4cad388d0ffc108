/*
 * Turns the recommended-live response into two lists for the view: recommendList and otherList.
 * Each item's avatarUrl holds a JSON string, which is parsed into a photo bean, and its relative
 * video validity is turned into an absolute expiry time. Both lists are delivered together or not
 * at all.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.LiveListPhotoBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class LiveDataCallback implements ResponseCallback {
    final LiveDataPresenter presenter;

    LiveDataCallback(LiveDataPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            Type type = new LiveDataType(this).getType();
            // Both lists share one type token. A missing key throws, and the view gets onListError.
            List<LiveListBean> recommendList = ApiConfig.gson.fromJson(jsonObject.getString("recommendList"), type);
            List<LiveListBean> otherList = ApiConfig.gson.fromJson(jsonObject.getString("otherList"), type);
            // For a null or empty avatarUrl the photo bean is left unset; any other value must
            // parse as LiveListPhotoBean JSON.
            for (int i = 0; i < recommendList.size(); i++) {
                if (recommendList.get(i).getAvatarUrl() != null) {
                    if (!"".equals(recommendList.get(i).getAvatarUrl())) {
                        recommendList.get(i).setLiveListPhotoBean(ApiConfig.gson.fromJson(recommendList.get(i).getAvatarUrl(), LiveListPhotoBean.class));
                    }
                }
                // 计算视频过期时间点
                if (recommendList.get(i).getVideoValidTime() != -1) {
                    // The stored value becomes now + remaining ms, for example 30000 read at
                    // 1,000,000 gives 1,030,000; -1 stays as the never-expires mark.
                    recommendList.get(i).setVideoValidTime(recommendList.get(i).getVideoValidTime() + System.currentTimeMillis());
                }
            }
            // The same steps are repeated for otherList; each item reads the clock at its own
            // moment, so expiries can differ by a few ms.
            for (int i = 0; i < otherList.size(); i++) {

                if (otherList.get(i).getAvatarUrl() != null) {
                    if (!"".equals(otherList.get(i).getAvatarUrl())) {
                        otherList.get(i).setLiveListPhotoBean(ApiConfig.gson.fromJson(otherList.get(i).getAvatarUrl(), LiveListPhotoBean.class));
                    }
                }
                // 计算视频过期时间点
                if (otherList.get(i).getVideoValidTime() != -1) {
                    otherList.get(i).setVideoValidTime(otherList.get(i).getVideoValidTime() + System.currentTimeMillis());
                }
            }
            presenter.view.onListLoaded(recommendList, otherList);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one bad avatar string, drops both lists; null marks a parse
            // error, unlike the ErrorResponeBean given on network failure.
            presenter.view.onListError(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
        presenter.view.onListError(errorResponseBean);
    }
}
