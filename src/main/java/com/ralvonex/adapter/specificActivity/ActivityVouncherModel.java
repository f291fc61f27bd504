/*
 * Renders an activity's campaign coupon: name, description and code, each hidden when empty, plus
 * a redeem button whose text, colour, clickability and background follow use_status. bind records
 * the model in the holder, and the holder's click handler reads the listener and coupon through
 * that reference. updateData swaps the bean, and the new data only appears once bind runs again.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

/**
 * 活动优惠卷信息
 */
public class ActivityVouncherModel extends EpoxyModelWithHolder<ActivityVouncherModel.Holder> {
    private SpecifcActivityBean2.ResultBean mResultBean;
    private SpecificAdapter.AdapterClickListener mAdapterClickListener;

    public ActivityVouncherModel(SpecifcActivityBean2.ResultBean resultBean, SpecificAdapter.AdapterClickListener adapterClickListener) {
        mResultBean = resultBean;
        mAdapterClickListener = adapterClickListener;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        // Points the holder at this model so a click on a recycled holder reports this model's
        // coupon and listener, not those of a model it showed earlier.
        holder.boundModel = this;

        // campaign_coupon is read without a null check, so this model must only be built for beans
        // that carry a coupon.
        SpecifcActivityBean2.ResultBean.CampaignCouponBean bean = mResultBean.campaign_coupon;

        bindInfoItem(bean.name, holder.couponPoint);
        bindInfoItem(bean.desc, holder.couponDesc);
        bindInfoItem(bean.code, holder.couponCode);
        // Only use_status 0 counts as redeemable. Any other value shows the redeemed text in grey
        // and turns off clicks on the button.
        if (bean.use_status == 0) {
            holder.redeem.setText(R.string.speact_coupon_redeem);
            holder.redeem.setTextColor(ContextCompat.getColor(holder.redeem.getContext(), R.color.white));
            holder.redeem.setClickable(true);
            holder.redeemLayout.setBackgroundResource(R.drawable.activity_page_redeem_bg);
        } else {
            holder.redeem.setText(R.string.speact_coupon_redeemed);
            holder.redeem.setTextColor(ContextCompat.getColor(holder.redeem.getContext(), R.color.white_grape));
            holder.redeem.setClickable(false);
            holder.redeemLayout.setBackgroundResource(R.drawable.activity_page_redeemed_bg);
        }

    }

    /**
     * Only replaces the stored bean. The views change after the model is bound again.
     */
    public void updateData(SpecifcActivityBean2.ResultBean resultBean) {
        mResultBean = resultBean;
    }

    /**
     * Null or empty text hides the view; otherwise it is shown with the text.
     */
    private void bindInfoItem(String lable, TextView labelTv) {
        if (TextUtils.isEmpty(lable)) {
            labelTv.setVisibility(View.GONE);
        } else {
            labelTv.setText(lable);
            labelTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_vouncher_info;
    }


    class Holder extends EpoxyHolder implements View.OnClickListener {

        TextView couponPoint;
        TextView couponDesc;
        TextView couponCode;
        TextView redeem;
        LinearLayout redeemLayout;
        View redeemBg;
        ActivityVouncherModel boundModel;


        @Override
        protected void bindView(View itemView) {
            couponPoint = (TextView) itemView.findViewById(R.id.coupon_point);
            couponDesc = (TextView) itemView.findViewById(R.id.coupon_title);
            couponCode = (TextView) itemView.findViewById(R.id.coupon_code);
            redeem = (TextView) itemView.findViewById(R.id.redeem);
            redeemLayout = (LinearLayout) itemView.findViewById(R.id.redeem_btn_layout);
            redeemBg = itemView.findViewById(R.id.redeem_bg);
            redeem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();//获取到点击的View 的id。
            // Only the redeem button is registered, and it passes on the coupon of the currently
            // bound model.
            if (viewId == redeem.getId()) {
                if (boundModel.mAdapterClickListener != null) {//监听不为空
                    boundModel.mAdapterClickListener.onRedeemClick(boundModel.mResultBean.campaign_coupon);//设置点击事务处理
                }
            }
        }
    }
}
