/*
 * Declares the contracts for the live-show screen. The presenter does the server and chat-room
 * work, and the view receives audience counts, join outcomes and network errors as callbacks.
 */
package com.sylelio.liveshow.liveShow;

public class Contact {

    public interface View {
        void onAudienceCountUpdate(int audienceCount);//获取聊天室观众人数
        void onJoinChatroomSucceed();//成功进入聊天室
        void onJoinChatroomFailed();//加入聊天室失败
        void setAudienceCount(int audienceCount);//进入chatroom返回观众人数
        void showNetworkError();
    }

    public interface Presenter {
        void onStart();
        void onStop();
        void getAudienceCount(String liveId);
        void startWatching(String id);//进入该直播间
        void exitWatching(String mediaLiveId);//用户退出该直播间
        void joinChatroom(String targetId, String mediaLiveId, String userId, String jwt);//加入聊天室
    }
}
