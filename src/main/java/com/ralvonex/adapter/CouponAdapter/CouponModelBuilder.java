/*
 * Declares the chainable setters that configure one coupon row, each returning the builder so
 * calls can be strung together; CouponModel_ implements every one by returning itself. The
 * listener setters take callbacks typed to CouponModel_ and its CouponHolder. The data setters
 * fill the coupon, item type, usable and selected flags and the use-coupon callback, and the id,
 * layout and span overloads mirror those of Epoxy's base model.
 */
package com.ralvonex.adapter.CouponAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.account_external.bean.CouponEntity;

public interface CouponModelBuilder {
    CouponModelBuilder onBind(OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> epoxyModelBindListener);

    CouponModelBuilder onUnbind(OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> onModelUnboundListener);

    CouponModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> epoxyModelVisibilityChangedListener);

    CouponModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> epoxyModelVisibilityStateChangedListener);

    /**
     * Stored as the row's coupon; CouponModel_ compares it with equals, so an entity that is not
     * equal to the previous one marks the row as changed.
     */
    CouponModelBuilder mCoupon(CouponEntity entity);

    CouponModelBuilder mItemType(int viewType);

    /**
     * Whether the coupon can be used
     */
    CouponModelBuilder mUseable(boolean isUsedable);

    /**
     * Whether the coupon is selected
     */
    CouponModelBuilder mIsSelect(boolean isSelect);

    CouponModelBuilder mUseCoupon(PayUseCouponAdapter.UseCouponItf mUseCoupon);

    /**
     * Each id overload gives the row a stable Epoxy id, which the controller uses to match rows
     * across builds.
     */
    CouponModelBuilder id(long id);

    CouponModelBuilder id(@Nullable Number... ids);

    CouponModelBuilder id(long id1, long id2);

    CouponModelBuilder id(@Nullable CharSequence key);

    CouponModelBuilder id(@Nullable CharSequence key, long id);

    CouponModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... seriesKeys);

    CouponModelBuilder layout(@LayoutRes int layoutRes);

    CouponModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
