/*
 * Declares the chainable setters for the sub-title list model, and
 * FnbEventDetailsPackageSubTitleModel_ implements each one by returning itself. The id overloads,
 * layout and spanSizeOverride cover Epoxy's own model settings. imageUrl and title carry the row's
 * content. The four listener methods attach bind, unbind and visibility callbacks.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to ease in generating chained method calls in an epoxy model during
 * construction.
 */
@SuppressWarnings({"unchecked", "PMD", "EpoxyModelClassDescription"})
@EpoxyBuildScope
public interface FnbEventDetailsPackageSubTitleModelBuilder {

    // Ids let Epoxy match the same row across controller rebuilds. The overloads below differ only
    // in the inputs, longs, char sequences or numbers, that are combined into the id.
    FnbEventDetailsPackageSubTitleModelBuilder id(long id);

    FnbEventDetailsPackageSubTitleModelBuilder id(long id1, long id2);

    FnbEventDetailsPackageSubTitleModelBuilder id(@Nullable CharSequence key);

    FnbEventDetailsPackageSubTitleModelBuilder id(@Nullable CharSequence key, long id);

    FnbEventDetailsPackageSubTitleModelBuilder id(@Nullable CharSequence key1,
                                                  @Nullable CharSequence... key2s);

    FnbEventDetailsPackageSubTitleModelBuilder id(@Nullable Number... key2s);

    FnbEventDetailsPackageSubTitleModelBuilder layout(@LayoutRes int layoutRes);

    FnbEventDetailsPackageSubTitleModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    // Null is accepted. The implementing model compares imageUrl and title with null-safe equals,
    // so null counts as a value of its own.
    FnbEventDetailsPackageSubTitleModelBuilder imageUrl(@Nullable String imageUrl);

    FnbEventDetailsPackageSubTitleModelBuilder title(@Nullable String title);

    // The listener types are bound to the concrete model class, so callbacks receive the
    // FnbEventDetailsPackageSubTitleModel_ instance and its Holder without casting.
    FnbEventDetailsPackageSubTitleModelBuilder onBind(
            OnModelBoundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener);

    FnbEventDetailsPackageSubTitleModelBuilder onUnbind(
            OnModelUnboundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener);

    FnbEventDetailsPackageSubTitleModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener);

    FnbEventDetailsPackageSubTitleModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener);
}
