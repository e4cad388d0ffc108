/*
 * Callback contract for a media list view: replace the whole list, update one item at a position,
 * append items, or clear the list.
 */
package com.telrotra.module.discover.view.discoverlist.contract;

import com.telrotra.module.discover.bean.DiscoverMediaBean;

import java.util.List;

public interface MediaView {
    void onMediaListUpdated(List<DiscoverMediaBean> medias);

    void onMediaItemUpdated(DiscoverMediaBean media, int position);

    void onMediaListAppended(List<DiscoverMediaBean> medias);

    void clearMediaList();
}
