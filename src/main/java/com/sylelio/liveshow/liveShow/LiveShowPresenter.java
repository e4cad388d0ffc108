/*
 * Does the live-show screen's server and chat-room work and reports the results to the view.
 * Between onStart and onStop, a Handler on the main looper polls the audience count every five
 * seconds. Each poll uses the last liveId passed to getAudienceCount. Joining runs as a chain:
 * joinChatroom stores the room id and fetches a token, createRyUser connects with it and sets the
 * current user, then joinChatRoom enters the stored room and announces the arrival. A failure
 * reported at any step calls onJoinChatroomFailed.
 */
package com.sylelio.liveshow.liveShow;

import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.text.TextUtils;

import com.sylelio.liveshow.third.rongyunim.LiveKit;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LiveShowPresenter implements Contact.Presenter {

    final Contact.View mvpView;
    private String roomId;
    Handler updateHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, which gives a five-second period until onStop removes it.
     */
    private Runnable updateAudienceCountTask = new Runnable() {
        @Override
        public void run() {
            getAudienceCount(liveId);
            updateHandler.postDelayed(this, 5*1000);
        }
    };
    /**
     * Holds the last non-empty id passed to getAudienceCount. Until then it is null, and each poll
     * returns early but the task still reschedules.
     */
    String liveId;

    public LiveShowPresenter(Contact.View view) {
        this.mvpView = view;
    }

    @Override
    public void onStart() {
        // The first poll comes five seconds after onStart, not at once. Calling onStart twice
        // without onStop posts a second self-repeating chain.
        updateHandler.postDelayed(updateAudienceCountTask, 5*1000);
    }

    @Override
    public void onStop() {
        updateHandler.removeCallbacks(updateAudienceCountTask);
    }


    @Override
    public void getAudienceCount(String liveId) {
        // An empty id leaves liveId unchanged, so polling keeps using the previous id.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        this.liveId = liveId;
        Map<String, String> params = new HashMap<>();

        // 请求方式 0：GET
        VolleyRequests.sendJsonRequest(0, ApiConfig.currentCountUrl + liveId, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt gives 0 when the field is missing, and that 0 is passed on to the view.
                int currentCount = response.optInt("currentCount");
                mvpView.onAudienceCountUpdate(currentCount);
            }

            // A failed poll leaves the view's count unchanged; the next attempt follows five
            // seconds later.
            @Override
            public void onFailure(ErrorResponeBean errorResponeBean) {
            }
        });
    }

    @Override
    public void startWatching(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("isRepeat", "1");
        // 请求方式 1：POST
        VolleyRequests.sendJsonRequest(1, ApiConfig.joinLivingRoomUrl, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFailure(ErrorResponeBean errorResponeBean) {

            }
        });
    }

    @Override
    public void exitWatching(String mediaLiveId) {
        Map<String, String> params = new HashMap<>();
        params.put("mediaLiveId", mediaLiveId);
        // The reply is ignored whether the call succeeds or fails, just as in startWatching.
        VolleyRequests.sendJsonRequest(1, ApiConfig.leaveLiveRoomUrl, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFailure(ErrorResponeBean errorResponeBean) {

            }
        });
    }

    @Override
    public void joinChatroom(String targetId, String mediaLiveId, String userId, String jwt) {
        // Stored before the request because joinChatRoom reads it only after the token and connect
        // callbacks. A later call overwrites it.
        roomId = targetId;
        Map<String, String> params = new HashMap<>();

        params.put("mediaLiveId", mediaLiveId);
        // Without a user id, only mediaLiveId is sent, and the jwt is dropped too.
        if (!TextUtils.isEmpty(userId)) {
            params.put("id", userId);
            params.put("jwt", jwt);
        }
        VolleyRequests.sendJsonRequest(1, ApiConfig.createRyTokenUrl, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String token = response.optString("token");
                String rongUserName = response.optString("userName");
                String rongUserAvatar = response.optString("avatarUrl");
                int count = response.optInt("count");

                // The count reaches the view before the connection is attempted, so the view gets
                // it even if joining fails later.
                mvpView.setAudienceCount(count);
                createRyUser(token, rongUserName, rongUserAvatar);
            }

            @Override
            public void onFailure(ErrorResponeBean errorResponeBean) {
                mvpView.onJoinChatroomFailed();
            }
        });
    }


    final void createRyUser(String token, final String rongUserName, final String rongUserAvatar) {
        LiveKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                mvpView.onJoinChatroomFailed();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                mvpView.onJoinChatroomFailed();
            }

            @Override
            public void onSuccess(String s) {
                // Builds the current user from the id returned by connect and the name and avatar
                // from the token reply.
                LiveKit.setCurrentUser(new UserInfo(s, rongUserName, Uri.parse(rongUserAvatar)));
                joinChatRoom();
            }
        });
    }

    final void joinChatRoom() {
        LiveKit.joinChatRoom(roomId, 50, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The view is told of success before the arrival notice is sent, and the outcome
                // of the send is not checked here.
                mvpView.onJoinChatroomSucceed();
                InformationNotificationMessage informationNotificationMessage = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", "comming");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON text becomes the notice content; if put had thrown, the empty object
                // "{}" would be sent instead.
                informationNotificationMessage = InformationNotificationMessage.obtain(jsonObject.toString());

                LiveKit.sendMessage(informationNotificationMessage);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                mvpView.onJoinChatroomFailed();
            }
        });
    }

}
