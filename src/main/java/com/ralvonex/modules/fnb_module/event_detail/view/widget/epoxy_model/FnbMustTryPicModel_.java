/*
 * Adds the same Epoxy plumbing to FnbMustTryPicModel: fluent setters, four optional listener slots
 * and debug checks that report a change made after the model is added to a controller. Every
 * listener and dish setter calls onMutation before storing its value. Binding passes through
 * handlePreBind and handlePostBind around the parent's bind, and handlePostBind fires the bound
 * listener. Unbinding and visibility events reach their listeners as well. Equality treats
 * listeners by presence only and dishBean by value, so the diff sees a changed dish but not a
 * swapped listener.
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
public class FnbMustTryPicModel_ extends FnbMustTryPicModel implements GeneratedModel<FnbMustTryPicModel.Holder>, FnbMustTryPicModelBuilder {
  /**
   * Filled by onBind; handlePostBind calls it after every bind with the adapter position.
   */
  public OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  /**
   * Filled by onUnbind; unbind calls it once the parent has finished.
   */
  public OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Filled by onVisibilityStateChanged; it receives the state ahead of the parent.
   */
  public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Filled by onVisibilityChanged; it receives the measurements ahead of the parent.
   */
  public OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FnbMustTryPicModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshots the model's state right after registration; the later validate calls compare
    // against this snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbMustTryPicModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder on every call without using the parent.
    return new FnbMustTryPicModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbMustTryPicModel.Holder object, final int position) {
    // Raises an error if any setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbMustTryPicModel.Holder object, int position) {
    // The bound callback runs first so that the validation that follows also covers changes the
    // callback makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbMustTryPicModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbMustTryPicModel_ onBind(
      OnModelBoundListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener) {
    // Flags the change when the model has already been added, before the listener is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryPicModel_ onUnbind(
      OnModelUnboundListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryPicModel_ reset() {
    // Generated fields are nulled before the parent's reset, which clears the remaining base state
    // such as the id and layout.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    dishBean = null;
    super.reset();
    return this;
  }

  @Override
  public FnbMustTryPicModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbMustTryPicModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FnbMustTryPicModel.Holder holder) {
    // Unlike binding, where the callback runs last, the parent's unbind completes before the
    // callback.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public FnbDishBean dishBean() {
    // Gives back whatever the dish setter last stored or reset() last left.
    return dishBean;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbMustTryPicModel.Holder holder) {
    // Listener before parent, so observers see the change first.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbMustTryPicModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FnbMustTryPicModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryPicModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbMustTryPicModel_, FnbMustTryPicModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbMustTryPicModel_ dishBean(@NonNull FnbDishBean dishBean) {
    // Setting the dish goes through the same mutation guard as the listener setters.
    onMutation();
    this.dishBean = dishBean;
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(@Nullable Number... ids) {
    // Keeps the covariant return type so that chained calls stay on FnbMustTryPicModel_.
    super.id(ids);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keyN) {
    super.id(key1, keyN);
    return this;
  }

  @Override
  public FnbMustTryPicModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public String toString() {
    // Appends the parent's string after this model's dish field.
    return "FnbMustTryPicModel_{"
        + "dishBean=" + dishBean
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbMustTryPicModel_)) return false;
    // Base equality must hold first, so a different id or layout already makes the models unequal.
    if (!super.equals(o)) return false;
    FnbMustTryPicModel_ that = (FnbMustTryPicModel_) o;
    // Only null versus non-null matters for listeners; two different lambdas compare equal, so
    // supplying a fresh listener on each build does not force a rebind.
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
    // Two null beans match; otherwise FnbDishBean.equals decides.
    if (dishBean != null ? !dishBean.equals(that.dishBean) : that.dishBean != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals with 1 or 0 per listener, so equal models hash alike; for example, with all
    // listeners null and a null dish, a base hash h becomes h*31^5 in int arithmetic, overflow
    // included.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dishBean != null ? dishBean.hashCode() : 0);
    return result;
  }
}
