/*
 * Declares the chained setters that configure one title row in an Epoxy list. The row takes an
 * identity, an optional layout and grid span, a nullable title string, and bind and visibility
 * callbacks. It has no click listener. Each method returns the same builder, so calls can be
 * chained.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link FnbSelectPackageUnavailableTitleModel_}.
 */
@EpoxyBuildScope
public interface FnbSelectPackageUnavailableTitleModelBuilder {

    /**
     * The id must stay the same for this title across rebuilds so Epoxy's diffing keeps the row in
     * place.
     */
    FnbSelectPackageUnavailableTitleModelBuilder id(long id);

    FnbSelectPackageUnavailableTitleModelBuilder id(long id1, long id2);

    FnbSelectPackageUnavailableTitleModelBuilder id(@Nullable CharSequence key);

    FnbSelectPackageUnavailableTitleModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * The first key and any further keys are all combined into one id.
     */
    FnbSelectPackageUnavailableTitleModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    FnbSelectPackageUnavailableTitleModelBuilder id(@Nullable Number... ids);

    FnbSelectPackageUnavailableTitleModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Only takes effect when the list uses a grid layout with spans.
     */
    FnbSelectPackageUnavailableTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FnbSelectPackageUnavailableTitleModelBuilder title(@Nullable String title);

    /**
     * Runs each time the model is bound to a holder, after the view is populated.
     */
    FnbSelectPackageUnavailableTitleModelBuilder onBind(OnModelBoundListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> listener);

    FnbSelectPackageUnavailableTitleModelBuilder onUnbind(OnModelUnboundListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> listener);

    FnbSelectPackageUnavailableTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> listener);

    /**
     * Needs an EpoxyVisibilityTracker attached to the RecyclerView, or it never fires.
     */
    FnbSelectPackageUnavailableTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> listener);
}
