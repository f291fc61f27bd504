/*
 * Shows a subclass-supplied view as a dialog pinned to the bottom of the screen, as wide as the
 * screen, with a transparent background and the BottomSheetAnimation style. onCreateView removes
 * the title bar, gets the layout from getLayoutView and hands the same view to initView before
 * returning it. onStart sets the window size from getDialogHeight, capped by getDialogMaxHeight.
 * After the first layout pass it resizes the window to the measured decor height, capped when the
 * configured height is positive. Subclasses override the two height hooks, and both default to
 * WRAP_CONTENT.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.R;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;

public abstract class BaseBottomSheetDialogFragment extends BaseDialogFragment {

    private View mRootView;

    /**
     * 设置显示的View
     *
     * @return View
     */
    public abstract View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化View
     */
    public abstract void initView(View view);

    /**
     * initView always receives exactly the view getLayoutView built, before onCreateView returns
     * it for attachment.
     */
    private View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = getLayoutView(inflater, container, savedInstanceState);
        initView(layoutView);
        return layoutView;
    }

    /**
     * A max of -1 or -2 (MATCH_PARENT or WRAP_CONTENT) means no cap. For example, height 1200 with
     * max 800 gives 800. With both defaults the result is WRAP_CONTENT (-2).
     */
    private int getHeight() {
        int maxHeight = getDialogMaxHeight(getContext());
        int height = getDialogHeight(getContext());
        if (maxHeight != -1 && maxHeight != -2) {
            return height > maxHeight ? maxHeight : height;
        } else {
            return height;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content view is installed,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = createView(inflater, container, savedInstanceState);
        return mRootView;
    }


    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 布局完成后按实际测量高度调整窗口高度，不超过设定高度
            window.getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so the resize runs only once, because setAttributes below
                    // causes another layout that would call this listener again.
                    v.removeOnLayoutChangeListener(this);
                    final int measuredHeight = v.getMeasuredHeight();
                    final WindowManager.LayoutParams lp = window.getAttributes();
                    // A non-positive getHeight (WRAP_CONTENT or MATCH_PARENT) skips the cap. For
                    // example, with getHeight 800 a measured 1000 becomes 800, and a measured 600
                    // stays 600.
                    if (getHeight() > 0 && measuredHeight > getHeight()) {
                        lp.height = getHeight();
                    } else {
                        lp.height = measuredHeight;
                    }
                    window.setAttributes(lp);
                }
            });
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.BottomSheetAnimation;
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtil.getScreenWidth(getContext()); // 设置成当前屏幕的宽度
            // This is only the starting height; the layout listener above replaces it once the
            // content has been measured.
            params.height = getHeight();
            window.setAttributes(params);
        }

        super.onStart();
    }

    public int getDialogHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogMaxHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
