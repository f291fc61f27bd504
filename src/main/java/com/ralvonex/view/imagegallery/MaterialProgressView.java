package com.ralvonex.view.imagegallery;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Material-style circular loading spinner shown while a gallery image loads; start() spins it,
 * stop() halts it (the owner hides the view).
 */
public class MaterialProgressView extends AppCompatImageView {

    private final CircularProgressDrawable progressDrawable;

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        // the gallery pages are black, so the spinner is white
        progressDrawable.setColorSchemeColors(Color.WHITE);
        setScaleType(ScaleType.CENTER);
        setImageDrawable(progressDrawable);
    }

    public void start() {
        if (!progressDrawable.isRunning()) {
            progressDrawable.start();
        }
    }

    public void stop() {
        progressDrawable.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        progressDrawable.stop();
        super.onDetachedFromWindow();
    }
}
