/*
 * Declares the chainable setters for the view-more list model, and
 * FnbEventDetailsPackageViewMoreModel_ implements each one by returning itself. Besides Epoxy's
 * id, layout and span-size settings and the four lifecycle listener hooks, its only content is a
 * click listener. That listener can be supplied in two forms.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to ease in generating chained method calls in an epoxy model during
 * construction.
 */
@SuppressWarnings({"unchecked", "PMD", "EpoxyModelClassDescription"})
@EpoxyBuildScope
public interface FnbEventDetailsPackageViewMoreModelBuilder {

    // The id overloads differ only in the inputs, longs, char sequences or numbers, that are
    // combined into the model's id.
    FnbEventDetailsPackageViewMoreModelBuilder id(long id);

    FnbEventDetailsPackageViewMoreModelBuilder id(long id1, long id2);

    FnbEventDetailsPackageViewMoreModelBuilder id(@Nullable CharSequence key);

    FnbEventDetailsPackageViewMoreModelBuilder id(@Nullable CharSequence key, long id);

    FnbEventDetailsPackageViewMoreModelBuilder id(@Nullable CharSequence key1,
                                                  @Nullable CharSequence... key2s);

    FnbEventDetailsPackageViewMoreModelBuilder id(@Nullable Number... key2s);

    FnbEventDetailsPackageViewMoreModelBuilder layout(@LayoutRes int layoutRes);

    FnbEventDetailsPackageViewMoreModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    // Model-aware form. The implementation wraps it so the callback also receives the model and
    // its holder, and null clears the click listener.
    FnbEventDetailsPackageViewMoreModelBuilder itemClickListener(
            @Nullable OnModelClickListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> clickListener);

    // Plain Android form, stored as given. Both overloads write the same single click listener, so
    // the later call replaces the earlier one.
    FnbEventDetailsPackageViewMoreModelBuilder itemClickListener(
            @Nullable View.OnClickListener clickListener);

    // The listener types name the concrete model class, so callbacks get
    // FnbEventDetailsPackageViewMoreModel_ and its Holder directly.
    FnbEventDetailsPackageViewMoreModelBuilder onBind(
            OnModelBoundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener);

    FnbEventDetailsPackageViewMoreModelBuilder onUnbind(
            OnModelUnboundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener);

    FnbEventDetailsPackageViewMoreModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener);

    FnbEventDetailsPackageViewMoreModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener);
}
