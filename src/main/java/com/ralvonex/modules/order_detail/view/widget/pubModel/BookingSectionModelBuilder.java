package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy builder for {@link BookingSectionModel_}.
 */
@EpoxyBuildScope
public interface BookingSectionModelBuilder {

  /**
   * Sets the height in dp.
   *
   * @param heightDp The value for heightDp.
   */
  BookingSectionModelBuilder heightDp(int heightDp);

  /**
   * Sets the left margin in dp.
   *
   * @param marginLeftDp The value for marginLeftDp.
   */
  BookingSectionModelBuilder marginLeftDp(int marginLeftDp);

  /**
   * Sets the right margin in dp.
   *
   * @param marginRightDp The value for marginRightDp.
   */
  BookingSectionModelBuilder marginRightDp(int marginRightDp);

  /**
   * Sets the model id.
   *
   * @param id an identifier for the model
   */
  BookingSectionModelBuilder id(long id);

  /**
   * Sets the model id from two parts.
   *
   * @param key1 the first part of the identifier
   * @param key2 the second part of the identifier
   */
  BookingSectionModelBuilder id(long key1, long key2);

  /**
   * Sets the model id from a key.
   *
   * @param key an identifier for the model
   */
  BookingSectionModelBuilder id(@Nullable CharSequence key);

  /**
   * Sets the model id from a key and further key parts.
   *
   * @param key an identifier for the model
   * @param keyFormatArgs further parts of the identifier
   */
  BookingSectionModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keyFormatArgs);

  /**
   * Sets the model id from a key and a number.
   *
   * @param key an identifier for the model
   * @param id a number combined with the key
   */
  BookingSectionModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Sets the model id from several numbers.
   *
   * @param key the parts of the identifier
   */
  BookingSectionModelBuilder id(@Nullable Number... key);

  /**
   * Sets the listener called after the model is bound to a view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingSectionModelBuilder onBind(OnModelBoundListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener);

  /**
   * Sets the listener called after the model is unbound from a view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingSectionModelBuilder onUnbind(OnModelUnboundListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener);

  /**
   * Sets the listener for changes in the visibility state of the view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingSectionModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener);

  /**
   * Sets the listener for changes in the visible part of the view.
   *
   * @param listener Pass null to remove the listener
   */
  BookingSectionModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener);

  /**
   * Sets the callback that overrides the span size of the model.
   *
   * @param spanSizeCallback the callback, may be null
   */
  BookingSectionModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the layout resource of the model.
   *
   * @param layoutRes the layout resource
   */
  BookingSectionModelBuilder layout(@LayoutRes int layoutRes);
}
