// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): a popup
// holding a bubble view, shown beside an anchor view with the bubble's arrow pointing at it.
// It can close when touched, when touched outside, or after a delay.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    private final BubbleStyle bubbleView;
    private long delayMillis;
    private final Runnable dismissRunnable = this::dismiss;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelOnTouch(true);
        setCancelOnTouchOutside(true);
    }

    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? v -> dismiss() : null);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Closes the popup this long after it is shown; 0 keeps it open. */
    public void setCancelOnLater(long delay) {
        this.delayMillis = delay;
    }

    /** Shows the popup beside anchor on the given side, margin pixels away, arrow towards the anchor. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection arrowDirection, int margin) {
        bubbleView.setArrowDirection(arrowDirection);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int anchorCenterY = location[1] + anchor.getHeight() / 2;
        int screenWidth = anchor.getRootView().getWidth();
        int x;
        int y;
        switch (arrowDirection) {
            case Down:
                x = anchorCenterX - width / 2;
                y = location[1] - height - margin;
                break;
            case Left:
                x = location[0] + anchor.getWidth() + margin;
                y = anchorCenterY - height / 2;
                break;
            case Right:
                x = location[0] - width - margin;
                y = anchorCenterY - height / 2;
                break;
            case Up:
            default:
                x = anchorCenterX - width / 2;
                y = location[1] + anchor.getHeight() + margin;
                break;
        }
        if (screenWidth > 0) {
            x = Math.max(0, Math.min(x, screenWidth - width));
        }
        if (arrowDirection == BubbleStyle.ArrowDirection.Up || arrowDirection == BubbleStyle.ArrowDirection.Down) {
            bubbleView.setArrowTo(anchorCenterX - x);
        } else {
            bubbleView.setArrowTo(anchorCenterY - y);
        }
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
        content.removeCallbacks(dismissRunnable);
        if (delayMillis > 0) {
            content.postDelayed(dismissRunnable, delayMillis);
        }
    }

    @Override
    public void dismiss() {
        getContentView().removeCallbacks(dismissRunnable);
        super.dismiss();
    }
}
