/*
 * Declares the chainable setup calls for a title row model. Each method sets one property or
 * callback and returns the builder, so calls can be strung together before the model is added to a
 * controller. The text values title, titleEn and language are declared non-null, while
 * backgroundColor may be null.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to reduce boilerplate code. This class is implemented by {@link Location2TitleModel_}.
 */
@EpoxyBuildScope
public interface Location2TitleModelBuilder {

    /**
     * Each setter returns the builder type rather than void, which lets a Java chain or a Kotlin
     * builder block keep configuring the same instance.
     */
    Location2TitleModelBuilder title(@NonNull String title);

    Location2TitleModelBuilder titleEn(@NonNull String titleEn);

    Location2TitleModelBuilder language(@NonNull String language);

    Location2TitleModelBuilder hasShadow(boolean hasShadow);

    /**
     * Unlike the text setters, this one accepts null.
     */
    Location2TitleModelBuilder backgroundColor(@Nullable String backgroundColor);

    /**
     * The id overloads give the row its identity for list diffing, and any one of them may be
     * used.
     */
    Location2TitleModelBuilder id(long id);

    Location2TitleModelBuilder id(long id1, long id2);

    Location2TitleModelBuilder id(@Nullable CharSequence key);

    Location2TitleModelBuilder id(@Nullable CharSequence key, long id);

    Location2TitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    Location2TitleModelBuilder id(@Nullable Number... ids);

    Location2TitleModelBuilder layout(@LayoutRes int layoutRes);

    Location2TitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Listener types are bound to the concrete model and its ViewHolder, so callbacks receive the
     * typed model without casting.
     */
    Location2TitleModelBuilder onBind(OnModelBoundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onModelBoundListener);

    Location2TitleModelBuilder onUnbind(OnModelUnboundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onModelUnboundListener);

    Location2TitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onModelVisibilityStateChangedListener);

    Location2TitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onModelVisibilityChangedListener);
}
