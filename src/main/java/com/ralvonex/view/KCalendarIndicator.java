/*
 * Shows a month label between previous and next buttons and forwards taps on those buttons to a
 * listener of its own interface type. Each constructor runs initViews, which inflates the layout
 * into this view, caches the child views and wires the two buttons. setMonthIndication formats and
 * shows the label.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

public class KCalendarIndicator extends LinearLayout {

    public ImageButton preMonthButton, nextMonthButton;
    public TextView monthIndicationView;
    /**
     * This type is the nested interface below, not View.OnClickListener, which is why the button
     * listeners name View.OnClickListener in full.
     */
    public OnClickListener clickListener;

    public KCalendarIndicator(Context context) {
        super(context);
        initViews(context);
    }

    public KCalendarIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public KCalendarIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_calendar_indicator, this);
        setBackgroundResource(R.color.white);
        preMonthButton = (ImageButton) findViewById(R.id.pre_month);
        nextMonthButton = (ImageButton) findViewById(R.id.next_month);
        monthIndicationView = (TextView) findViewById(R.id.month_indication);

        preMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (clickListener != null) {
                    clickListener.onPreClick();
                }
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNextClick();
                }
            }
        });

    }

    public void setMonthIndication(int year, int month) {
        String firstLastDate;
        // The month is zero-padded to two digits and followed by a space, so month 3 gives "-03 "
        // and month 11 gives "-11 " after the year before CommonUtil formats it.
        if (month < 10)
            firstLastDate = CommonUtil.conversionDateFormatMonth(year + "-0" + month + " ", getContext());
        else
            firstLastDate = CommonUtil.conversionDateFormatMonth(year + "-" + month + " ", getContext());

        monthIndicationView.setText(firstLastDate);
    }

    /**
     * This overloads, rather than overrides, View's setOnClickListener. It only stores the
     * listener for the arrow buttons and sets no click handler on the indicator itself.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener{
        void onPreClick();
        void onNextClick();
    }
}
