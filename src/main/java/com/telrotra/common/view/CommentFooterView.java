package com.telrotra.common.view;

import com.example.touchtv.R;

/**
 * Load-more footer for the light lists, like LoadMoreFooterFactory, with texts the screen can set
 * (e.g. "已显示全部评论" when there is no more).
 */
public class CommentFooterView extends LoadMoreFooterFactory {

    public CommentFooterView() {
        layoutId = R.layout.foot_light_layout;
        loadingText = "正在加载中...";
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }
}
