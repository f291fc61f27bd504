/*
 * Declares the chained setters of an Epoxy model builder for a CarouselNoSnap view. Each setter
 * returns the builder, so calls can be strung together when the carousel is added to an Epoxy
 * controller. @EpoxyBuildScope marks it as a Kotlin builder-lambda scope, which keeps an outer
 * builder's methods from being called inside it.
 */
package com.ralvonex.view;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface CarouselNoSnapModelBuilder {
    /**
     * The id overloads give the model its stable Epoxy id from a number, a key or a combination of
     * values, which Epoxy hashes into one long.
     */
    CarouselNoSnapModelBuilder id(long id);

    CarouselNoSnapModelBuilder id(long id, long id2);

    CarouselNoSnapModelBuilder id(@Nullable CharSequence key);

    CarouselNoSnapModelBuilder id(@Nullable CharSequence key, long id2);

    CarouselNoSnapModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... id2);

    CarouselNoSnapModelBuilder id(@Nullable Number... key);

    /**
     * The child models that the carousel displays.
     */
    CarouselNoSnapModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    CarouselNoSnapModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselNoSnapModelBuilder padding(@Nullable Carousel.Padding padding);

    CarouselNoSnapModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    CarouselNoSnapModelBuilder paddingRes(@DimenRes int paddingRes);

    CarouselNoSnapModelBuilder hasFixedSize(boolean hasFixedSize);

    /**
     * Sizes the items so that this many fit across the visible width; for example, 2.5 shows part
     * of a third item.
     */
    CarouselNoSnapModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    CarouselNoSnapModelBuilder onBind(OnModelBoundListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onUnbind(OnModelUnboundListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CarouselNoSnapModel_, CarouselNoSnap> listener);

    CarouselNoSnapModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
