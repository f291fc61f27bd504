/*
 * Chaining builder interface for VoucherUnitCodeModel_, where every method returns the builder so
 * calls can be strung together. The listener types are bound to VoucherUnitCodeModel_ and its
 * ViewHolder, so callbacks receive the concrete model.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@EpoxyBuildScope
public interface VoucherUnitCodeModelBuilder {

    /**
     * The six id overloads offer alternative ways to set the model's identity, from numbers, text
     * keys or a mix of both.
     */
    VoucherUnitCodeModelBuilder id(long id);

    VoucherUnitCodeModelBuilder id(long id1, long id2);

    VoucherUnitCodeModelBuilder id(@Nullable Number... ids);

    VoucherUnitCodeModelBuilder id(@Nullable CharSequence key);

    VoucherUnitCodeModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    VoucherUnitCodeModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Each listener setter stores one callback, and a later call replaces the earlier one.
     */
    VoucherUnitCodeModelBuilder onBind(OnModelBoundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> callback);

    VoucherUnitCodeModelBuilder onUnbind(OnModelUnboundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> callback);

    VoucherUnitCodeModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> callback);

    VoucherUnitCodeModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> callback);

    /**
     * codeInfo, displayLanguage and expandEvent are declared NonNull, so callers must supply them;
     * codeClick, backgroundColor and spanSizeOverride accept null.
     */
    VoucherUnitCodeModelBuilder codeInfo(@NonNull VoucherCodeBean.CodeInfo codeInfo);

    VoucherUnitCodeModelBuilder displayLanguage(@NonNull String displayLanguage);

    VoucherUnitCodeModelBuilder codeClick(@Nullable Function3<? super String, ? super String, ? super String, Unit> codeClick);

    /**
     * expandEvent passes back a VoucherCodeBean.CodeInfo, the same type that is set through
     * codeInfo.
     */
    VoucherUnitCodeModelBuilder expandEvent(@NonNull Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent);

    VoucherUnitCodeModelBuilder expand(boolean expand);

    VoucherUnitCodeModelBuilder expandAnimator(boolean expandAnimator);

    VoucherUnitCodeModelBuilder paddingTopDp(int paddingTopDp);

    VoucherUnitCodeModelBuilder last(boolean last);

    VoucherUnitCodeModelBuilder backgroundColor(@Nullable String backgroundColor);

    VoucherUnitCodeModelBuilder hasShadow(boolean hasShadow);

    /**
     * layout takes a layout resource id, which the LayoutRes annotation lets lint check.
     */
    VoucherUnitCodeModelBuilder layout(@LayoutRes int layoutRes);

    VoucherUnitCodeModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
