/*
 * Infers soft keyboard show and hide from changes in the visible display height of the activity
 * window, checked on every global layout pass of the decor view. The first pass only records a
 * baseline. Later passes report a change only when the height moves by more than 200 pixels, and
 * then adopt the new height as the baseline.
 */
package com.dravoro.base_library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘的弹起与收起
 */
public class SoftKeyBoardListener {


    public static void bindListener(Activity activity, final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        final View decorView = activity.getWindow().getDecorView();
        // A single-element array lets the lambda update the remembered height across passes for
        // this binding.
        final int[] lastHeight = {0};

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            int nowHeight = rect.height();

            if (lastHeight[0] == 0) {
                lastHeight[0] = nowHeight;
                return;
            }

             if (lastHeight[0] == nowHeight) return;

            // E.g. a drop from 1800 to 1000 reports a show with 800; a 150-pixel shift is ignored
            // and leaves the baseline unchanged.
            if (lastHeight[0] - nowHeight > 200) {//这一步这里边，说明现在变短了，弹起键盘
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(lastHeight[0] - nowHeight);
                }
                lastHeight[0] = nowHeight;
            } else if (nowHeight - lastHeight[0] > 200) {//说明键盘高度变高了一些，键盘消失了
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(nowHeight - lastHeight[0]);
                }
                lastHeight[0] = nowHeight;
            }

        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
