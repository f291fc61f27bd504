/*
 * Epoxy row showing the chosen YSIM ICCID, formatted by CommonUtil.getSplitIccid, or an add-YSIM
 * prompt when none is set. Taps go to YsimOperationListener: to choose another ICCID when one is
 * set, or to bind a new card otherwise. updateYSim lets the owner swap the ICCID without a rebind
 * by writing through the holder kept from the last bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ysim;

import android.view.ViewParent;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.base.business.util.CommonUtil;

public class TopUpChooseIccidModel extends EpoxyModelWithHolder<TopUpChooseIccidModel.ViewHolder> {

    /**
     * Callbacks for the two tap outcomes. Each tap calls exactly one of them, or none when the
     * listener is null.
     */
    public interface YsimOperationListener{
        void onChooseIccidClick();
        void onBindYSimClick();
    }

    private Context mContext;
    private String mIccid;
    /**
     * Set on each bind to the holder just bound. updateYSim writes through it and does nothing
     * before the first bind.
     */
    public ViewHolder mHolder;
    private YsimOperationListener mYsimOperationListener;

    public TopUpChooseIccidModel(Context context, String iccid, YsimOperationListener mYsimOperationListener) {
        mContext = context;
        mIccid = iccid;
        this.mYsimOperationListener = mYsimOperationListener;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder= holder;
        if(!TextUtils.isEmpty(mIccid)){
            holder.mIccidNoTv.setText(CommonUtil.getSplitIccid(mIccid));
            holder.mExpandMoreImage.setImageResource(R.drawable.icon_expandmore);
            holder.mIccidTitleTv.setVisibility(View.VISIBLE);
        }else{
            holder.mIccidNoTv.setText(mContext.getString(R.string.ysim_activity_detail_add_ysim_title));
            holder.mIccidTitleTv.setVisibility(View.GONE);
            holder.mExpandMoreImage.setImageResource(R.drawable.icon_add_black);
        }
        holder.mIccidClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mYsimOperationListener != null){
                    // Reads mIccid at tap time, so after updateYSim the route switches at once,
                    // without a rebind.
                    if(!TextUtils.isEmpty(mIccid)){
                        mYsimOperationListener.onChooseIccidClick();
                    }else{
                        mYsimOperationListener.onBindYSimClick();
                    }
                }
            }
        });
    }

    /**
     * Only the number text changes here; the title's visibility and the icon keep their state from
     * the last bind. A row bound empty and then updated shows the number with the add icon and no
     * title until it is bound again.
     */
    public void updateYSim(String iccid){
        mIccid = iccid;
        if(mHolder != null){
            mHolder.mIccidNoTv.setText(CommonUtil.getSplitIccid(mIccid));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_top_up_choose_iccid;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mIccidNoTv;
        ConstraintLayout mIccidClickLayout;
        ImageView mExpandMoreImage;

        TextView mIccidTitleTv;

        @Override
        protected void bindView(View itemView) {
            mExpandMoreImage = itemView.findViewById(R.id.expand_more_image);
            mIccidNoTv = itemView.findViewById(R.id.iccid_no_tv);
            mIccidClickLayout = itemView.findViewById(R.id.iccid_click_layout);
            mIccidTitleTv = itemView.findViewById(R.id.iccid_title_tv);
        }
    }
}
