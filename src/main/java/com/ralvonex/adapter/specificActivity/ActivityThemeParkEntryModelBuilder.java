/*
 * Declares the chainable setters that Epoxy's build scope offers for the theme park entrance row.
 * ActivityThemeParkEntryModel_ implements the interface, and each method returns the builder, so
 * calls can be strung together. Every setter describes the model before it is added to a
 * controller, and none of them touches the entrance data, which comes only from the constructor.
 */
package com.ralvonex.adapter.specificActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ActivityThemeParkEntryModelBuilder {

    /**
     * Each id overload sets the model's stable id; the overloads with several parts combine them
     * into one id.
     */
    ActivityThemeParkEntryModelBuilder id(long id);

    ActivityThemeParkEntryModelBuilder id(long id1, long id2);

    ActivityThemeParkEntryModelBuilder id(@Nullable CharSequence key);

    ActivityThemeParkEntryModelBuilder id(@Nullable CharSequence key, long id);

    ActivityThemeParkEntryModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    ActivityThemeParkEntryModelBuilder id(@Nullable Number... ids);

    /**
     * Overrides the default layout resource that the model returns.
     */
    ActivityThemeParkEntryModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener receives the generated model type, so it can read the model that was bound.
     */
    ActivityThemeParkEntryModelBuilder onBind(OnModelBoundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener);

    ActivityThemeParkEntryModelBuilder onUnbind(OnModelUnboundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener);

    /**
     * The state and visibility listeners are called before the base model handles the same event.
     */
    ActivityThemeParkEntryModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener);

    ActivityThemeParkEntryModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener);

    /**
     * Lets a grid layout give this row a custom span size.
     */
    ActivityThemeParkEntryModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
