/*
 * Declares the chainable setup calls for the why-should-try row: six ways to form an id, a layout
 * resource, four lifecycle listeners typed to FnbEventDetailsWhyShouldTryModel_ and its Holder, a
 * span-size callback, and the description text. Each method returns the builder so that calls
 * chain. FnbEventDetailsWhyShouldTryModel_ implements this interface and narrows each return type
 * to itself.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbEventDetailsWhyShouldTryModelBuilder {
  FnbEventDetailsWhyShouldTryModelBuilder id(long id);

  FnbEventDetailsWhyShouldTryModelBuilder id(long key1, long key2);

  FnbEventDetailsWhyShouldTryModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsWhyShouldTryModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  FnbEventDetailsWhyShouldTryModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  FnbEventDetailsWhyShouldTryModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsWhyShouldTryModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener is typed to the concrete model and holder, so a callback can read the model's
   * fields without a cast.
   */
  FnbEventDetailsWhyShouldTryModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener);

  FnbEventDetailsWhyShouldTryModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener);

  FnbEventDetailsWhyShouldTryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener);

  FnbEventDetailsWhyShouldTryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener);

  FnbEventDetailsWhyShouldTryModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The description may be null; the implementing model stores it through the base setDescription.
   */
  FnbEventDetailsWhyShouldTryModelBuilder description(@Nullable String description);
}
