/*
 * An Epoxy model on top of UnDiscountModel that adds chainable setters and optional bound,
 * unbound, visibility and visibility-state listeners. Each setter that changes state calls
 * onMutation first. The bind hooks check that the model was not changed after being added to a
 * controller or during binding. Equality and hashing extend the superclass result but look only at
 * whether each listener is set, not at which listener it is. reset clears every listener and then
 * delegates to the superclass.
 */
package com.dravoro.cashier_implementation.ui.adapter.model;

import android.view.ViewParent;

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
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

/**
 * Generated file. Do not modify! 
 */
public class UnDiscountModel_ extends UnDiscountModel implements GeneratedModel<UnDiscountModel.Holder>, UnDiscountModelBuilder {
  /**
   * These optional callbacks are fired from handlePostBind, unbind, onVisibilityChanged and
   * onVisibilityStateChanged; null means none is registered.
   */
  private OnModelBoundListener<UnDiscountModel_, UnDiscountModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UnDiscountModel_, UnDiscountModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UnDiscountModel_, UnDiscountModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UnDiscountModel_, UnDiscountModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public UnDiscountModel_() {
    super();
  }

  /**
   * After the superclass adds the model, Epoxy's debug validation is run for this addition.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners count only by presence: two models with different non-null bound listeners are still
   * equal, so replacing one lambda with another does not make Epoxy treat the model as changed.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UnDiscountModel_)) return false;
    if (!super.equals(o)) return false;
    UnDiscountModel_ that = (UnDiscountModel_) o;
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
    return (getListener() == null) == (that.getListener() == null);
  }

  /**
   * Mirrors equals by adding a 1 or 0 term for each listener. Starting from a superclass hash h
   * with only the bound listener set, the steps give 31h+1, then 961h+31, 29791h+961,
   * 923521h+29791, and finally 28629151h+923521, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is printed ahead of the superclass description.
    return "UnDiscountModel_{"
        + "listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(final UnDiscountModel.Holder holder, int position) {
    // The bound listener runs after the view is bound, and the state check runs afterwards, so a
    // listener that changes the model is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, UnDiscountModel.Holder holder,
      final int position) {
    // Before binding, checks that the model has not been changed since it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the layout, span, show and id overrides below only delegate, then return this as
   * UnDiscountModel_ so builder chains keep the concrete type.
   */
  @Override
  public UnDiscountModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public UnDiscountModel_ listener(@Nullable OnVoucherModelListener listener) {
    // Calling onMutation before the change lets Epoxy reject edits to a model that is already
    // added to a controller.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public UnDiscountModel_ onBind(
      OnModelBoundListener<UnDiscountModel_, UnDiscountModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UnDiscountModel_ onUnbind(
      OnModelUnboundListener<UnDiscountModel_, UnDiscountModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unlike the setters, this does not call onMutation; it clears the listeners first and leaves
   * the rest to the superclass reset.
   */
  @Override
  public UnDiscountModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public UnDiscountModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UnDiscountModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UnDiscountModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(UnDiscountModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public OnVoucherModelListener listener() {
    return super.getListener();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UnDiscountModel.Holder holder) {
    // The registered listener is told about the visibility change before the superclass handles
    // it.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UnDiscountModel.Holder holder) {
    // As with the visibility change, the state listener is notified before the superclass.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public UnDiscountModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UnDiscountModel_ onVisibilityChanged(OnModelVisibilityChangedListener<UnDiscountModel_, UnDiscountModel.Holder> listener) {
    // Setting or clearing a visibility listener counts as a mutation because its presence feeds
    // into equals and hashCode.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UnDiscountModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnDiscountModel_, UnDiscountModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UnDiscountModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UnDiscountModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UnDiscountModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public UnDiscountModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UnDiscountModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public UnDiscountModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
