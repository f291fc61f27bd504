/*
 * Declares the fluent setters that configure a PassphraseCouponModel; each returns the builder so
 * calls can be chained. The attribute setters carry the same names as the model's @EpoxyAttribute
 * fields. The other methods set the layout, the lifecycle and visibility listeners, the ids and
 * the span size.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.account_external.bean.CouponEntity;

import java.lang.ref.WeakReference;

/**
 * A builder interface to generate {@link PassphraseCouponModel} models.
 */
@EpoxyBuildScope
public interface PassphraseCouponModelBuilder {
    /**
     * The listener receives the model and its PassphraseHolder once binding has happened.
     */
    PassphraseCouponModelBuilder onBind(
            OnModelBoundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder>
                    listener);

    PassphraseCouponModelBuilder onUnbind(
            OnModelUnboundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder>
                    listener);

    PassphraseCouponModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder>
                    listener);

    PassphraseCouponModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder>
                    listener);

    /**
     * Overrides the layout that getDefaultLayout supplies, so any replacement must contain every
     * view id that PassphraseHolder looks up.
     */
    PassphraseCouponModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Required, because bind reads the coupon without a null check.
     */
    PassphraseCouponModelBuilder mCoupon(CouponEntity mCoupon);

    PassphraseCouponModelBuilder mItemType(int mItemType);

    PassphraseCouponModelBuilder mUseable(boolean mUseable);

    PassphraseCouponModelBuilder mIsSelect(boolean mIsSelect);

    /**
     * The fragment is passed already wrapped in a WeakReference, matching the model field.
     */
    PassphraseCouponModelBuilder mFragmentRef(WeakReference<Fragment> mFragmentRef);

    PassphraseCouponModelBuilder mUseCoupon(RedeemModel.UseCouponItf mUseCoupon);

    /**
     * Epoxy compares ids to tell items apart between updates, so each coupon needs a distinct id;
     * the overloads differ only in how the id is composed.
     */
    PassphraseCouponModelBuilder id(@Nullable CharSequence key);

    PassphraseCouponModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    PassphraseCouponModelBuilder id(long id);

    PassphraseCouponModelBuilder id(long id1, long id2);

    PassphraseCouponModelBuilder id(@Nullable Number... ids);

    PassphraseCouponModelBuilder id(@Nullable CharSequence key, long id);

    PassphraseCouponModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
