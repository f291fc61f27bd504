/*
 * Adapts ContainerBottomModel for use in an Epoxy controller. Chained setters record a shadow flag
 * and optional bind, unbind and visibility listeners, and equals and hashCode turn that state into
 * the identity Epoxy uses to diff models and to check them. Each state-changing setter calls
 * onMutation before writing. addTo records the model's state when it joins a controller, and the
 * pre- and post-bind hooks check that this state is unchanged, so a model must not be edited once
 * added. Listener callbacks run around the superclass's own unbind and visibility handling, and
 * reset returns every field to its default so the instance can be reused.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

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

/**
 * Generated Epoxy model for {@link ContainerBottomModel}.
 */
public class ContainerBottomModel_ extends ContainerBottomModel
    implements GeneratedModel<ContainerBottomModel.ViewHolder>, ContainerBottomModelBuilder {
  /**
   * Optional callbacks, one per event; null means no callback. Only whether each is set, not which
   * object it is, takes part in equals and hashCode.
   */
  public OnModelBoundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first so the model is registered before addWithDebugValidation records
    // its current state, which the bind hooks later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ContainerBottomModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call returns a fresh, empty holder.
    return new ContainerBottomModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    // instanceof also rejects null, so equals(null) returns false.
    if (!(o instanceof ContainerBottomModel_)) {
      return false;
    }

    // The base model's own state must match before the fields of this class are compared.
    if (!super.equals(o)) {
      return false;
    }

    ContainerBottomModel_ that = (ContainerBottomModel_) o;

    // Listeners compare by presence only: two models with different non-null bound listeners are
    // equal, so replacing one callback with another does not by itself count as a change.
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
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in as 31 * result + term; with a base hash h, only a bound listener set and
    // hasShadow true, the result is ((((31h + 1) * 31) * 31) * 31) * 31 + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out, and the base model's text is appended after the closing brace.
    return "ContainerBottomModel_{" +
        "hasShadow=" + getHasShadow() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final ContainerBottomModel.ViewHolder object, int position) {
    // The listener runs before the check, so a listener that edits the model during bind is caught
    // by the validation that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContainerBottomModel.ViewHolder object, final int position) {
    // Runs before binding, catching edits made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContainerBottomModel_ hasShadow(boolean hasShadow) {
    // onMutation runs before the write so that an edit to a model already added is reported before
    // its state changes.
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public ContainerBottomModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ContainerBottomModel_ onBind(
      OnModelBoundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ContainerBottomModel_ onUnbind(
      OnModelUnboundListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ContainerBottomModel_ reset() {
    // Clears all four listeners and sets hasShadow back to its default of false before the base
    // reset, leaving the instance as if newly built.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHasShadow(false);
    super.reset();
    return this;
  }

  @Override
  public ContainerBottomModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ContainerBottomModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContainerBottomModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Like layout, show, hide and the id overloads, this only delegates and narrows the return
    // type so a chain keeps this model's type.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ContainerBottomModel.ViewHolder object) {
    // The base unbind runs first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * This no-argument overload reads the flag that hasShadow(boolean) sets.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContainerBottomModel.ViewHolder object) {
    // The listener is told before the base handler, and both receive the same four measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerBottomModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContainerBottomModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContainerBottomModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ContainerBottomModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContainerBottomModel_, ContainerBottomModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ContainerBottomModel_ id(long id) {
    // The id overloads delegate without calling onMutation here and return this type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ContainerBottomModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContainerBottomModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerBottomModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerBottomModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerBottomModel_ id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }
}
