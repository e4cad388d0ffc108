/*
 * Minimal screen that shows layout_test and offers one public View handler, go, which opens
 * DiscoverActivity; the handler's signature suits an android:onClick binding. onDestroy requests a
 * garbage collection after normal teardown.
 */
package com.telrotra.module.main.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.module.discover.view.activity.DiscoverActivity;

public class TestActivity extends MyBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_test);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.gc is only a hint; the runtime may skip the collection.
		System.gc();
	}
	
	public void go(View v){
		startActivity(new Intent(TestActivity.this, DiscoverActivity.class));
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }
}
