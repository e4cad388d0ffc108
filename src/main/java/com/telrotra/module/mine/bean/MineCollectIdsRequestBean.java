/*
 * A serializable holder for a list of CollectIdTimeBean rows under the field name favoriteList;
 * the list is stored and returned as given, with no copy made.
 */
package com.telrotra.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MineCollectIdsRequestBean implements Serializable{
    private List<CollectIdTimeBean> favoriteList;

    public List<CollectIdTimeBean> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<CollectIdTimeBean> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
