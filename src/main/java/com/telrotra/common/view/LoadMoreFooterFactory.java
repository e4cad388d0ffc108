package com.telrotra.common.view;

import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;

/**
 * 加载更多的底部布局
 */
public class LoadMoreFooterFactory implements com.chanven.lib.cptr.loadmore.f {

    private class FooterHolder implements com.chanven.lib.cptr.loadmore.f.b_2 {

        protected View footerView;
        protected TextView footerText;
        protected View.OnClickListener clickListener;

        @Override
        public void a(com.chanven.lib.cptr.loadmore.f.a_2 inflater, View.OnClickListener clickListener) {
            footerView = inflater.a(R.layout.foot_dark_layout);
            footerText = (TextView)footerView.findViewById(R.id.text);
            this.clickListener = clickListener;
            a();
        }

        @Override
        public void a() {
            footerText.setText("点击加载更多");
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void b() {
            footerText.setText("卫星正在定位中...");
            footerView.setOnClickListener(null);
        }

        @Override
        public void a(Exception e) {
            footerText.setText("加载失败，点击重新");
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void c() {
            footerText.setText("已经加载完毕");
            footerView.setOnClickListener(null);
        }

        @Override
        public void a(boolean b) {
            footerView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public com.chanven.lib.cptr.loadmore.f.b_2 a() {
        return new FooterHolder();
    }
}
