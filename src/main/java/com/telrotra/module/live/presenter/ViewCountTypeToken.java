/*
 * Gson type token whose getType() yields List<LiveListItemBean>, letting ViewCountCallback parse a
 * typed list despite generic erasure.
 */
package com.telrotra.module.live.presenter;

import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ViewCountTypeToken extends TypeToken<List<LiveListItemBean>>
{

    final ViewCountCallback owner;

    ViewCountTypeToken(ViewCountCallback viewcountcallback)
    {
        owner = viewcountcallback;
    }
}
