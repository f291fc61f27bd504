/*
 * An Epoxy row that shows the chosen date text and passes taps on it to a callback. The model
 * keeps the latest text and the holder it was last bound to. When a holder is bound,
 * setSelectDateText updates the view at once. Otherwise it stores the text until the next bind
 * applies it.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ActivitySelectDateModel extends EpoxyModelWithHolder<ActivitySelectDateModel.ViewHolder> {

    private ActivitySelectDateCallBack mSelectDateCallBack;
    private CharSequence mSelectedDateStr;
    /**
     * This is the last holder passed to bind. It is null until the first bind, so
     * setSelectDateText checks for null before touching the view.
     */
    private ViewHolder mViewHolder;

    public ActivitySelectDateModel(ActivitySelectDateCallBack selectDateCallBack) {
        mSelectDateCallBack = selectDateCallBack;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        // Reapplies the stored text, so text set before any view existed shows up once the row is
        // bound.
        setSelectDateText(mSelectedDateStr);
    }

    public void setSelectDateText(CharSequence selectedDateStr) {
        this.mSelectedDateStr = selectedDateStr;
        if (mViewHolder != null) {
            mViewHolder.mSelectDateTv.setText(mSelectedDateStr);
        }
    }

    class ViewHolder extends EpoxyHolder {

        TextView mSelectDateTv;

        @Override protected void bindView(@NonNull View itemView) {
            mSelectDateTv = itemView.findViewById(R.id.tv_select_date);
            mSelectDateTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The callback given to the constructor may be null, and in that case a tap
                    // does nothing.
                    if (mSelectDateCallBack != null) {
                        mSelectDateCallBack.onCheckAvailableDateClick();
                    }
                }
            });
        }
    }

    @Override protected int getDefaultLayout() {
        return R.layout.model_activity_detail_select_date;
    }

    public interface ActivitySelectDateCallBack {
        void onCheckAvailableDateClick();
    }
}
