/*
 * Captures List<DiscoverMediaBean> as a Gson TypeToken so cached JSON can be parsed back into
 * typed beans.
 */
package com.telrotra.module.discover.view.fragment;

import com.telrotra.module.discover.bean.DiscoverMediaBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiscoverMediaListType extends TypeToken<List<DiscoverMediaBean>> {

	final DiscoverListFragment fragment;

	DiscoverMediaListType(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}
}
