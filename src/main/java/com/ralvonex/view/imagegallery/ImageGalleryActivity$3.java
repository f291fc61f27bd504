package com.ralvonex.view.imagegallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/* package */ class ImageGalleryActivity$3 extends AnimatorListenerAdapter {
    public ImageGalleryActivity activity;

    @Override
    public void onAnimationStart(final Animator animator) {
        ImageGalleryActivity.getImageDescLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
