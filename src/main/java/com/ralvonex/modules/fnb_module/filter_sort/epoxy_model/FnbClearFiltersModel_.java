/*
 * Builds a clear-filters row for an Epoxy list by extending FnbClearFiltersModel with four
 * optional lifecycle and visibility hooks. Each setter calls onMutation before it writes, then
 * returns this for chaining. The expected order is: the setters run, then addTo records the
 * model's hash, then the pre-bind check, the base bind, the bind hook and a second check run. Any
 * change after addTo shows up as a hash mismatch. Hooks and the row callback affect equals and
 * hashCode only by being set or unset, so Epoxy's diff does not rebind when one lambda is swapped
 * for another.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FnbClearFiltersModel_ extends FnbClearFiltersModel implements GeneratedModel<FnbClearFiltersModel.Holder>, FnbClearFiltersModelBuilder {
  /**
   * These four hook fields start as null and are cleared again by reset(). Each one is only called
   * when it is non-null.
   */
  public OnModelBoundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onBindListener;
  public OnModelUnboundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model into the controller. addWithDebugValidation then records its
    // current hash, which later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FnbClearFiltersModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder each time. The parent view is not used here.
    return new FnbClearFiltersModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FnbClearFiltersModel.Holder object, final int position) {
    // Runs before the base bind and reports a model whose hash differs from the one recorded at
    // addTo. This catches setters called after the model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbClearFiltersModel.Holder object, final int position) {
    // The bind hook runs after the base bind. The second check then catches a hook or bind body
    // that changed the model while it was being bound.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FnbClearFiltersModel.Holder object) {
    // Base unbind runs first, so the unbind hook sees the holder after the model's own cleanup.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbClearFiltersModel_ listener(@Nullable Function0<Unit> listener) {
    // onMutation comes before the write, so changing a model that is already in a controller is
    // reported instead of silently altering state the diff relies on.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Nullable
  public Function0<Unit> listener() {
    // Reads the base class's callback and does not call onMutation, because reading changes
    // nothing.
    return super.getListener();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbClearFiltersModel.Holder object) {
    // The visibility hook fires before the base handling. For binding the order is the reverse,
    // with the hook after the base.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbClearFiltersModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbClearFiltersModel_ hide() {
    // hide and the show overloads only narrow the return type to this class, so a chain can carry
    // on with this class's setters. The visibility change itself happens in the base model.
    super.hide();
    return this;
  }

  @Override
  public FnbClearFiltersModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbClearFiltersModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onVisibilityChanged) {
    // Like the other hook setters, this replaces any earlier hook, and null removes it.
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public FnbClearFiltersModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(long id) {
    // Each id overload passes straight to the base id logic and returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbClearFiltersModel_ onBind(
      OnModelBoundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onBind) {
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  @Override
  public FnbClearFiltersModel_ onUnbind(
      OnModelUnboundListener<FnbClearFiltersModel_, FnbClearFiltersModel.Holder> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public FnbClearFiltersModel_ reset() {
    // Clears the four hooks and the row callback before the base reset, so afterwards this model's
    // own equals and hashCode terms match a freshly created instance.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    super.setListener(null);
    super.reset();
    return this;
  }

  // Listeners are compared only by whether they are set.
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbClearFiltersModel_)) return false;
    // Base fields are compared first, and a mismatch there ends the check before the hooks are
    // looked at.
    if (!super.equals(o)) return false;
    FnbClearFiltersModel_ that = (FnbClearFiltersModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    // getListener is the row callback held by the base class. It follows the same set-or-unset
    // rule as the hooks.
    if ((getListener() == null) != (that.getListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each term folds in with a factor of 31. For example, with a base hash of 0 and only
    // onBindListener set, the result goes 1, 31, 961, 29791, 923521 across the five lines. Equal
    // models therefore give equal hashes, because both depend only on the same presence flags.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because this class adds no printable fields. The base description
    // follows them.
    return "FnbClearFiltersModel_{}"
        + super.toString();
  }
}
