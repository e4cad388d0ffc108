/*
 * Click handler for lookLayout whose onClick does nothing, so taps there reach no
 * ItemActionListener callback.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener(NewsListAdapter newsListAdapter) {
        adapter = newsListAdapter;
    }

    final NewsListAdapter adapter;

    public void onClick(View view) {

    }

}
