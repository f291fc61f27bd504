/*
 * Fades the background of a LinearLayout inside a CoordinatorLayout in step with nested scrolling.
 * onStartNestedScroll accepts every nested scroll, so onNestedScroll runs for each scroll step.
 * There it adds the consumed vertical distance to a running total and maps that total onto a 0–255
 * background alpha over a range taken from a dimension resource.
 */
package com.ralvonex.modules.main_account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dravoro.R;

public class NewUserBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private Context context;
    private int scrolledY = 0;
    private int scrollOrigin = 0;
    private int scrollRange = 0;

    public NewUserBehavior() {
    }

    /**
     * Only this constructor sets context.
     */
    public NewUserBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returning true regardless of axes or scroll type subscribes to every nested scroll,
        // including horizontal ones; only the vertical delta is used later.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollOrigin = 0;
        // Recomputed on every call, so a change in the child's height takes effect on the next
        // scroll step.
        scrollRange = child.getContext().getResources().getDimensionPixelOffset(R.dimen.activity_info_max_height) - child.getHeight();
        // The total persists across calls and counts only consumed distance; scrolling back up
        // adds negative values and lowers it again.
        scrolledY += dyConsumed;
        // Fade the background in as the accumulated scroll moves through the range
        if (scrolledY <= scrollOrigin) {
            child.getBackground().setAlpha(0);
        } else if (scrolledY > scrollOrigin && scrolledY < scrollRange) {
            // Example: scrollRange 200 and scrolledY 50 gives 50 / 200 * 255 = 63.75, which rounds
            // to 64.
            int alpha = Math.round(((float) (scrolledY - scrollOrigin)) / scrollRange * 255);
            child.getBackground().setAlpha(alpha);
        } else if (scrolledY >= scrollRange) {
            child.getBackground().setAlpha(255);
        }
    }
}
