/*
 * Declares the chainable setters for a divider row model. It has a top and a bottom padding value,
 * several ways to give the row an id, layout, span size and four lifecycle listeners. Each setter
 * returns the builder, so the paddings and an id can be set in one chain before the model is
 * added.
 */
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
 * A builder interface to generate {@link BookingLineDividerModel BookingLineDividerModel}.
 * <p>
 * Concrete Implementation can be built with the {@link BookingLineDividerModel_ BookingLineDividerModel_} class.
 */
@EpoxyBuildScope
public interface BookingLineDividerModelBuilder {

  /**
   * Both padding values are plain ints, so neither can be null, and each holds whatever number the
   * caller passes.
   */
  BookingLineDividerModelBuilder paddingTopDp(int paddingTopDp);

  BookingLineDividerModelBuilder paddingBottomDp(int paddingBottomDp);

  /**
   * Every id overload sets the single id the controller uses to tell this row apart from others
   * when it diffs rebuilt lists. The id can come from a key with extra parts, a key plus a number,
   * one or two longs, one string, or several numbers.
   */
  BookingLineDividerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeyParts);

  BookingLineDividerModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  BookingLineDividerModelBuilder id(long id);

  BookingLineDividerModelBuilder id(long id1, long id2);

  BookingLineDividerModelBuilder id(@Nullable CharSequence id);

  BookingLineDividerModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the default layout resource used to inflate the divider.
   */
  BookingLineDividerModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * A null callback is accepted here, as the annotation allows.
   */
  BookingLineDividerModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener types name the underscore class and its ViewHolder, so a callback receives the
   * concrete divider model.
   */
  BookingLineDividerModelBuilder onBind(OnModelBoundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener);

  BookingLineDividerModelBuilder onUnbind(OnModelUnboundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener);

  BookingLineDividerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener);

  BookingLineDividerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener);
}
