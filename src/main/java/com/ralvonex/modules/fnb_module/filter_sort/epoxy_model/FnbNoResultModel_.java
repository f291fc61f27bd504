/*
 * Chainable Epoxy model for an empty-result view. It extends FnbNoResultModel and carries an
 * optional click listener, an optional tip string and four optional lifecycle listeners. Setters
 * call onMutation and return this, and addTo records the model's state so the pre-bind and
 * post-bind checks can detect changes made after it was added. equals and hashCode compare the tip
 * by value and every listener only by whether it is set, which decides when Epoxy treats a rebuilt
 * model as changed.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Implements FnbNoResultModelBuilder, whose methods return the builder type; the overrides here
 * narrow that type to FnbNoResultModel_.
 */
public class FnbNoResultModel_ extends FnbNoResultModel
    implements GeneratedModel<FnbNoResultModel.Holder>, FnbNoResultModelBuilder {
  /**
   * For each of these four listeners, null means no callback.
   */
  public OnModelBoundListener<FnbNoResultModel_, FnbNoResultModel.Holder> bindListener;

  public OnModelUnboundListener<FnbNoResultModel_, FnbNoResultModel.Holder> unbindListener;

  public OnModelVisibilityStateChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> visibilityStateListener;

  public OnModelVisibilityChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this captures the state that validateStateHasNotChangedSinceAdded
    // later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbNoResultModel.Holder createNewHolder(ViewParent parent) {
    // A new, empty holder is created on each call, and Epoxy attaches it to the inflated item
    // view.
    return new FnbNoResultModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbNoResultModel_)) return false;
    if (!super.equals(o)) return false;
    FnbNoResultModel_ that = (FnbNoResultModel_) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The click listener counts only by presence, so a new listener instance on each rebuild does
    // not make two models unequal.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    // The tip is compared by value, and two null tips are equal, while null never equals a
    // non-null tip.
    if (getNoResultTip() != null ? !getNoResultTip().equals(that.getNoResultTip()) : that.getNoResultTip() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    // Mirrors equals term for term. Example: a model whose only difference is a non-null click
    // listener adds 1 at that step, and the one multiply that follows turns this into a difference
    // of 31.
    result = 31 * result + (getNoResultTip() != null ? getNoResultTip().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the click listener's own toString and the tip, but not the four lifecycle listeners.
    return "FnbNoResultModel_{"
        + "listener=" + getListener()
        + ", noResultTip=" + getNoResultTip()
        + "}"
        + super.toString();
  }

  @Override
  public FnbNoResultModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbNoResultModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbNoResultModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbNoResultModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbNoResultModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FnbNoResultModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public void handlePostBind(final FnbNoResultModel.Holder object, int position) {
    // The bind listener runs before the check, so a mutation inside it is reported as a change
    // made during bind.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final FnbNoResultModel.Holder object,
      int position) {
    // Reports changes made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbNoResultModel_ onBind(
      OnModelBoundListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener) {
    // onMutation precedes each assignment so that Epoxy can flag setting a listener on a model
    // already added to a controller.
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public FnbNoResultModel_ onUnbind(
      OnModelUnboundListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public void unbind(FnbNoResultModel.Holder object) {
    // The parent unbinds first, and then the listener is notified.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbNoResultModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbNoResultModel.Holder object) {
    // The user listener runs first, then the parent's handling.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbNoResultModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, FnbNoResultModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public FnbNoResultModel_ listener(
      @Nullable OnModelClickListener<FnbNoResultModel_, FnbNoResultModel.Holder> listener) {
    // A model-aware click listener is wrapped into a View.OnClickListener so it can be stored in
    // the same property as a plain one. A null argument clears the property instead of being
    // wrapped.
    onMutation();
    if (listener == null) {
      super.setListener(null);
    } else {
      super.setListener(new WrappedEpoxyModelClickListener<FnbNoResultModel_, FnbNoResultModel.Holder>(listener));
    }
    return this;
  }

  @Nullable
  public View.OnClickListener listener() {
    // Returns whatever was stored, which is the wrapper, not the original listener, when the
    // model-aware overload was used.
    return super.getListener();
  }

  @Override
  public FnbNoResultModel_ listener(@Nullable View.OnClickListener listener) {
    onMutation();
    // A plain listener is stored as given, and the last call of either overload wins.
    super.setListener(listener);
    return this;
  }

  @Override
  public FnbNoResultModel_ noResultTip(@Nullable String noResultTip) {
    onMutation();
    // The tip is stored through the parent's setter, and null is accepted.
    super.setNoResultTip(noResultTip);
    return this;
  }

  @Nullable
  public String noResultTip() {
    return super.getNoResultTip();
  }

  @Override
  public FnbNoResultModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public FnbNoResultModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public FnbNoResultModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbNoResultModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbNoResultModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbNoResultModel_ reset() {
    // Clears all four lifecycle listeners, the click listener and the tip before the parent resets
    // its own fields, so no state from earlier setters remains.
    bindListener = null;
    unbindListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setListener(null);
    super.setNoResultTip(null);
    super.reset();
    return this;
  }
}
