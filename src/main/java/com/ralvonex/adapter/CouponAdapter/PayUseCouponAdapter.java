/*
 * Builds an Epoxy adapter list for choosing a payment coupon. It always starts with a redeem-code
 * row, can add a not-use row after it, and then adds coupon rows and an unusable-section title
 * either at the end or at positions the caller gives. Both the coupon rows and the not-use row
 * report choices through one UseCouponItf callback, and the redeem row reports through RedeemItf.
 * Coupons are looked up by code without regard to case or surrounding spaces. Lookups return a
 * position or -1, which callers can pass to showSplashWithPosition.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.CouponEntity;

public class PayUseCouponAdapter extends EpoxyAdapter {

    /**
     * The redeem and not-use rows are created once and reused. The not-use row is placed relative
     * to the redeem row, so the redeem row must already be in the list.
     */
    private RedeemModel_ mRedeemModel = new RedeemModel_();
    private NotUseModel_ mNotUseModel = new NotUseModel_();
    private UseCouponItf mUseCoupon;
    private RedeemModel.RedeemItf mRedeem;
    /**
     * The last coupon added through addCoupons as both selected and usable.
     * setSelectModelSelectState acts on it, and it is null until such a coupon is added.
     */
    private CouponModel_ mSelectCouponModel;

    public PayUseCouponAdapter(UseCouponItf use, RedeemModel.RedeemItf redeem) {
        super();
        // With diffing on, notifyModelsChanged in couponEmpty works out which rows changed, for
        // example the not-use row being hidden, instead of refreshing every row.
        this.enableDiffing();
        mUseCoupon = use;
        mNotUseModel.mUseCoupon(mUseCoupon);
        mRedeem = redeem;
        mRedeemModel.mRedeemItf(mRedeem);
        addModels(mRedeemModel);
    }


    public void showNotUse() {
        // Inserts the not-use row directly after the redeem row. Calling this twice inserts the
        // same model a second time.
        insertModelAfter(mNotUseModel, mRedeemModel);
    }

    public int addCoupons(CouponEntity entity, boolean useable, boolean isSelect) {
        // Appends at the current end. With only the redeem and not-use rows present, the first
        // coupon gets position 2, and that position is returned.
        int position = models.size();

        CouponModel_ model = new CouponModel_();
        model.mCoupon(entity).mIsSelect(isSelect).mItemType(0)
                .mUseable(useable).mUseCoupon(mUseCoupon);
        if (isSelect && useable) {
            mSelectCouponModel = model;
        }
        models.add(position, model);
        notifyItemInserted(position);
        return position;
    }

    /**
     * The position must lie between 0 and the current model count, as for List.add. Every later
     * row moves down by one.
     */
    public void addUnuseableCouponTitle(int position) {
        UnuseableCouponTitleModel_ model = new UnuseableCouponTitleModel_();
        model.mItemType(0);
        models.add(position, model);
        notifyItemInserted(position);
    }

    public void addUnuseableCoupon(CouponEntity entity, int position) {
        CouponModel_ model = new CouponModel_();
        model.mCoupon(entity).mIsSelect(false).mItemType(0)
                .mUseable(false).mUseCoupon(mUseCoupon);
        models.add(position, model);
        notifyItemInserted(position);
    }

    public void addUseableCoupon(CouponEntity entity, int position) {
        CouponModel_ model = new CouponModel_();
        model.mCoupon(entity).mIsSelect(false).mItemType(0)
                .mUseable(true).mUseCoupon(mUseCoupon);
        models.add(position, model);
        notifyItemInserted(position);
    }

    public void setSelectModelSelectState(boolean state) {
        if (mSelectCouponModel != null) {
            mSelectCouponModel.setSelectState(state);
        }
    }

    public void showSplashWithPosition(int position) {
        // Ignores -1 and any out-of-range position, and it does nothing for rows that are not
        // coupons.
        if (position > -1 && position < models.size()) {
            EpoxyModel model = models.get(position);
            if (model instanceof CouponModel_) {
                ((CouponModel_) model).showSplash();
            }
        }
    }

    public void setModelSelectState(String code, boolean state) {
        for (EpoxyModel model : models) {
            if (!(model instanceof CouponModel_)) {
                continue;
            }
            CouponModel_ couponModel = (CouponModel_) model;
            // Only the first coupon with a matching code is changed, even if the same code appears
            // in both the usable and unusable sections. For example, " SAVE10" matches "save10 ".
            // code must not be null.
            if (TextUtils.equals(code.toLowerCase().trim(), couponModel.mCoupon().code.trim().toLowerCase())) {
                couponModel.setSelectState(state);
                break;
            }
        }
    }

    public int getCouponCodeInUseablePosition(String code) {
        for (EpoxyModel model : models) {
            if (!(model instanceof CouponModel_)) {
                continue;
            }
            CouponModel_ couponModel = (CouponModel_) model;
            // Finds the first usable coupon with this code. The unusable variant below is the same
            // search but requires mUseable to be false.
            if (TextUtils.equals(code.toLowerCase().trim(), couponModel.mCoupon().code.toLowerCase().trim()) && couponModel.mUseable()) {
                return getModelPosition(couponModel);
            }
        }
        return -1;
    }

    public int getCouponCodeInUnuseablePosition(String code) {
        for (EpoxyModel model : models) {
            if (!(model instanceof CouponModel_)) {
                continue;
            }
            CouponModel_ couponModel = (CouponModel_) model;
            if (TextUtils.equals(code.toLowerCase().trim(), couponModel.mCoupon().code.toLowerCase().trim()) && !couponModel.mUseable()) {
                return getModelPosition(couponModel);
            }
        }
        return -1;
    }

    public void couponEmpty(boolean isEmpty) {
        if (isEmpty) {
            // Hiding keeps the row in the list. notifyModelsChanged then lets the diff update only
            // what changed.
            mNotUseModel.hide();
        } else {
            mNotUseModel.show();
        }
        notifyModelsChanged();
    }

    public interface UseCouponItf {
        void useCoupon(String useType, String code);
    }

}
