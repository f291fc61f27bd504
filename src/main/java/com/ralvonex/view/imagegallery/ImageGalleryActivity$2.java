package com.ralvonex.view.imagegallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/* package */ class ImageGalleryActivity$2 extends AnimatorListenerAdapter {
    public ImageGalleryActivity activity;

    @Override
    public void onAnimationEnd(final Animator animator) {
        ImageGalleryActivity.getCloseImage(this.activity).setVisibility(View.GONE);
    }
}
