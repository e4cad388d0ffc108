/*
 * Loads the avatar result from a Volley image request into the presenter's profile header, and
 * shows the bundled default head image when no bitmap arrives or the request fails.
 */
package com.telrotra.module.mine.account;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;

class AvatarImageListener implements ImageLoader.ImageListener {
    final MinePresenter presenter;

   AvatarImageListener(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean z) {
        // Volley can call onResponse with a null bitmap before the image has loaded, so that case
        // also shows the default head image.
        if(response.getBitmap()!=null){
            presenter. view.getAvatarView().setImageBitmap(response.getBitmap());
        }else{
            presenter. view.getAvatarView().setImageResource(R.drawable.head);
        }
        
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter. view.getAvatarView().setImageResource(R.drawable.head);
    } 
}
