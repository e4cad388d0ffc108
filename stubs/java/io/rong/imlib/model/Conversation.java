// Stand-in for RongCloud IMLib Conversation: only the chat-room conversation type.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { CHATROOM }
}
