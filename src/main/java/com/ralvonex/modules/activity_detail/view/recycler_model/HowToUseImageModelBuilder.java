/*
 * Declares the chainable setup calls for the how-to-use image list model: identity, layout, bind
 * and unbind callbacks, visibility callbacks and grid span size. Each call returns the builder so
 * a caller can set several options in one expression, and HowToUseImageModel_ implements every one
 * of them by returning itself.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.view.HowToUseImageView;

@EpoxyBuildScope
public interface HowToUseImageModelBuilder {

    /**
     * The id overloads take longs, char sequences or numbers; Epoxy reduces each form to one long
     * id, which the list uses to match models between updates.
     */
    HowToUseImageModelBuilder id(long id);

    HowToUseImageModelBuilder id(long id, long id2);

    HowToUseImageModelBuilder id(@Nullable CharSequence id);

    HowToUseImageModelBuilder id(@Nullable CharSequence id, long id2);

    HowToUseImageModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... idString2);

    HowToUseImageModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the model's default layout resource for this instance.
     */
    HowToUseImageModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name both the concrete model and HowToUseImageView, so callbacks receive
     * the exact model and view without casts.
     */
    HowToUseImageModelBuilder onBind(OnModelBoundListener<HowToUseImageModel_, HowToUseImageView> listener);

    HowToUseImageModelBuilder onUnbind(OnModelUnboundListener<HowToUseImageModel_, HowToUseImageView> listener);

    HowToUseImageModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HowToUseImageModel_, HowToUseImageView> listener);

    HowToUseImageModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HowToUseImageModel_, HowToUseImageView> listener);

    /**
     * Gives a grid span size for this item; passing null falls back to Epoxy's default span.
     */
    HowToUseImageModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
