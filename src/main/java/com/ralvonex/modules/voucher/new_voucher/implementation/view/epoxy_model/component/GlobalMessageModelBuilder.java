/*
 * Declares the chainable setter contract for a global message list item, which GlobalMessageModel_
 * implements. Every method returns the builder so calls can be chained, covering the id overloads,
 * the lifecycle listeners, layout, span size and the two texts imageUrl and message.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface GlobalMessageModelBuilder {
  /**
   * Each id overload derives the model's identity from a different key shape. Models added in the
   * same controller build need distinct ids so that the diff can tell them apart.
   */
  GlobalMessageModelBuilder id(long id);

  GlobalMessageModelBuilder id(@Nullable Number... ids);

  GlobalMessageModelBuilder id(long key1, long key2);

  GlobalMessageModelBuilder id(@Nullable CharSequence key);

  GlobalMessageModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

  GlobalMessageModelBuilder id(@Nullable CharSequence key, long key2);

  /**
   * These listener setters receive the concrete GlobalMessageModel_, which lets callbacks read the
   * model's fields without a cast.
   */
  GlobalMessageModelBuilder onBind(
      OnModelBoundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener);

  GlobalMessageModelBuilder onUnbind(
      OnModelUnboundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener);

  GlobalMessageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener);

  GlobalMessageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener);

  GlobalMessageModelBuilder layout(@LayoutRes int layoutRes);

  GlobalMessageModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Both texts are declared non-null, but GlobalMessageModel_ stores whatever it receives without
   * a check.
   */
  GlobalMessageModelBuilder imageUrl(@NonNull String imageUrl);

  GlobalMessageModelBuilder message(@NonNull String message);
}
