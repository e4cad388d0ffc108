/*
 * Gson type token whose getType() yields List<LiveListItemBean>, so ViewListCallback can
 * deserialize typed list elements despite erasure.
 */
package com.telrotra.module.live.presenter;

import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ViewListTypeToken extends TypeToken<List<LiveListItemBean>>
{

    final ViewListCallback owner;

    ViewListTypeToken(ViewListCallback viewlistcallback)
    {
        owner = viewlistcallback;
    }
}
