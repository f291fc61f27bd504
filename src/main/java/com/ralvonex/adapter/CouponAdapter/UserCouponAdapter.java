/*
 * Builds a coupon list on Epoxy's EpoxyAdapter. A redeem-code input model is added first. Coupon
 * rows and a title for unusable coupons are inserted into the shared models list, each with a
 * matching insert notification. Callers can find a coupon's position by its code and make that row
 * show its splash, and every coupon row is wired to the same UseCouponItf.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.CouponEntity;

public class UserCouponAdapter extends EpoxyAdapter {
    private PayUseCouponAdapter.UseCouponItf mUseCouponItf;

    private RedeemModel_ mRedeemModel = new RedeemModel_();

    /**
     * The redeem model is added before any coupon, so it sits at index 0 and every position given
     * to the insert methods counts it.
     */
    public UserCouponAdapter(String defaultRedeemDesc, PayUseCouponAdapter.UseCouponItf mUseCouponItf, RedeemModel.RedeemItf mRedeemItf) {
        enableDiffing();
        this.mUseCouponItf = mUseCouponItf;
        mRedeemModel.defaultCode(defaultRedeemDesc).mRedeemItf(mRedeemItf);
        addModels(mRedeemModel);
    }
    private View getTopCouponEditTextView() {
        return mRedeemModel.getInputEditText();
    }

    public void addCouponsAtPosition(CouponEntity newCoupon,int position) {
        CouponModel_ couponModel = new CouponModel_();
        couponModel.mCoupon(newCoupon).mIsSelect(false).mItemType(1).mUseable(newCoupon.usable).mUseCoupon(mUseCouponItf);
        // Inserting straight into models needs the matching notifyItemInserted, or the
        // RecyclerView is not told about the new row.
        models.add(position,couponModel);
        this.notifyItemInserted(position);
    }
    public void addCoupon(CouponEntity newCoupon) {
        // Appending at models.size(), e.g. index 4 when four models exist, puts the coupon last.
        int size = models.size();
		CouponModel_ couponModel = new CouponModel_();
		couponModel.mCoupon(newCoupon).mIsSelect(false).mItemType(1).mUseable(newCoupon.usable).mUseCoupon(mUseCouponItf);
		models.add(size,couponModel);
		this.notifyItemInserted(size);
    }

    public void addUnuseableCouponTitle(int position) {
        UnuseableCouponTitleModel_ couponModel = new UnuseableCouponTitleModel_();
        couponModel.mItemType(1);
        models.add(position,couponModel);
        this.notifyItemInserted(position);
    }

    /**
     * Compares lower-cased, trimmed codes, so " AB12 " matches "ab12", and returns the first
     * match's position or -1. Both couponCode and each coupon's code must be non-null.
     */
    public int getCouponPosition(String couponCode) {
        for (EpoxyModel epoxyModel:models){
            if (epoxyModel instanceof CouponModel_){
                CouponModel_ couponModel = (CouponModel_) epoxyModel;

                if (TextUtils.equals(couponCode.toLowerCase().trim(),couponModel.mCoupon().code.toLowerCase().trim())){
                    return getModelPosition(couponModel);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first RedeemModel's input field, or null when none is in the list.
     */
    public EditText getInputEditText() {
        for (EpoxyModel epoxyModel:models){
            if (epoxyModel instanceof RedeemModel){
                RedeemModel redeemModel = (RedeemModel) epoxyModel;
                return redeemModel.getInputEditText();
            }
        }
        return null;
    }
    public void showSplashWithPosition(int position) {

        // Positions outside the list, such as -1 from getCouponPosition, and rows that are not
        // coupons are ignored.
        if (position > -1 && position <models.size()){

            EpoxyModel epoxyModel = models.get(position);
            if (epoxyModel instanceof  CouponModel_){
                CouponModel_ CouponModel = (CouponModel_) epoxyModel;
               CouponModel.showSplash();
            }
        }

    }

    public void addInstructionModel(Context context) {
        addModel(new PromoInstructionModel(context));
    }
}
