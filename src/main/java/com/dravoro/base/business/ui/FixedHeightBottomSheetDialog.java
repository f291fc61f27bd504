/*
 * Fixes a bottom-sheet dialog's panel height and collapsed peek height each time the dialog
 * starts. Both sizes are stored at construction. onStart finds the Material sheet view, applies
 * the height unless it is 0, and applies the peek height only when it is positive. It then hands
 * the sheet's behavior to onBottomSheetBehaviorInitialed, so subclasses can tune it after these
 * settings.
 */
package com.dravoro.base.business.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 固定最大高度的底部弹窗：弹窗面板高度为 {@link #getMaxHeight()}（0 表示不限制），
 * 折叠时露出 peekHeight（0 表示用默认值）。行为对象就绪后回调 {@link #onBottomSheetBehaviorInitialed}。
 */
public class FixedHeightBottomSheetDialog extends BottomSheetDialog {

    private final int peekHeight;
    private final int maxHeight;

    public FixedHeightBottomSheetDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        // Theme 0 leaves the choice of theme to BottomSheetDialog.
        this(context, 0, peekHeight, maxHeight);
    }

    public FixedHeightBottomSheetDialog(@NonNull Context context, @StyleRes int theme, int peekHeight, int maxHeight) {
        super(context, theme);
        this.peekHeight = peekHeight;
        this.maxHeight = maxHeight;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    /**
     * 面板高度（px 或 ViewGroup.LayoutParams.WRAP_CONTENT）；0 表示保持布局自身的高度
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        int height = getMaxHeight();
        // WRAP_CONTENT is negative, not 0, so it is applied like a pixel height; only 0 keeps the
        // layout's own height.
        if (height != 0) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = height;
            sheet.setLayoutParams(params);
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // A peek height of 0 or below keeps the behavior's current peek height.
        if (getPeekHeight() > 0) {
            behavior.setPeekHeight(getPeekHeight());
        }
        onBottomSheetBehaviorInitialed(behavior);
    }

    /**
     * 面板的 BottomSheetBehavior 已配置好（每次 onStart）
     */
    public void onBottomSheetBehaviorInitialed(BottomSheetBehavior<View> behavior) {
    }
}
