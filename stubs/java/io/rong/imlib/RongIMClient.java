// Stand-in for RongCloud IMLib RongIMClient: a local chat service; rooms live in this process and keep their messages.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As with the real service, a sent message reaches the other members of the room, not the
 * sender's own receive listener; the sender learns of it through the send callback. Joining a
 * room delivers up to historyCount of its latest messages to the receive listener. There is no
 * token server: connect accepts any non-empty token and reports it as the user id. Callbacks run
 * on the main looper.
 */
public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, List<Message>> rooms = new HashMap<>();

    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener receiveMessageListener;
    private static String userId;
    private String chatRoomId;

    public static void init(Context context, String appKey) {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                userId = token;
                changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(userId);
            }
        });
        return instance;
    }

    public void joinChatRoom(final String roomId, final int historyCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                chatRoomId = roomId;
                callback.onSuccess();
                List<Message> history = room(roomId);
                int first = Math.max(0, history.size() - historyCount);
                for (int i = first; i < history.size() && receiveMessageListener != null; i++) {
                    receiveMessageListener.onReceived(history.get(i), history.size() - 1 - i);
                }
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (roomId != null && roomId.equals(chatRoomId)) {
                    chatRoomId = null;
                }
                callback.onSuccess();
            }
        });
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (userId == null || !message.getTargetId().equals(chatRoomId)) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                    return;
                }
                room(chatRoomId).add(message);
                callback.onSuccess(message);
            }
        });
    }

    public void logout() {
        chatRoomId = null;
        userId = null;
        post(new Runnable() {
            @Override
            public void run() {
                changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static List<Message> room(String roomId) {
        List<Message> messages = rooms.get(roomId);
        if (messages == null) {
            messages = new ArrayList<>();
            rooms.put(roomId, messages);
        }
        return messages;
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2), NOT_IN_CHATROOM(23406);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), DISCONNECTED(2);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
