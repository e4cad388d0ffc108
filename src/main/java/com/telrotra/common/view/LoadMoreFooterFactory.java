/*
 * Supplies footer views for a load-more list: each madeLoadMoreView call returns a fresh
 * FooterHolder that inflates layoutId through the library's FootViewAdder. The holder switches its
 * text and click handling as the list moves between normal, loading, failed and no-more states.
 * Holders read the factory's layoutId, loadingText and noMoreText at the moment they run, so
 * changing those fields before init or a state switch takes effect.
 */
package com.telrotra.common.view;

import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;

/**
 * 加载更多的底部布局
 */
public class LoadMoreFooterFactory implements com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory {

    int layoutId = R.layout.foot_dark_layout;
    String loadingText = "卫星正在定位中...";
    String noMoreText = "已经加载完毕";

    /**
     * init must run first, because every other method uses footerView and footerText set there.
     */
    private class FooterHolder implements com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory.ILoadMoreView {

        protected View footerView;
        protected TextView footerText;
        protected View.OnClickListener clickListener;

        @Override
        public void init(com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory.FootViewAdder inflater, View.OnClickListener clickListener) {
            footerView = inflater.addFootView(layoutId);
            footerText = (TextView)footerView.findViewById(R.id.text);
            this.clickListener = clickListener;
            showNormal();
        }

        @Override
        public void showNormal() {
            footerText.setText("点击加载更多");
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showLoading() {
            footerText.setText(loadingText);
            // Clearing the listener while loading, and again at no-more, keeps taps from starting
            // another load; normal and fail states restore the listener passed to init.
            footerView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception e) {
            footerText.setText("加载失败，点击重新");
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showNomore() {
            footerText.setText(noMoreText);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean b) {
            footerView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory.ILoadMoreView madeLoadMoreView() {
        return new FooterHolder();
    }
}
