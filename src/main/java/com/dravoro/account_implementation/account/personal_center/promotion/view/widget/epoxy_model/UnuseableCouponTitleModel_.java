/*
 * Wraps UnuseableCouponTitleModel as an Epoxy model with fluent setters for an item type and four
 * optional listeners. Each setter calls onMutation before writing, and handlePreBind and
 * handlePostBind check that the model's state has not changed since it was added to a controller.
 * Bind, unbind and visibility events are passed to whichever listeners are set. equals and
 * hashCode compare the item type and whether each listener is present, and Epoxy's diffing uses
 * that result to decide whether a row must rebind. reset returns all of this state to its
 * defaults.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class UnuseableCouponTitleModel_ extends UnuseableCouponTitleModel implements GeneratedModel<UnuseableCouponTitleModel.UnuseableCouponTitleHolder>, UnuseableCouponTitleModelBuilder {
  /**
   * Each listener stays null until its setter is called; equals and hashCode look only at whether
   * it is set, not at which listener it is.
   */
  private OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass adds the model so that state at add time is recorded; the validate
    // calls in the bind hooks check against it later.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UnuseableCouponTitleModel_)) return false;
    // super.equals covers the base model's own fields; this class then compares only what it adds.
    if (!super.equals(o)) return false;
    UnuseableCouponTitleModel_ that = (UnuseableCouponTitleModel_) o;
    // Listeners are compared by null-ness alone, so two models holding different non-null
    // listeners are equal, and swapping one listener for another does not by itself force a
    // rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (mItemType != that.mItemType) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when set and 0 when not. For example, with base hash h,
    // only the bound listener set and mItemType 2, the result is
    // ((((h*31+1)*31+0)*31+0)*31+0)*31+2, wrapping silently on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + mItemType;
    return result;
  }

  @Override
  public String toString() {
    // Shows only mItemType; the base model's fields follow from super.toString.
    return "UnuseableCouponTitleModel_{" +
        "mItemType=" + mItemType +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final UnuseableCouponTitleModel.UnuseableCouponTitleHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model during binding is
    // caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final UnuseableCouponTitleModel.UnuseableCouponTitleHolder object, final int position) {
    // Catches a setter called on the model after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the other base setter overrides (layout, show, spanSizeOverride, id) only delegate
   * and return this with the narrower type, so a chain can still reach mItemType and the listener
   * setters.
   */
  @Override
  public UnuseableCouponTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ mItemType(int mItemType) {
    // onMutation runs before the field is written so that a change to a model already added to a
    // controller can be flagged before its state changes.
    onMutation();
    this.mItemType = mItemType;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ onBind(
      OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ onUnbind(
      OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ reset() {
    // Listeners go back to null and the item type to 0; super.reset then clears the base model's
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mItemType = 0;
    super.reset();
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    // The base unbind runs first, then the listener is told the holder was released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public int mItemType() {
    return mItemType;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    // The listener sees the visibility change before the base model handles it.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    // Same order as the visibility-change hook: listener first, then the base handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UnuseableCouponTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleHolder> onVisibilityStateChanged) {
    // Like every setter here, calls onMutation before storing the listener, which takes part in
    // equals only by being null or not.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
