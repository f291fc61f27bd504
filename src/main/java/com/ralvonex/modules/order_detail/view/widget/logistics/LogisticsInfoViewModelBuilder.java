package com.ralvonex.modules.order_detail.view.widget.logistics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult;

/**
 * Fluent builder for LogisticsInfoViewModel_; every setter returns the builder so calls can be
 * chained inside an Epoxy controller.
 */
@EpoxyBuildScope
public interface LogisticsInfoViewModelBuilder {
  /**
   * @param id The ID used to identify the model.
   */
  LogisticsInfoViewModelBuilder id(@Nullable CharSequence id);

  /**
   * @param id1 The first ID used to identify the model.
   * @param id2 Other IDs that can be used to identify the model.
   */
  LogisticsInfoViewModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... id2);

  /**
   * @param id The ID used to identify the model.
   */
  LogisticsInfoViewModelBuilder id(long id);

  /**
   * @param id1 The first ID used to identify the model.
   * @param id2 The second ID to further identify the model.
   */
  LogisticsInfoViewModelBuilder id(@Nullable CharSequence id1, long id2);

  /**
   * @param id1 The first ID used to identify the model.
   * @param id2 The second ID to further identify the model.
   */
  LogisticsInfoViewModelBuilder id(long id1, long id2);

  /**
   * @param ids The IDs used to identify the model.
   */
  LogisticsInfoViewModelBuilder id(@Nullable Number... ids);

  /**
   * Set the logistics result that represents the logistics to show
   *
   * @param logisticsResult Must be a non null {@link com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult.Logistics}
   */
  LogisticsInfoViewModelBuilder logisticsResult(
      @NonNull ViewLogisticsResult.Logistics logisticsResult);

  /**
   * A margin top with value dp to the logisticsInfoView.
   *
   * @param marginTopDp The dp number for margin top
   */
  LogisticsInfoViewModelBuilder marginTopDp(int marginTopDp);

  /**
   * Register a listener that will be called when the model is bound (or re-bound) to a view.
   * <p>
   *
   * If you set this then you must <b>not override {@link EpoxyModel#bind(Object)}.</b>
   *
   * If you also want to listen to unbinding you must use {@link #onUnbind(OnModelUnboundListener)}.
   *
   * @param listener set null to remove the previously set listener
   */
  LogisticsInfoViewModelBuilder onBind(
      OnModelBoundListener<LogisticsInfoViewModel_, LogisticsInfoView> listener);

  /**
   * Register a listener that will be called when the model is unbound from a view.
   * <p>
   *
   * If you set this then you must <b>not override {@link EpoxyModel#unbind(Object)}.</b>
   *
   * If you also want to listen to binding you must use {@link #onBind(OnModelBoundListener)}.
   *
   * @param listener set null to remove the previously set listener
   */
  LogisticsInfoViewModelBuilder onUnbind(
      OnModelUnboundListener<LogisticsInfoViewModel_, LogisticsInfoView> listener);

  /**
   * Register a listener that will be called when the visibility state of the model changes.
   * <p>
   *
   * If you set this then you must <b>not override {@link EpoxyModel#onVisibilityStateChanged(int, Object)}.</b>
   *
   * If you also want to listen to other visibility events you must use {@link #onVisibilityChanged(OnModelVisibilityChangedListener)} or
   * {@link #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)}.
   *
   * @param listener set null to remove the previously set listener
   */
  LogisticsInfoViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> listener);

  /**
   * Register a listener that will be called when the visible part of the model changes.
   *
   * @param listener set null to remove the previously set listener
   */
  LogisticsInfoViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> listener);

  /**
   * Used to override the amount of spans that this model takes up in a grid. This will only have
   * an effect when using a GridLayoutManager.
   *
   * @param spanSizeCallback Returns how many spans this model should take up.
   */
  LogisticsInfoViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
