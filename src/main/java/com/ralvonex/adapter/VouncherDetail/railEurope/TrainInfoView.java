/*
 * Compound view showing an optional title, a station route and a list of codes, one per line. The
 * constructor inflates view_train_info into itself, sets match-parent width, wrap-content height
 * and vertical orientation, then finds the three text views. The views are therefore ready before
 * setData or setTrainTitle is called.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvonex.R;

public class TrainInfoView extends LinearLayout {
    public TextView stationNameTv;
    public TextView codeTv;
    public TextView titleTv;

    public TrainInfoView(Context context) {
        this(context, null);
    }

    public final void bindViews() {
        titleTv = findViewById(R.id.train_info_title_tv);
        stationNameTv = findViewById(R.id.station_name_tv);
        codeTv = findViewById(R.id.code_tv);
    }

    /**
     * Joins with newlines and none after the last code: {"A","B"} gives "A\nB", and null or an
     * empty array gives an empty string.
     */
    public final String joinCodes(String[] codes) {
        StringBuilder builder = new StringBuilder();
        if (codes != null) {
            for (int i = 0; i < codes.length; i++) {
                builder.append(codes[i]);
                if (i < codes.length - 1) {
                    builder.append("\n");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Hides the title on every call, so any title must be set after the data.
     */
    public void setData(String stations, String[] codes) {
        titleTv.setVisibility(GONE);
        stationNameTv.setText(stations);
        codeTv.setText(joinCodes(codes));
    }

    public void setTrainTitle(String title) {
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(title);
    }

    public TrainInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_train_info, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        bindViews();

    }
}
