/*
 * Builds the coupon list from Epoxy models. The constructor adds a redeem input model first;
 * coupon cards, a title row for unusable coupons and an instruction block are added later on
 * demand. Each coupon is routed by its business_type either to a passphrase coupon model or to a
 * regular CouponModel_, and both kinds receive the shared use-coupon callback. Insertions go
 * straight into the models list and are followed by notifyItemInserted, so every position is an
 * index into that list, with the redeem model starting at 0. Callers can find a coupon's row by
 * its code and then ask that row to flash.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.account_external.bean.CouponEntity;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.CouponModel_;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.PassphraseCouponModel_;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.PromoInstructionModel;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.RedeemModel;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.RedeemModel_;
import com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model.UnuseableCouponTitleModel_;

import java.lang.ref.WeakReference;

public class UserCouponAdapter extends EpoxyAdapter {
    /**
     * The one redeem model is held here so that the constructor can add it and
     * getTopCouponEditTextView can reach its input field later.
     */
    private RedeemModel_ mRedeemModel = new RedeemModel_();
    private RedeemModel.UseCouponItf mUseCouponItf;
    /**
     * Null until setFragmentRef is called. Passphrase models copy this reference when they are
     * created, so setFragmentRef must run before coupons are added for them to receive it.
     */
    WeakReference<Fragment> mFragmentRef;

    public UserCouponAdapter(String defaultCode,
                             RedeemModel.UseCouponItf useCouponItf,
                             RedeemModel.RedeemItf redeemItf) {
        super();
        // Diffing is turned on before any model is added to the list.
        enableDiffing();

        mUseCouponItf = useCouponItf;
        mRedeemModel.defaultCode(defaultCode).mRedeemItf(redeemItf);
        // The redeem model becomes entry 0, and addCoupon appends every coupon after it.
        addModels(mRedeemModel);
    }

    /**
     * @return true 表示是 passphrase coupon。 并已经加入到 Adatper 里面去了
     */
    private boolean addPassphraseCouponModel(int position, CouponEntity coupon) {
        // Only an exact "passphrase_coupon" business_type takes this branch. A null or any other
        // type returns false, and the caller then builds a regular coupon card instead.
        if (TextUtils.equals("passphrase_coupon", coupon.business_type)) {
            PassphraseCouponModel_ model_ = new PassphraseCouponModel_();
            model_.mCoupon(coupon)
                    .mUseCoupon(mUseCouponItf)
                    .mItemType(1)
            .mUseable(coupon.usable)
            .mFragmentRef(mFragmentRef);
            models.add(position,model_);
            notifyItemInserted(position);
            return true;
        }
        return false;
    }

    private View getTopCouponEditTextView() {
        return mRedeemModel.getInputEditText();
    }

    public void addCoupon(CouponEntity coupon) {
        // Appends at the current end of the list. With only the redeem model present, size is 1,
        // so the first coupon goes to index 1.
        final int position = models.size();

        if (addPassphraseCouponModel(position, coupon)) {
            return;
        }

        CouponModel_ couponModel = new CouponModel_();
        couponModel.mCoupon(coupon)
                .mIsSelect(false)
                .mItemType(1)
                .mUseable(coupon.usable)
                .mUseCoupon(mUseCouponItf);
        models.add(position, couponModel);
        notifyItemInserted(position);
    }

    /**
     * The position must lie within 0..models.size(), because the list insert throws otherwise.
     * Passphrase coupons are routed the same way as in addCoupon.
     */
    public void addCouponsAtPosition(CouponEntity coupon, final int position) {
        if (addPassphraseCouponModel(position, coupon)) {
            return;
        }

        CouponModel_ couponModel = new CouponModel_();
        couponModel.mCoupon(coupon)
                .mIsSelect(false)
                .mItemType(1)
                .mUseable(coupon.usable)
                .mUseCoupon(mUseCouponItf);
        models.add(position, couponModel);
        notifyItemInserted(position);
    }

    public void addInstructionModel(Context context) {
        PromoInstructionModel model = new PromoInstructionModel(context);
        // Uses the base class addModel, which appends and notifies by itself, unlike the coupon
        // methods above that insert and notify by hand.
        addModel(model);
    }

    public void addUnuseableCouponTitle(final int position) {
        UnuseableCouponTitleModel_ model_ = new UnuseableCouponTitleModel_();
        model_.mItemType(1);
        models.add(position, model_);
        notifyItemInserted(position);
    }

    /**
     * Compares codes case-insensitively and ignores surrounding spaces, so " ABC" matches "abc".
     * Both campCode and each card's code are lower-cased, so neither may be null. Only regular
     * coupon cards are searched. The first match wins, and -1 means no card matched.
     */
    public int getCouponPosition(String campCode) {
        for (EpoxyModel<?> model : models) {
            if (model instanceof CouponModel_) {
                CouponModel_ couponModel = (CouponModel_) model;
                if (TextUtils.equals(campCode.toLowerCase().trim(),
                        couponModel.mCoupon().code.toLowerCase().trim())) {
                    return getModelPosition(couponModel);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the input of the first RedeemModel found in the list, or null when the list holds
     * none.
     */
    public EditText getInputEditText(){
        for (EpoxyModel<?> model : models) {
            if (model instanceof RedeemModel) {
                RedeemModel borderModel = (RedeemModel) model;
                return borderModel.getInputEditText();
            }
        }
        return null;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Makes the layout manager recycle its child views when the list is detached from the
        // window, so each bound row is unbound then rather than kept.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        }
    }

    public void setFragmentRef(Fragment fragmentRef) {
        mFragmentRef = new WeakReference<>(fragmentRef);
    }

    public void showSplashWithPosition(int position) {
        // Out-of-range positions are ignored, including the -1 that getCouponPosition returns.
        // Rows that are not regular coupon cards are also skipped.
        if (position > -1 && position < models.size()){
            EpoxyModel<?> model = models.get(position);
            if (model instanceof CouponModel_){
                ((CouponModel_)model).showSplash();
            }
        }
    }
}
