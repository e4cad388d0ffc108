package com.sylelio.liveshow.third.rongyunim;

import android.content.Context;
import android.os.Handler;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's wrapper over RongCloud IMLib for the live-show chat room: one connection, one room and
 * one current user. Every registered Handler gets each message's content as msg.obj:
 * MESSAGE_ARRIVED for one from the room (the history replayed on joining, then new ones),
 * MESSAGE_SENT for one this user sent, once the service accepted it.
 */
public class LiveKit {

    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SENT = 1;
    /** The app key of the RongCloud account; a placeholder, the local chat stand-in takes any. */
    private static final String APP_KEY = "rongcloud-app-key";

    private static final List<Handler> eventHandlers = new CopyOnWriteArrayList<>();
    private static UserInfo currentUser;
    private static String roomId;

    public static void init(Context context) {
        RongIMClient.init(context, APP_KEY);
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                handleEvent(MESSAGE_ARRIVED, message.getContent());
                return false;
            }
        });
    }

    public static void addEventHandler(Handler handler) {
        eventHandlers.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** The sender every message sent from now on carries. */
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static void joinChatRoom(String chatRoomId, int historyCount, RongIMClient.OperationCallback callback) {
        roomId = chatRoomId;
        RongIMClient.getInstance().joinChatRoom(chatRoomId, historyCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /** Sends to the joined room as the current user; a failed send reaches no handler. */
    public static void sendMessage(MessageContent content) {
        content.setUserInfo(currentUser);
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                handleEvent(MESSAGE_SENT, message.getContent());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }

    private static void handleEvent(int what, MessageContent content) {
        for (Handler handler : eventHandlers) {
            handler.obtainMessage(what, content).sendToTarget();
        }
    }
}
