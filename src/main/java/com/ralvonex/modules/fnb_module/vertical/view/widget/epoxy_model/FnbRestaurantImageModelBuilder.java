/*
 * Declares the chainable setters for an image tile in the restaurant section: an image URL, an
 * item width, a click listener, an id, a layout, a span override, and bind, unbind and visibility
 * callbacks. Every method returns the builder, so a caller can set several values in one
 * expression.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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

@EpoxyBuildScope
public interface FnbRestaurantImageModelBuilder {
  FnbRestaurantImageModelBuilder imageUrl(@Nullable String imageUrl);

  FnbRestaurantImageModelBuilder itemWidth(int itemWidth);

  /**
   * The View.OnClickListener form receives only the clicked view; the typed form below also
   * receives the tile model and its holder.
   */
  FnbRestaurantImageModelBuilder listener(@Nullable View.OnClickListener listener);

  FnbRestaurantImageModelBuilder listener(
      @Nullable OnModelClickListener<FnbRestaurantImageModel_, FnbRestaurantImageModel.Holder> listener);

  /**
   * The id shapes range from one long to a key with extra keys or numbers, and all of them set the
   * single id the tile is tracked by.
   */
  FnbRestaurantImageModelBuilder id(long id);

  FnbRestaurantImageModelBuilder id(long id1, long id2);

  FnbRestaurantImageModelBuilder id(@Nullable CharSequence key);

  FnbRestaurantImageModelBuilder id(@Nullable CharSequence key, long id);

  FnbRestaurantImageModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  FnbRestaurantImageModelBuilder id(@Nullable Number... ids);

  FnbRestaurantImageModelBuilder layout(@LayoutRes int layoutRes);

  FnbRestaurantImageModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The callbacks are typed to FnbRestaurantImageModel_, so handlers receive the concrete tile
   * model rather than the builder.
   */
  FnbRestaurantImageModelBuilder onBind(
      OnModelBoundListener<FnbRestaurantImageModel_, FnbRestaurantImageModel.Holder> onBindListener);

  FnbRestaurantImageModelBuilder onUnbind(
      OnModelUnboundListener<FnbRestaurantImageModel_, FnbRestaurantImageModel.Holder> onUnbindListener);

  FnbRestaurantImageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbRestaurantImageModel_, FnbRestaurantImageModel.Holder> onVisibilityStateChanged);

  FnbRestaurantImageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbRestaurantImageModel_, FnbRestaurantImageModel.Holder> onVisibilityChanged);
}
