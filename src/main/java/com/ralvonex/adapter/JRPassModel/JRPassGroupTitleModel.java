/*
 * Epoxy model for a section title: bind sets the text on the layout's root TextView and styles it
 * for home or search results, with an optional background.
 */
package com.ralvonex.adapter.JRPassModel;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.ralvonex.R;

public class JRPassGroupTitleModel extends SimpleEpoxyModel {

    public TextView titleView;
    public String title;
    public int style;
    public int backgroundRes;
    public static final int HOME_RESULT_TITLE_STYLE   = 0;
    public static final int SEARCH_RESULT_TITLE_STYLE = 1;

    public JRPassGroupTitleModel(String title, int style) {
        // A backgroundRes of 0 means bind sets no background.
        this(title, style, 0);
    }

    public JRPassGroupTitleModel(String title, int style, int backgroundRes) {
        super(R.layout.view_jrpass_group_title);
        this.title = title;
        this.style = style;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void bind(View view) {
        super.bind(view);

        // Nothing is set if the layout root is not a TextView.
        if(view instanceof TextView) {
            titleView = (TextView) view;

            titleView.setText(title);

            // Home style is 18 sp in black; every other style value, including
            // SEARCH_RESULT_TITLE_STYLE, gets 14 sp in black_54.
            if(style == HOME_RESULT_TITLE_STYLE) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.black));
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.black_54));
            }

            // Only positive resource ids are applied; otherwise the layout's own background stays.
            if(backgroundRes > 0)
                titleView.setBackgroundResource(backgroundRes);
        }
    }
}
