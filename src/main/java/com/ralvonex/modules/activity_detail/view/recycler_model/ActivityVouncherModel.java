/*
 * An Epoxy row for an activity's campaign coupon. It shows the coupon's name, description and
 * code, plus a redeem button whose text, colour, clickability and background depend on the
 * coupon's use status. The holder stores the model bound to it last. Its single click listener is
 * set once in bindView, so it reads the listener and coupon code from that model at tap time.
 * updateData only swaps the result bean, and the new coupon appears on the next bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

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

public class ActivityVouncherModel extends EpoxyModelWithHolder<ActivityVouncherModel.Holder> {

    private RedeemVoucherClickListener mRedeemVoucherClickListener;
    /**
     * Its campaign_coupon is read on every bind and every click, so this bean and its
     * campaign_coupon must be non-null whenever the row is bound or tapped.
     */
    private SpecifcActivityBean2.ResultBean mResultBean;

    public ActivityVouncherModel(SpecifcActivityBean2.ResultBean resultBean,
                                 RedeemVoucherClickListener clickListener) {
        this.mResultBean = resultBean;
        mRedeemVoucherClickListener = clickListener;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override public void bind(Holder holder) {
        super.bind(holder);
        // The holder keeps this model so that the click listener, created once per holder, acts on
        // whichever model is bound now.
        holder.boundModel = this;
        SpecifcActivityBean2.ResultBean.CampaignCouponBean bean = mResultBean.campaign_coupon;

        bindInfoItem(bean.name, holder.couponPoint);
        bindInfoItem(bean.desc, holder.couponDesc);
        bindInfoItem(bean.code, holder.couponCode);

        // A use_status of 0 shows an active white redeem button. Any other value, for example 1,
        // shows the greyed redeemed state and makes the button unclickable.
        if (bean.use_status == 0) {
            holder.redeem.setText(R.string.speact_coupon_redeem);
            holder.redeem.setTextColor(ContextCompat.getColor(holder.redeem.getContext(),
                    R.color.white));
            holder.redeem.setClickable(true);
            holder.redeemLayout.setBackgroundResource(R.drawable.activity_page_redeem_bg);
        } else {
            holder.redeem.setText(R.string.speact_coupon_redeemed);
            holder.redeem.setTextColor(ContextCompat.getColor(holder.redeem.getContext(),
                    R.color.white_grape));
            holder.redeem.setClickable(false);
            holder.redeemLayout.setBackgroundResource(R.drawable.activity_page_redeemed_bg);
        }
    }

    public void updateData(SpecifcActivityBean2.ResultBean bean) {
        this.mResultBean = bean;
    }

    /**
     * Hides the view for a null or empty string, so a coupon lacking that field collapses its
     * line. Otherwise it sets the text and makes the view visible again, which matters when the
     * holder is reused.
     */
    private void bindInfoItem(String string, TextView textView) {
        if (TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(string);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override protected int getDefaultLayout() {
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

        @Override protected void bindView(View itemView) {
            couponPoint = itemView.findViewById(R.id.coupon_point);
            couponDesc = itemView.findViewById(R.id.coupon_title);
            couponCode = itemView.findViewById(R.id.coupon_code);
            redeem = itemView.findViewById(R.id.redeem);
            redeemLayout = itemView.findViewById(R.id.redeem_btn_layout);
            redeemBg = itemView.findViewById(R.id.redeem_bg);
            redeem.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // Only a tap on the redeem view reports, and only when a listener was supplied. The
            // code sent comes from the bound model's coupon at the moment of the tap.
            if (v.getId() == redeem.getId() && boundModel.mRedeemVoucherClickListener != null) {
                boundModel.mRedeemVoucherClickListener.onRedeemClick(boundModel.mResultBean.campaign_coupon.code);
            }
        }
    }

    public interface RedeemVoucherClickListener {
        void onRedeemClick(String couponCode);
    }
}
