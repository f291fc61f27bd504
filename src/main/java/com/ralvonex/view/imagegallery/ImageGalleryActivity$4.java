package com.ralvonex.view.imagegallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/* package */ class ImageGalleryActivity$4 extends AnimatorListenerAdapter {
    public ImageGalleryActivity activity;

    @Override
    public void onAnimationStart(final Animator animator) {
        ImageGalleryActivity.getCloseImage(this.activity).setVisibility(View.VISIBLE);
    }
}
