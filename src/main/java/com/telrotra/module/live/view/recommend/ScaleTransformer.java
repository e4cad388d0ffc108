/*
 * Page transformer that squashes pages vertically by the square of their offset; position 1 gives
 * a scaleY of 1 - 0.000001 = 0.999999, and position 0 leaves the page unchanged.
 */
package com.telrotra.module.live.view.recommend;

import android.support.v4.view.ViewPager;
import android.view.View;

class ScaleTransformer implements ViewPager.PageTransformer {
final RecommendFragment2 owner;
	ScaleTransformer(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void transformPage(View page, float position) {
		float scale = Math.abs(position);
		scale = scale * scale;
		page.setScaleY(1 - (float) (0.000001 * scale));
	}
}
