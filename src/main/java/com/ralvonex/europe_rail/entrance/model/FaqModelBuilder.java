/*
 * Declares the chaining setters an Epoxy controller uses to configure a FaqModel_: the isFirst and
 * isEndLine flags, layout, lifecycle and visibility listeners, ids and span size. Each setter
 * returns the builder so calls can be chained, and @EpoxyBuildScope marks the interface as a
 * builder DSL scope.
 */
package com.ralvonex.europe_rail.entrance.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FaqModelBuilder {
    /**
     * @param layoutRes LayoutRes to set for this model
     */
    FaqModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * In FaqModel_, isFirst writes roundedTop and isEndLine writes noMargin.
     */
    FaqModelBuilder isFirst(boolean isFirst);

    FaqModelBuilder isEndLine(boolean isEndLine);

    FaqModelBuilder onBind(OnModelBoundListener<FaqModel_, FaqModel.ViewHolder> listener);

    FaqModelBuilder onUnbind(OnModelUnboundListener<FaqModel_, FaqModel.ViewHolder> listener);

    FaqModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FaqModel_, FaqModel.ViewHolder> listener);

    FaqModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FaqModel_, FaqModel.ViewHolder> listener);

    /**
     * The id overloads set Epoxy's model id, which diffing uses to match rows between builds.
     */
    FaqModelBuilder id(long id);

    FaqModelBuilder id(long id1, long id2);

    FaqModelBuilder id(@Nullable CharSequence key);

    FaqModelBuilder id(@Nullable CharSequence key, long id);

    FaqModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    FaqModelBuilder id(@Nullable Number... ids);

    FaqModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
