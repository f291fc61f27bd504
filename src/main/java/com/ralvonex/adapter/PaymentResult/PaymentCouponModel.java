/*
 * Shows a payment-result card that offers coupons. On bind it builds a name line whose coupon
 * count and campaign title are colored, picks a singular or plural label, and sets a button that
 * opens the promotion list. The campaign id is read from the result on bind and sent with both the
 * appear and the click tracking events.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.userinfo.PromotionActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.KButton;

public class PaymentCouponModel extends EpoxyModelWithHolder<PaymentCouponModel.ViewHolder> {

	private PayResultBean result;
    private Context mContext;
	public String mCampaignId;

	public PaymentCouponModel(PayResultBean result,Context mContext) {
		this.result = result;
        this.mContext = mContext;
    }
	
	@Override
	protected int getDefaultLayout() {
		return R.layout.view_pay_result_coupon;
	}
	
	@Override
	protected ViewHolder createNewHolder(ViewParent parent) {
		return new ViewHolder();
	}
	/**
	 * Takes two span columns whatever the grid's total span count is.
	 */
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return 2;
	}

	@Override
	public void bind(ViewHolder holder) {
		super.bind(holder);

        // The count is 0 when campaign_coupons is null, while campaign_coupon must be non-null for
        // its title to be read.
        initCouponName(result.result.campaign_coupons!=null?result.result.campaign_coupons.size():0,result.result.campaign_coupon.coupon_campaign_title,holder);
        holder.mBtnCounpon.setText(R.string.payresult_coupon_check);
        // With a null id the listener always takes the promotion-list branch.
        holder.mBtnCounpon.setOnClickListener(new CouponClickListener(null));

		// Stored in a field because the click listener reads it later, when the button is tapped.
		this.mCampaignId = result.result.coupon_campaign_id;
		GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Cross Sell Coupons Appeared", mCampaignId,true);

	}

	private void initCouponName(int couponNum, String couponName, ViewHolder holder) {
		String name = "";
		// Only counts above 1 use the plural strings, so 0 and 1 both use the singular ones.
		if (couponNum > 1) {
			name = mContext.getResources().getString(R.string.payresult_coupons_name
					, String.valueOf(couponNum), couponName);
			holder.mTvCouponLable.setText(R.string.payresult_coupons_lable);
		} else {
			name = mContext.getResources().getString(R.string.payresult_coupon_name
					, String.valueOf(couponNum), couponName);
			holder.mTvCouponLable.setText(R.string.payresult_coupon_lable);
		}
		
		SpannableString spanText = new SpannableString(name);
		// indexOf finds the first occurrence of each piece, so for a count of 12 found at index 4
		// the span covers [4, 6). A -1 means the text lacks that piece, and no span is set for it.
		int couponNumIndex = name.indexOf(String.valueOf(couponNum));
		int couponNumLen = String.valueOf(couponNum).length();
		int couponNameIndex = name.indexOf(couponName);
		int couponNameLen = couponName.length();
		if (couponNumIndex != -1)
			spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.dialog_choice_icon_color)), couponNumIndex, couponNumIndex + couponNumLen
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (couponNameIndex != -1)
			spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.dialog_choice_icon_color)), couponNameIndex, couponNameIndex + couponNameLen
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		holder.mTvCouponName.setText(spanText);
	};

	/**
	 * Caches the name, label and button views, which are found once per inflated item.
	 */
	class ViewHolder extends EpoxyHolder {

		private KTextView mTvCouponName;
		private KTextView mTvCouponLable;
		private KButton mBtnCounpon;

		@Override
		protected void bindView(View itemView) {
			mTvCouponName = (KTextView) itemView.findViewById(R.id.payresult_tv_coupon_name);
			mTvCouponLable = (KTextView) itemView.findViewById(R.id.payresult_tv_coupon_lable);
			mBtnCounpon = (KButton) itemView.findViewById(R.id.payresult_btn_coupon);
		}
	}


	/**
	 * Opens the promotion list when no activity id is given,
	 * otherwise opens the given activity.
	 */
	private class CouponClickListener implements View.OnClickListener {
		private String id;

		public CouponClickListener(String id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			// TextUtils.isEmpty treats a null id and an empty id alike, and both open
			// PromotionActivity.
			if (TextUtils.isEmpty(id)) {
				mContext.startActivity(new Intent(mContext,PromotionActivity.class));
				AnalyticDecorator.sendActivityEvent("PaySuccess", "CheckNow", null, null);
			} else {
				ActivityDetailActivity.goSpecifcActivity(mContext, id);
				AnalyticDecorator.sendActivityEvent("PaySuccess", "BookNow", null, null);
			}

			// Sent for both branches, after the screen is started.
			GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Cross Sell Coupons Clicked", mCampaignId);
		}
	}

}
