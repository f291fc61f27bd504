/*
 * Epoxy model for a half-width filter option chip, laid out two per row in a grid. On bind, its
 * selected state follows the option's select flag; a tap flips that state and reports the group
 * index, the option index and the new state to OnOptionOnClick. The position passed in as
 * parentPosition decides which side of the row gets the wider outer margin.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

public class ChinaRailFilterVerticalTypeModel extends EpoxyModelWithHolder<ChinaRailFilterVerticalTypeModel.ViewHolder> {
    ChinaRailInfoListBean.ResultBean.OptionBean mOptionBean;
    int mParentIndex;
    /**
     * Position of this chip among its siblings; even and odd values choose the left-column or
     * right-column margins.
     */
    int mModelIndex;
    int mIndex;
    OnOptionOnClick mOnOptionOnClick;

    public ChinaRailFilterVerticalTypeModel(int parentIndex, int index ,ChinaRailInfoListBean.ResultBean.OptionBean data,int parentPosition,OnOptionOnClick l){
        mOptionBean = data;
        mModelIndex = parentPosition;
        mParentIndex = parentIndex;
        mIndex = index;
        mOnOptionOnClick = l;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Margins are applied first, so a recycled view takes this chip's column spacing before
        // its content is set.
        setViewLayoutParams(holder);
        holder.mTextView.setText(mOptionBean.value);

        if(mOptionBean.select){
            holder.mTextView.setSelected(true);
        }else{
            holder.mTextView.setSelected(false);
        }

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current state is read from the view, so repeated taps alternate between true
                // and false in the callback.
                if(holder.mTextView.isSelected()){
                    holder.mTextView.setSelected(false);
                    mOnOptionOnClick.OptionClick(mParentIndex,mIndex,false);
                }else{
                    holder.mTextView.setSelected(true);
                    mOnOptionOnClick.OptionClick(mParentIndex,mIndex,true);
                }
            }
        });
    }
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Half of the grid's spans, so two chips fit in a row; with 4 spans each chip takes 2,
        // while an odd count such as 3 gives 1 by integer division.
        return totalSpanCount/2;
    }

    private void setViewLayoutParams(ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.mItemView.getLayoutParams();

        // Margins change only when the item's params support margins; otherwise the view keeps the
        // spacing from its layout.
        if(params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;

            // Even positions sit in the left column, with 16 on the outer left and 4 toward the
            // neighbour; odd positions mirror this with 4 on the left and 16 on the right; both
            // get 8 on top and 0 below, each value passed through CommonUtil.dip2px.
            if(mModelIndex % 2 == 0) {
                lp.leftMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 16);
                lp.topMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 8);
                lp.rightMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 4);
                lp.bottomMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 0);
            }else{
                lp.topMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 8);
                lp.rightMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 16);
                lp.leftMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 4);
                lp.bottomMargin = CommonUtil.dip2px(holder.mItemView.getContext(), 0);
            }
        }
    }
    class  ViewHolder extends EpoxyHolder{
        TextView mTextView;
        View mItemView;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mTextView = (TextView) itemView.findViewById(R.id.option_item_tv);
        }
    }
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_china_rail_filter_vertica;
    }
}
