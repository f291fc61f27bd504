/*
 * Declares the chained setters for building a horizontal tag row model; each method returns the
 * builder so calls can be strung together. It covers the id overloads, bind, unbind and visibility
 * listeners, the tag list, a tag click callback and a span-size override. HorizontalTagViewModel_
 * implements it and narrows each return type to itself.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface HorizontalTagViewModelBuilder {
    /**
     * The id overloads all feed the model's single stable id, which Epoxy uses to match models
     * across rebuilds.
     */
    HorizontalTagViewModelBuilder id(long id);

    HorizontalTagViewModelBuilder id(long id1, long id2);

    HorizontalTagViewModelBuilder id(@Nullable CharSequence key);

    HorizontalTagViewModelBuilder id(@Nullable CharSequence key, long id);

    HorizontalTagViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HorizontalTagViewModelBuilder id(@Nullable Number... otherKeysValues);

    HorizontalTagViewModelBuilder onBind(OnModelBoundListener<HorizontalTagViewModel_, HorizontalTagView> clickListener);

    HorizontalTagViewModelBuilder onUnbind(OnModelUnboundListener<HorizontalTagViewModel_, HorizontalTagView> clickListener);

    HorizontalTagViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorizontalTagViewModel_, HorizontalTagView> clickListener);

    HorizontalTagViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HorizontalTagViewModel_, HorizontalTagView> clickListener);

    /**
     * Required: the implementing model throws on null here and throws again when added without it.
     */
    HorizontalTagViewModelBuilder tagList(@NonNull List<TagItem> tagList);

    /**
     * Nullable; passing null leaves the row with no tag click callback.
     */
    HorizontalTagViewModelBuilder onTagClickListener(@Nullable Function1<? super TagItem, Unit> tagClickListener);

    HorizontalTagViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
