// Stand-in for RongCloud InformationNotificationMessage: a notice in the chat (the app puts JSON status texts in it).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {

    private final String message;

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    public String getMessage() {
        return message;
    }
}
