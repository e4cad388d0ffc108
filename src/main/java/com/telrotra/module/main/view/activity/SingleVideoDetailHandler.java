/*
 * Routes UI messages for the single video screen by their what code. The codes cover opening a
 * news item, rebuilding the list of related news and hot comments, reporting a comment, showing
 * the comment panel and expanding the full list. It runs on the looper of the thread that created
 * it.
 */
package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.module.main.bean.NewBean;

/**
 * 处理UI事件
 */
class SingleVideoDetailHandler extends Handler {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoDetailHandler(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj must be a NewBean; case 5 takes the same payload the same way.
            case 1: // 点击推荐的item
                NewBean recommendItem = (NewBean) msg.obj;
                activity.onNewsItemClick(recommendItem);
                break;
            case 2: // 相关新闻 、相关评论处理
                // The list is rebuilt from scratch each time, so a repeated message does not
                // duplicate rows.
                activity.newsCommentItems.clear();
                if (activity.relatedNews != null && activity.relatedNews.size() > 0) {
                    activity.addEmptyItem();
                    // With more than three related items, only three are added; otherwise the
                    // recommended list is added in full.
                    if (activity.relatedNews.size() > 3) {
                        activity.addRecommendItems(activity.relatedNews, 3);
                    } else {
                        activity.addRecommendItems(activity.recommendNews, activity.recommendNews.size());
                    }
                }
                activity.addHeaderItem();
                // 新闻填充
                activity.addNewsItems(activity.newsList, activity.newsList.size());
                // 加载评论数据
                if (activity.hotComments != null && activity.hotComments.size() > 0) {
                    // 评论的分割线
                    activity.addSectionHeader(activity.newsCommentItems);
                    // Example: five hot comments give a section header, three comments and a
                    // footer. Two give the header and both comments with no footer. With none, the
                    // comment section is skipped.
                    if (activity.hotComments.size() > 3) {
                        // 添加前三个评论
                        activity.addHighlightComments(activity.hotComments, 3, activity.newsCommentItems);
                        activity.addSectionFooter(activity.newsCommentItems);
                    } else {
                        // 评论少于三条的话，有几条显示几条
                        activity.addHighlightComments(activity.hotComments, activity.hotComments.size(), activity.newsCommentItems);
                    }
                }
                // 刷新列表
                activity.commentAdapter.notifyDataSetChanged();
                break;
            case 3: // 举报评论
                // msg.obj must carry the comment id as a String; the complaint screen opens with
                // type "comment".
                String commentId = (String) msg.obj;
                ComplaintActivity.start(activity, commentId, "comment", activity.plateId, activity.channelId);
                break;
            case 4: // 展示评论消息栏
                activity.showCommentPanel();
                break;
            case 5: // 加载播放详情
                activity.onNewsItemClick((NewBean) msg.obj);
                break;
            case 6: // 展开列表
                // Shows the full list in place of the video list;
                // SingleVideoHideErrorClickListener reverses this.
                activity.allLayout.setVisibility(View.VISIBLE);
                activity.videoListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
