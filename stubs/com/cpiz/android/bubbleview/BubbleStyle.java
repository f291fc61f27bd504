// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): what a
// bubble-shaped view offers: an arrow side, fill and border.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {

    enum ArrowDirection {
        None,
        Left,
        Up,
        Right,
        Down
    }

    void setArrowDirection(ArrowDirection arrowDirection);

    /** Where along its side the arrow points, in the view's x (Up/Down) or y (Left/Right). */
    void setArrowTo(float position);

    void setFillColor(int fillColor);

    void setBorderColor(int borderColor);

    void setBorderWidth(float borderWidth);
}
