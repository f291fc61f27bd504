/*
 * Adds Epoxy's generated plumbing to FnbMustTryNoPicModel: chainable setters for the dish bean,
 * ids, layout, visibility and span size, plus four optional lifecycle listener slots.
 * State-changing setters call onMutation before assigning. addTo registers the model and arms
 * debug validation, so a change made after the model joins a controller is reported. On bind,
 * handlePreBind checks state, the parent binds, then handlePostBind fires the bound listener and
 * checks again; unbind and both visibility callbacks forward to their listeners. equals and
 * hashCode cover dishBean and only whether each listener is set, which is what Epoxy diffs on.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

/**
 * Generated file. Do not modify!
 */
public class FnbMustTryNoPicModel_ extends FnbMustTryNoPicModel implements GeneratedModel<FnbMustTryNoPicModel.Holder>, FnbMustTryNoPicModelBuilder {
  /**
   * Set by onBind and fired from handlePostBind with the model, holder and adapter position;
   * declared with a raw type, so its generics are erased here.
   */
  public OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  /**
   * Set by onUnbind and fired from unbind after the parent's unbind has run.
   */
  public OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Set by onVisibilityStateChanged and given the integer visibility state before the parent
   * handles it.
   */
  public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Set by onVisibilityChanged and given the visible percentages and pixel sizes before the parent
   * handles it.
   */
  public OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FnbMustTryNoPicModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has registered the model, recording its state so that later mutations
    // can be detected against that snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbMustTryNoPicModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is unused; each call returns a fresh holder.
    return new FnbMustTryNoPicModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbMustTryNoPicModel.Holder object, final int position) {
    // Fails if a setter changed the model after addTo recorded its state, catching edits made
    // while the model was waiting to be bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbMustTryNoPicModel.Holder object, int position) {
    // The listener runs before the post-bind check, so a listener that mutates the model is caught
    // by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbMustTryNoPicModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ onBind(
      OnModelBoundListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener) {
    // onMutation comes before the assignment so that changing an already-added model is flagged
    // before the new value takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ onUnbind(
      OnModelUnboundListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ reset() {
    // Clears the generated fields first; super.reset() then clears the state held by the base
    // classes, leaving the model reusable as if newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    dishBean = null;
    super.reset();
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FnbMustTryNoPicModel.Holder holder) {
    // Here the parent runs first and the listener last, so the listener sees a holder the model
    // has already finished unbinding.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public FnbDishBean dishBean() {
    // Returns the value last stored by dishBean(FnbDishBean), or the value left by reset().
    return dishBean;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbMustTryNoPicModel.Holder holder) {
    // External listener first, then the model's own handling of the same measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbMustTryNoPicModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FnbMustTryNoPicModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbMustTryNoPicModel_, FnbMustTryNoPicModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ dishBean(@NonNull FnbDishBean dishBean) {
    // Changing the dish is a mutation like any other, so it is also guarded after the model has
    // been added.
    onMutation();
    this.dishBean = dishBean;
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(@Nullable Number... ids) {
    // Each id overload defers to EpoxyModel, which turns the given keys into the model's id, and
    // then returns this typed model for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keyN) {
    super.id(key1, keyN);
    return this;
  }

  @Override
  public FnbMustTryNoPicModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public String toString() {
    // The dish is printed first; the parent's toString is appended after the closing brace.
    return "FnbMustTryNoPicModel_{"
        + "dishBean=" + dishBean
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbMustTryNoPicModel_)) return false;
    // The parent comparison runs first, so base state such as the id and layout must already
    // match.
    if (!super.equals(o)) return false;
    FnbMustTryNoPicModel_ that = (FnbMustTryNoPicModel_) o;
    // Listeners are compared only by presence: two models holding different non-null bound
    // listeners are still equal, so replacing one lambda with another does not count as a change.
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
    // Null-safe comparison that delegates to FnbDishBean.equals; two null beans count as equal.
    if (dishBean != null ? !dishBean.equals(that.dishBean) : that.dishBean != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 in a base-31 chain, matching the presence-only checks in equals;
    // for example, with a base hash of 0, only the bound listener set and a null dish,
    // ((((0*31+1)*31+0)*31+0)*31+0)*31+0 gives 923521, and larger values wrap silently in int.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dishBean != null ? dishBean.hashCode() : 0);
    return result;
  }
}
