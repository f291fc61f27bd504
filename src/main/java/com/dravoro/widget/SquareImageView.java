/*
 * Rounded image view that keeps itself square by measuring its height with the same spec as its
 * width.
 */
package com.dravoro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 正方形的ImageView
 */
public class SquareImageView extends RoundedImageView {

    public SquareImageView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as both specs, so the height follows the width. An exact 200px
        // width gives a 200px height, and any height from the layout is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
