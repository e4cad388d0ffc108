/*
 * Fetches the next page for DiscoverFragment according to its loadState. State 1 pages the plain
 * news list; state 2 pages subscribed news from the sid of the last loaded item. Any other state
 * does nothing.
 */
package com.telrotra.module.discover.view.fragment;

class LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final DiscoverFragment newsFragment;

    LoadMoreListener(DiscoverFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void loadMore() {
        if (newsFragment.loadState == 1) {
            newsFragment.presenter.loadMore(newsFragment.newsList);
        } else if (newsFragment.loadState == 2) {
            // Needs a non-empty newsList, since the last element is read.
            newsFragment.presenter.loadSubscribedNewsPage(newsFragment.subscribeList, newsFragment.newsList.get(newsFragment.newsList.size() - 1).getSid());
        }
    }
}
