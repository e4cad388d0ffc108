/*
 * Click handler that only shows a fixed toast text; it changes no state and sends no request.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.ToastUtil2;

class PraiseClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  PraiseClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    ToastUtil2.show(this.activity, "点赞");
  }
}
