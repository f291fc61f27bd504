/*
 * Extends VoucherTime2Model with chained setters for language, result, shadow and background
 * colour, plus four optional lifecycle listeners. Every attribute and listener setter calls
 * onMutation() before writing, so the base model can refuse edits once the model has been added to
 * a controller. addTo registers the model and then runs debug validation, and the two bind hooks
 * check that nothing changed between adding and binding, or during binding. equals, hashCode and
 * toString read the same attribute fields, and listeners count only by whether they are set.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime2Result;

/**
 * Epoxy model for {@link VoucherTime2Model} with chained setters and listener support.
 */
public class VoucherTime2Model_ extends VoucherTime2Model
    implements GeneratedModel<VoucherTime2Model.ViewHolder>, VoucherTime2ModelBuilder {
  /**
   * Optional callbacks, each null until set through its chained setter and cleared again by
   * reset(). They take part in equals and hashCode only through whether they are null.
   */
  public OnModelBoundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public VoucherTime2Model.ViewHolder createNewHolder(ViewParent parent) {
    return new VoucherTime2Model.ViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first, then addWithDebugValidation runs. The state at adding
    // time is what handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VoucherTime2Model.ViewHolder object, final int position) {
    // Runs before binding. A change made after addTo, such as calling voucherTime2Result() on a
    // model already given to the controller, is flagged here with this message and the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherTime2Model.ViewHolder object, int position) {
    // The bind listener runs before the state check. A listener that changes the model, for
    // example by calling backgroundColor(c), is therefore caught with the during-bind message.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(VoucherTime2Model.ViewHolder holder) {
    // The base unbind finishes before the unbind listener is told, so the listener sees the holder
    // after the base class has released it.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public VoucherTime2Model_ onBind(
      OnModelBoundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener) {
    // Each setter calls onMutation() before writing the field, and returning this allows chains
    // such as model.language(l).hasShadow(true).
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherTime2Model_ onUnbind(
      OnModelUnboundListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherTime2Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherTime2Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherTime2Model.ViewHolder holder) {
    // The field is read once into a local, so the null check and the call use the same listener.
    // The listener is told before the base class handles the change, and the same order is used
    // for visibility state below.
    OnModelVisibilityChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener = onVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, holder,  percentVisibleHeight,  percentVisibleWidth,  visibleHeight,  visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherTime2Model.ViewHolder holder) {
    OnModelVisibilityStateChangedListener<VoucherTime2Model_, VoucherTime2Model.ViewHolder> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder,  visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public VoucherTime2Model_ language(@NonNull String language) {
    // language and voucherTime2Result are written directly as fields. hasShadow and
    // backgroundColor below go through the base class setters and getters instead.
    onMutation();
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    return this.language;
  }

  @Override
  public VoucherTime2Model_ voucherTime2Result(@NonNull VoucherTime2Result voucherTime2Result) {
    onMutation();
    this.voucherTime2Result = voucherTime2Result;
    return this;
  }

  @NonNull
  public VoucherTime2Result voucherTime2Result() {
    return this.voucherTime2Result;
  }

  @Override
  public VoucherTime2Model_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherTime2Model_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherTime2Model_ layout(@LayoutRes int layoutRes) {
    // layout, spanSizeOverride, the id overloads, hide and show call no onMutation() in this
    // class. They delegate to the base class and only narrow the return type for chaining.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherTime2Model_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherTime2Model_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherTime2Model_ reset() {
    // Clears the four listeners, language and voucherTime2Result to null, sets hasShadow to false
    // and backgroundColor to null, and only then lets the base class reset its own state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    language = null;
    voucherTime2Result = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherTime2Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherTime2Model_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherTime2Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns early. A different class or unequal base state ends the comparison before
    // any field of this class is read.
    if (this == o) {
      return true;
    }
    if (!(o instanceof VoucherTime2Model_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VoucherTime2Model_ that = (VoucherTime2Model_) o;
    // Listeners are compared only by whether each side has one, not by identity. Replacing one
    // non-null listener with another therefore leaves two models equal.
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
    // Null-safe checks: two nulls count as equal, while null against non-null does not.
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (voucherTime2Result != null ? !voucherTime2Result.equals(that.voucherTime2Result) : that.voucherTime2Result != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if ((getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, so equal models hash alike. Each step is 31 * previous +
    // term; with a base hash of 2 and only the bind listener set, the first step gives 31 * 2 + 1
    // = 63, and int overflow wraps.
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (language != null ? language.hashCode() : 0);
    _result = 31 * _result + (voucherTime2Result != null ? voucherTime2Result.hashCode() : 0);
    _result = 31 * _result + (getHasShadow() ? 1 : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base class description is appended after the
    // closing brace.
    return "VoucherTime2Model_{" +
        "language=" + language +
        ", voucherTime2Result=" + voucherTime2Result +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
