/*
 * Declares the chainable setters for a credits-history row model: ids, layout, lifecycle and
 * visibility listeners, the row's text and level fields, its tags and its grid span.
 * CreditsHistoryItemModel_ implements it, and each method returns the builder so calls can be
 * strung together before the model is added to a controller.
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
import com.dravoro.account_external.bean.CreditsHistoryBean;

import java.util.List;

@EpoxyBuildScope
public interface CreditsHistoryItemModelBuilder {
  /**
   * The id overloads set the model's identity from longs, char sequences or numbers, and a stable
   * id per row lets the list match rows between builds.
   */
  CreditsHistoryItemModelBuilder id(long id);

  CreditsHistoryItemModelBuilder id(long id1, long id2);

  CreditsHistoryItemModelBuilder id(@Nullable CharSequence key);

  CreditsHistoryItemModelBuilder id(@Nullable CharSequence key,
      long id);

  CreditsHistoryItemModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  CreditsHistoryItemModelBuilder id(@Nullable Number... ids);

  CreditsHistoryItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener types name CreditsHistoryItemModel_ and its Holder, so callbacks receive the concrete
   * model and its bound views.
   */
  CreditsHistoryItemModelBuilder onBind(
      OnModelBoundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener);

  CreditsHistoryItemModelBuilder onUnbind(
      OnModelUnboundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener);

  CreditsHistoryItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener);

  CreditsHistoryItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener);

  /**
   * These setters fill the row's fields, and in CreditsHistoryItemModel_ each one counts as a
   * mutation of the model.
   */
  CreditsHistoryItemModelBuilder orderId(String orderId);

  CreditsHistoryItemModelBuilder content(String content);

  CreditsHistoryItemModelBuilder createTime(String createTime);

  CreditsHistoryItemModelBuilder credits(String credits);

  CreditsHistoryItemModelBuilder rebateCreditsLevel(int rebateCreditsLevel);

  CreditsHistoryItemModelBuilder highlight(String highlight);

  CreditsHistoryItemModelBuilder tags(List<CreditsHistoryBean.ResultBean.CreditBean.Tags> tags);

  CreditsHistoryItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
