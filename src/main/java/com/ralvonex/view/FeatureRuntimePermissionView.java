/*
 * A full-screen white panel that inflates a permission introduction layout, looks up its option
 * rows, animation view and two action texts, and passes taps on those two texts to a single
 * ClickListener. The listener is optional: taps made while it is null do nothing. The option views
 * are only looked up here and are left public for callers to change.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvonex.R;

public class FeatureRuntimePermissionView extends ConstraintLayout {
    public TextView mEnterTv;
    public TextView mRequestPermissionTv;
    public View mLocationOptional;
    public View mStorageOptional;
    public View mCameraOptional;
    public View mNotificationOptional;
    public View mPermissionDesc;
    public LottieAnimationView mLottieAnimationView;

    public ClickListener mClickListener;

    public FeatureRuntimePermissionView(Context context) {
        this(context, null);
    }

    public FeatureRuntimePermissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureRuntimePermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view (true) makes the layout's views its children, so findView can
        // locate them.
        LayoutInflater.from(context).inflate(R.layout.view_feature_introduce_permission, this, true);
        // These params apply only if this view is added without params of its own.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Must run after inflation, since it looks up the inflated children.
        findView();
    }

    private void findView() {
        mEnterTv = (TextView) findViewById(R.id.enter_click_tv);
        mRequestPermissionTv = (TextView) findViewById(R.id.sure_click_tv);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.animview);
        mLocationOptional = findViewById(R.id.location_optional);
        mStorageOptional = findViewById(R.id.storage_optional);
        mCameraOptional = findViewById(R.id.camera_optional);
        mNotificationOptional = findViewById(R.id.notification_optional);
        mPermissionDesc = findViewById(R.id.permission_desc);

        // Adds the underline flag while keeping anti-aliasing and other
        // existing flags.
        mEnterTv.getPaint().setFlags(mEnterTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mEnterTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets taps before setClickListener do nothing.
                if (mClickListener != null) mClickListener.enterClickListener();
            }
        });
        mRequestPermissionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.requestClickListener();
            }
        });
    }


    /**
     * Passing null stops the taps from being passed on.
     */
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * enterClickListener is for the underlined enter text, and requestClickListener is for
     * sure_click_tv.
     */
    public interface ClickListener {
        public void enterClickListener();

        public void requestClickListener();
    }
}
