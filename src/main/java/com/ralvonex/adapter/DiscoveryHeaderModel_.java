/*
 * Epoxy model class for the discovery header that adds listener hooks, debug validation and value
 * equality on top of DiscoveryHeaderModel. Every setter first calls onMutation, so Epoxy's debug
 * validation can reject a change made after the model was added; it then stores the value and
 * returns this for chaining. handlePreBind and handlePostBind each check that the model's state
 * still matches what addTo recorded. equals and hashCode decide whether Epoxy treats a rebuilt
 * model as changed and rebinds its view.
 */
package com.ralvonex.adapter;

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
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.discovery.DiscoveryHeaderView;

/**
 * Generated file. Do not modify!
 */
public class DiscoveryHeaderModel_ extends DiscoveryHeaderModel
    implements GeneratedModel<DiscoveryHeaderView>, DiscoveryHeaderModelBuilder {
  /**
   * Optional callbacks, null until set through the matching method; equals and hashCode look only
   * at whether each one is set.
   */
  private OnModelBoundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the bind hooks below can detect
    // later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DiscoveryHeaderView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DiscoveryHeaderView object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check, so a listener that changes the model makes the check
      // below fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DiscoveryHeaderModel_ onBind(
      OnModelBoundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelBoundListener_epoxyGeneratedModel) {
    // Called before the field is written, so debug validation can reject the change before it
    // takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(DiscoveryHeaderView object) {
    // The base unbind runs first and the listener after it, which is the reverse of the visibility
    // hooks, where the listener runs before the base method.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DiscoveryHeaderModel_ onUnbind(
      OnModelUnboundListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DiscoveryHeaderView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DiscoveryHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DiscoveryHeaderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DiscoveryHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DiscoveryHeaderModel_, DiscoveryHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ mData(
      HomeBean.mResult mData) {
    onMutation();
    // Writes the inherited field directly; the getter below reads it without calling onMutation,
    // since reading changes nothing.
    super.mData = mData;
    return this;
  }

  public HomeBean.mResult mData() {
    return super.mData;
  }

  @Override
  public DiscoveryHeaderModel_ id(long id) {
    // Each id overload only forwards to EpoxyModel and narrows the return type to this class, so
    // chains keep the generated type.
    super.id(id);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ id(long id0, long id1) {
    super.id(id0, id1);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ show() {
    // show and hide forward to EpoxyModel in the same way.
    super.show();
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DiscoveryHeaderModel_ reset() {
    // Clears the listeners and the attribute before the base reset, leaving the model as if
    // newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.mData = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // A plain DiscoveryHeaderModel is never equal to a generated one, because the check needs this
    // generated type or a subclass.
    if (!(o instanceof DiscoveryHeaderModel_)) return false;
    // The base comparison covers Epoxy's own state before the generated attributes are compared.
    if (!super.equals(o)) return false;

    DiscoveryHeaderModel_ that = (DiscoveryHeaderModel_) o;

    // Listeners count only by presence: two models that both have a bound listener are equal even
    // when the listeners differ, so swapping one listener for another does not make Epoxy rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // HomeBean.mResult has no equals of its own, so a new result instance counts as a change.
    if (mData != null ? !mData.equals(that.mData) : that.mData != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when set and 0 otherwise. For example, a base hash of 7
    // with only the bound listener set gives 31 * 7 + 1 = 218 after this step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null mData contributes 0, matching equals, where two null values count as equal.
    result = 31 * result + (mData != null ? mData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only mData and appends the base model's text; the listeners are left out.
    return "DiscoveryHeaderModel_{" +
        "mData=" + mData +
        "}" + super.toString();
  }
}
