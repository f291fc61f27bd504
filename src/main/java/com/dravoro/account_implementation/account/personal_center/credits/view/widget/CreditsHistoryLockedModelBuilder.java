/*
 * Declares the chainable setters for the locked-credits row: ids, layout, lifecycle and visibility
 * listeners, the locked count and the grid span. Every method returns the builder, so a row can be
 * configured in one chained expression before it is added to a controller.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface CreditsHistoryLockedModelBuilder {
  /**
   * Each id overload gives the model its identity from longs, char sequences or numbers.
   */
  CreditsHistoryLockedModelBuilder id(long id);

  CreditsHistoryLockedModelBuilder id(long id1, long id2);

  CreditsHistoryLockedModelBuilder id(@Nullable CharSequence key);

  CreditsHistoryLockedModelBuilder id(@Nullable CharSequence key,
      long id);

  CreditsHistoryLockedModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  CreditsHistoryLockedModelBuilder id(@Nullable Number... ids);

  CreditsHistoryLockedModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listeners are typed on CreditsHistoryLockedModel_ and its Holder, so callbacks receive the
   * concrete model and its bound views.
   */
  CreditsHistoryLockedModelBuilder onBind(
      OnModelBoundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener);

  CreditsHistoryLockedModelBuilder onUnbind(
      OnModelUnboundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener);

  CreditsHistoryLockedModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener);

  CreditsHistoryLockedModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener);

  /**
   * Sets the count that bind inserts into the locked-credits text.
   */
  CreditsHistoryLockedModelBuilder creditsLocked(int creditsLocked);

  CreditsHistoryLockedModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
