/*
 * Declares the chained setters that a controller uses to configure a credits-on-the-way row: ids,
 * layout, lifecycle listeners, the row's data fields and span size. Every method returns the
 * builder, so calls can be chained in any order before the model is added. The annotation limits a
 * build block to this builder's own methods.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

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
public interface CreditsHistoryOnTheWayModelBuilder {

  /**
   * The id overloads give several ways to form a stable identity for the row from longs, strings
   * or numbers. Epoxy uses that identity to match rows across rebuilds.
   */
  CreditsHistoryOnTheWayModelBuilder id(long id);

  CreditsHistoryOnTheWayModelBuilder id(long id1, long id2);

  CreditsHistoryOnTheWayModelBuilder id(@Nullable CharSequence key);

  CreditsHistoryOnTheWayModelBuilder id(@Nullable CharSequence key, long id);

  CreditsHistoryOnTheWayModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2);

  CreditsHistoryOnTheWayModelBuilder id(@Nullable Number... ids);

  CreditsHistoryOnTheWayModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * These listeners take the concrete model type and its Holder, so a callback can read the row's
   * fields without a cast.
   */
  CreditsHistoryOnTheWayModelBuilder onBind(
      OnModelBoundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener);

  CreditsHistoryOnTheWayModelBuilder onUnbind(
      OnModelUnboundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener);

  CreditsHistoryOnTheWayModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener);

  CreditsHistoryOnTheWayModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener);

  /**
   * These setters supply the two values that bind puts into the message placeholders.
   */
  CreditsHistoryOnTheWayModelBuilder amountOnTheWayDes(String amountOnTheWayDes);

  CreditsHistoryOnTheWayModelBuilder creditsOnTheWay(int creditsOnTheWay);

  /**
   * There are two listener forms. The model-aware overload passes the model and its holder to the
   * callback, while the plain View.OnClickListener form passes only the view.
   */
  CreditsHistoryOnTheWayModelBuilder listener(OnModelClickListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener);

  CreditsHistoryOnTheWayModelBuilder listener(View.OnClickListener listener);

  /**
   * A null callback is accepted, as the annotation shows.
   */
  CreditsHistoryOnTheWayModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
