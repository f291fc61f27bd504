/*
 * Abstract dialog fragment that builds a FixedHeightBottomSheetDialog with a resolved maximum
 * height and peek height, and passes the sheet's BottomSheetBehavior to an overridable hook. Each
 * height comes from its pixel getter or, when that returns -1, from a ratio of the screen height.
 * The default ratios are 0, which makes the sheet size to its content.
 */
package com.dravoro.base.business.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.Px;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dravoro.base.business.R;

public abstract class FixedHeightBottomSheetDialogFragment extends AppCompatDialogFragment {

    /**
     * Holds the dialog from the most recent onCreateDialog.
     */
    private FixedHeightBottomSheetDialog dialog;

    public int getStyle() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int maxHeight = getMaxHeight();
        // Example: a 2000 px screen with a ratio of 0.6 gives 1200 px; the cast truncates, so any
        // ratio below 1/2000 gives 0.
        if (maxHeight == -1) {
            maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * getMaxHeightRatio());
        }
        // Zero, whether from a ratio of 0 or from getMaxHeight itself, means content height.
        if (maxHeight == 0) {
            maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int peekHeight = getPeekHeight();
        if (peekHeight == -1) {
            peekHeight = (int) (getResources().getDisplayMetrics().heightPixels * getPeekHeightRatio());
        }
        // Resolved after the maximum, so a zero peek copies it, including WRAP_CONTENT.
        if (peekHeight == 0) {
            peekHeight = maxHeight;
        }
        dialog = new FixedHeightBottomSheetDialog(getContext(), getStyle(), peekHeight, maxHeight) {

            // The anonymous dialog subclass relays the behavior to the fragment's hook once the
            // dialog has set it up.
            @Override
            public void onBottomSheetBehaviorInitialed(BottomSheetBehavior<View> behavior) {
                FixedHeightBottomSheetDialogFragment.this.onBottomSheetBehaviorInitialed(behavior);
            }
        };
        return dialog;
    }

    public void onBottomSheetBehaviorInitialed(BottomSheetBehavior<View> behavior) {

    }

    /**
     * 配置菜单最大高度值 优先于 {@link FixedHeightBottomSheetDialogFragment#getMaxHeightRatio()}.
     *
     * @return 菜单最大高度值
     */
    @Px
    public int getMaxHeight() {
        return -1;
    }

    /**
     * 配置菜单最大高度的占比 需要 getMaxHeight() 返回 -1 值生效.
     *
     * @return 菜单最大高度的占比
     */
    @FloatRange(from = 0, to = 1)
    public float getMaxHeightRatio() {
        return getHeightRatio();
    }

    /**
     * 配置菜单默认显示高度值，优先于 {@link FixedHeightBottomSheetDialogFragment#getPeekHeightRatio()}.
     *
     * @return 默认显示高度
     */
    @Px
    public int getPeekHeight() {
        return -1;
    }

    /**
     * 配置菜单默认显示高度的占比,优先级低于 {@link FixedHeightBottomSheetDialogFragment#getPeekHeight()}.
     *
     * @return 默认显示高度占比
     */
    @FloatRange(from = 0, to = 1)
    public float getPeekHeightRatio() {
        return getHeightRatio();
    }

    /**
     * 菜单高度占屏幕高度的比例，作为最大高度与默认显示高度占比的默认值；0 表示按内容高度.
     *
     * @return 菜单高度占比
     */
    @FloatRange(from = 0, to = 1)
    protected float getHeightRatio() {
        return 0;
    }
}
