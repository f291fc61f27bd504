/*
 * Declares the chainable setter contract for an image list item implemented by ImageModel_.
 * Besides the shared id, listener, layout and span size methods, it sets a non-null list of
 * ImageResult.Image entries, a nullable background colour and a shadow flag.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ImageResult;

import java.util.List;

/**
 * Generated file. Do not modify! 
 */
@EpoxyBuildScope
public interface ImageModelBuilder {
  /**
   * The overloads build the model's identity from a long, several numbers, two longs, one or more
   * character keys, or a key with a long; distinct items in one build need distinct ids.
   */
  ImageModelBuilder id(long id);

  ImageModelBuilder id(@Nullable Number... ids);

  ImageModelBuilder id(long key1, long key2);

  ImageModelBuilder id(@Nullable CharSequence key);

  ImageModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

  ImageModelBuilder id(@Nullable CharSequence key, long key2);

  ImageModelBuilder onBind(OnModelBoundListener<ImageModel_, ImageModel.ViewHolder> listener);

  ImageModelBuilder onUnbind(
      OnModelUnboundListener<ImageModel_, ImageModel.ViewHolder> listener);

  ImageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageModel_, ImageModel.ViewHolder> listener);

  ImageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageModel_, ImageModel.ViewHolder> listener);

  ImageModelBuilder layout(@LayoutRes int layoutRes);

  ImageModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * The list must not be null, but an empty list is not ruled out here.
   */
  ImageModelBuilder image(@NonNull List<ImageResult.Image> image);

  /**
   * Null is accepted here, unlike the image list.
   */
  ImageModelBuilder backgroundColor(@Nullable String backgroundColor);

  ImageModelBuilder hasShadow(boolean hasShadow);
}
