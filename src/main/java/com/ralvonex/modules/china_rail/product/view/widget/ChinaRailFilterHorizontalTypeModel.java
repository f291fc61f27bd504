/*
 * Epoxy model for one full-width filter row: a title, an optional attribute tag and a checkbox
 * that mirrors the option's select flag. A tap anywhere on the row flips the checkbox and passes
 * the group index, the option index and the new checked state to OnOptionOnClick, leaving the
 * receiver to update the data.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

public class ChinaRailFilterHorizontalTypeModel extends EpoxyModelWithHolder<ChinaRailFilterHorizontalTypeModel.ViewHolder> {
    ChinaRailInfoListBean.ResultBean.OptionBean mOptionBean;
    OnOptionOnClick mOnOptionOnClick;
    /**
     * The group index and the option index are passed back unchanged on every click, identifying
     * which option changed.
     */
    int mParentIndex;
    int mIndex;

    public ChinaRailFilterHorizontalTypeModel(int parentIndex, int index, ChinaRailInfoListBean.ResultBean.OptionBean data, OnOptionOnClick l) {
        mOptionBean = data;
        mOnOptionOnClick = l;
        mParentIndex = parentIndex;
        mIndex = index;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTextView.setText(mOptionBean.value);

        // The attribute text shows only when non-empty; the GONE branch also hides a tag left by
        // an earlier bind of a recycled view.
        if(!TextUtils.isEmpty(mOptionBean.attr)){
            holder.mSpeedTv.setText(mOptionBean.attr);
            holder.mSpeedTv.setVisibility(View.VISIBLE);
        }else{
            holder.mSpeedTv.setVisibility(View.GONE);
        }

        // The checkbox is made non-clickable and non-focusable so a tap on it falls through to the
        // row listener, instead of toggling on its own without the callback.
        holder.mCheckBox.setClickable(false);
        holder.mCheckBox.setFocusable(false);

        if(mOptionBean.select){
            holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);
        }

        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new state is read from the checkbox itself, so after a tap that unchecks it,
                // the next tap checks it again even if the model has not been rebound.
                if(holder.mCheckBox.isChecked()){
                    holder.mCheckBox.setChecked(false);
                    mOnOptionOnClick.OptionClick(mParentIndex,mIndex,false);
                }else{
                    holder.mCheckBox.setChecked(true);
                    mOnOptionOnClick.OptionClick(mParentIndex,mIndex,true);
                }
            }
        };

        holder.mItemView.setOnClickListener(o);
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTextView;
        CheckBox mCheckBox;
        TextView mSpeedTv;
        View mItemView;
        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mTextView = (TextView) itemView.findViewById(R.id.item_china_filter_title_tv);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.item_china_filter_cb);
            mSpeedTv = (TextView) itemView.findViewById(R.id.item_china_filter_speed);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_china_rail_filter_horizontal;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes this row fill a whole line in a grid layout.
        return totalSpanCount;
    }



}
