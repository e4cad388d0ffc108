/*
 * Turns a handler message whose what code is 3 into opening the complaint screen for a comment,
 * passing the comment id from msg.obj along with the activity's plate and channel ids.
 */
package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler
{
    final BaseCommentActivity activity;

    CommentHandler(BaseCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 3://举报
                String commId = (String) msg.obj;
                ComplaintActivity.start(activity, commId, "comment",
                        activity.plateId, activity.channelId);
                break;
        }
    }
}
