/*
 * Epoxy row that shows the chosen ICCID, or an add prompt when none is set, and routes taps to
 * SpecificAdapter.AdapterClickListener. bind picks one of two looks from mIccid. A non-empty value
 * shows the text from CommonUtil.getSplitIccid with the title and an expand icon. An empty or null
 * value shows the add title with an add icon and hides the title. The last bound holder is kept in
 * mHolder so that updateYSim can change the shown number in place.
 */
package com.ralvonex.adapter.specificActivity.ysim;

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
import com.ralvonex.adapter.specificActivity.SpecificAdapter;

public class TopUpChooseIccidModel extends EpoxyModelWithHolder<TopUpChooseIccidModel.ViewHolder> {
    private Context mContext;
    /**
     * Holds the most recent holder passed to bind, and stays null until the first bind.
     */
    public ViewHolder mHolder;
    private String mIccid;
    private final SpecificAdapter.AdapterClickListener mClickListener;

    public TopUpChooseIccidModel(Context context, String iccid, SpecificAdapter.AdapterClickListener clickListener) {
        mContext = context;
        mIccid = iccid;
        mClickListener = clickListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        if (!TextUtils.isEmpty(mIccid)) {
            holder.mIccidNoTv.setText(CommonUtil.getSplitIccid(mIccid));
            holder.mExpandMoreImage.setImageResource(R.drawable.icon_expandmore);
            holder.mIccidTitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.mIccidNoTv.setText(mContext.getString(R.string.ysim_activity_detail_add_ysim_title));
            holder.mIccidTitleTv.setVisibility(View.GONE);
            holder.mExpandMoreImage.setImageResource(R.drawable.icon_add_black);
        }
        // mIccid is read when the tap happens, not at bind. After updateYSim sets a value, a tap
        // therefore goes to onChooseIccidClick rather than onBindYSimClick.
        holder.mIccidClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    if (!TextUtils.isEmpty(mIccid)) {
                        mClickListener.onChooseIccidClick();
                    } else {
                        mClickListener.onBindYSimClick();
                    }
                }
            }
        });
    }

    /**
     * Only the number text is updated here, and the title visibility and icon stay as the last
     * bind set them until bind runs again. Before any bind the new value is only stored.
     */
    public void updateYSim(String iccid) {
        mIccid = iccid;
        if (mHolder != null) {
            mHolder.mIccidNoTv.setText(CommonUtil.getSplitIccid(mIccid));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_top_up_choose_iccid;
    }

    class ViewHolder extends EpoxyHolder {
        ImageView mExpandMoreImage;
        TextView mIccidNoTv;
        ConstraintLayout mIccidClickLayout;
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
