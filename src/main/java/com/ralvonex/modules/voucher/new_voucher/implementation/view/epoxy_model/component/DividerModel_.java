/*
 * Epoxy model for a divider row, whose only attributes are a shadow flag and a background color
 * string. Its fluent setters call onMutation, store the value in the DividerModel base and return
 * this for chaining. addTo takes a snapshot of the hash code, and the pre-bind and post-bind hooks
 * check it again, so every setter and listener that can change hashCode must go through
 * onMutation. Up to four optional listeners wrap the unbind, visibility and bind callbacks.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
 * Epoxy model for {@link DividerModel} with attribute setters and listener support.
 */
public class DividerModel_ extends DividerModel
    implements GeneratedModel<DividerModel.ViewHolder>, DividerModelBuilder {
  /**
   * Public listener slots that stay null until set. Each non-null one is called from its matching
   * lifecycle method below.
   */
  public OnModelBoundListener<DividerModel_, DividerModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<DividerModel_, DividerModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<DividerModel_, DividerModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<DividerModel_, DividerModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public DividerModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the hash code right after the base addTo, giving the value that handlePreBind and
    // handlePostBind check against.
    addWithDebugValidation(controller);
  }

  @Override
  public DividerModel.ViewHolder createNewHolder(ViewParent parent) {
    // Returns a new empty holder each time, and ignores the parent argument.
    return new DividerModel.ViewHolder();
  }

  /**
   * The id, layout, show, hide and spanSizeOverride overrides only delegate to the base class.
   * They return DividerModel_, which keeps the hasShadow and backgroundColor setters reachable in
   * a chain.
   */
  @Override
  public DividerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DividerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DividerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DividerModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DividerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DividerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DividerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DividerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DividerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DividerModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DividerModel_ hasShadow(boolean hasShadow) {
    // Marks the change before storing it, so a setter used after the model was added to a
    // controller can be caught by Epoxy's debug validation.
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  /**
   * Plain read of the base value. Unlike the setter, it does not call onMutation.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public DividerModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    // A null color is stored as is, and equals and hashCode treat null as a value of its own.
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public DividerModel_ onBind(
      OnModelBoundListener<DividerModel_, DividerModel.ViewHolder> listener) {
    // Calls onMutation here too, since setting or clearing a listener flips a term in hashCode.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DividerModel_ onUnbind(
      OnModelUnboundListener<DividerModel_, DividerModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DividerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DividerModel_, DividerModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DividerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DividerModel_, DividerModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DividerModel.ViewHolder holder) {
    // The unbind listener fires after the base unbind, whereas the visibility listeners below fire
    // before their base calls.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DividerModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DividerModel.ViewHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Restores the defaults: listeners null, hasShadow false and backgroundColor null, then the base
   * reset. The setters are called on super directly, which skips onMutation.
   */
  @Override
  public DividerModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, DividerModel.ViewHolder object,
      final int position) {
    // Checks that the model wasn't changed between addTo and binding. Any setter call in that
    // window changes the hash and is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final DividerModel.ViewHolder object, int position) {
    // The listener gets the position and runs before the final check, so changing the model inside
    // it is reported as a change during bind.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "DividerModel_{"
        + "hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Equal only to another DividerModel_ whose base fields match, whose listeners are set in the
    // same slots, and whose hasShadow and backgroundColor match. The listener objects themselves
    // are never compared.
    if (this == o) {
      return true;
    }
    if (!(o instanceof DividerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DividerModel_ that = (DividerModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked case: with base hash h, no listeners, hasShadow true and a null color, the four
    // listener terms give 31^4·h. hasShadow then gives 31^5·h + 1, and the color gives 31^6·h +
    // 31, all in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }
}
