package com.ralvonex.modules.activity_detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tab label whose text turns bold while it is selected (TabLayout passes the tab's selected
 * state on to its custom view) and back to normal when not.
 */
public class SelectedBoldTextView extends AppCompatTextView {

    public SelectedBoldTextView(Context context) {
        super(context);
    }

    public SelectedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTypeface(Typeface.create(getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
