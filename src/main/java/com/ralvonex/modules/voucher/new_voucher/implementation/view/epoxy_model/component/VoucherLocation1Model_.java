/*
 * Wraps VoucherLocation1Model as an Epoxy model that a controller configures through chained
 * builder calls, compares while diffing, and reports to optional listeners. Each value setter
 * calls onMutation before it writes and returns this, so a chain such as
 * location1Bean(bean).language(lang).hasShadow(true) can run before addTo registers the model.
 * equals and hashCode combine the superclass state with location1Bean, language, hasShadow and
 * backgroundColor, and count the four listeners only by whether they are set. The bind hooks check
 * that the state has not changed since the model was added, and reset clears the listeners and
 * values before the base reset.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation1Result;

/**
 * Epoxy model generated from {@link VoucherLocation1Model}.
 */
public class VoucherLocation1Model_ extends VoucherLocation1Model
    implements GeneratedModel<VoucherLocation1Model.ViewHolder>, VoucherLocation1ModelBuilder {
  /**
   * Each listener stays null until its setter runs; every hook below skips a null listener.
   */
  public OnModelBoundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public VoucherLocation1Model_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first so the model is registered before addWithDebugValidation captures
    // its state for the later validateStateHasNotChangedSinceAdded checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public VoucherLocation1Model.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is unused; the holder starts empty and is filled when Epoxy binds it to a view.
    return new VoucherLocation1Model.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof on this subclass means a plain VoucherLocation1Model is never equal to this
    // model, even with the same values.
    if (!(o instanceof VoucherLocation1Model_)) return false;
    if (!super.equals(o)) return false;
    VoucherLocation1Model_ that = (VoucherLocation1Model_) o;
    // Listeners count only by presence, so replacing one lambda with another does not make two
    // models differ and does not cause a rebind.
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
    // Null-safe comparison: two null beans are equal, while a null bean and a non-null bean are
    // not.
    if (location1Bean != null ? !location1Bean.equals(that.location1Bean) : that.location1Bean != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // hasShadow and backgroundColor live in the superclass, so they are read through its getters.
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
    int _result = super.hashCode();
    // Each step multiplies the running value by 31 and adds the next field; a listener adds only 1
    // or 0, matching how equals treats listeners.
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (location1Bean != null ? location1Bean.hashCode() : 0);
    _result = 31 * _result + (language != null ? language.hashCode() : 0);
    _result = 31 * _result + (getHasShadow() ? 1 : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text; the base model's description is appended after the
    // closing brace.
    return "VoucherLocation1Model_{" +
        "location1Bean=" + location1Bean +
        ", language=" + language +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void unbind(VoucherLocation1Model.ViewHolder holder) {
    // Base unbind runs before the listener, so the listener sees the holder after the base
    // cleanup.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      VoucherLocation1Model.ViewHolder object, final int position) {
    // Before binding, this throws the given message if the model changed between being added and
    // being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherLocation1Model.ViewHolder object, int position) {
    // The bind listener runs before the check, so a listener that changes the model during binding
    // is caught by the validation on the next line.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VoucherLocation1Model_ reset() {
    // Subclass state is cleared first, with hasShadow back to false and backgroundColor to null,
    // and then super.reset clears the base state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.location1Bean = null;
    this.language = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherLocation1Model.ViewHolder object) {
    // The listener is told before the base handler runs, and it receives this model, the holder
    // and the new state.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherLocation1Model.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Each id overload passes its keys to the base id and returns this subclass type so the chain
   * keeps access to the voucher setters.
   */
  @Override
  public VoucherLocation1Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherLocation1Model_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherLocation1Model_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VoucherLocation1Model_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherLocation1Model_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public VoucherLocation1Model_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys
      ) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public VoucherLocation1Model_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherLocation1Model_ onBind(
      OnModelBoundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener) {
    // onMutation runs before the write so Epoxy can object to a change to a model it already holds
    // before any field changes.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation1Model_ onUnbind(
      OnModelUnboundListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation1Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation1Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherLocation1Model_, VoucherLocation1Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation1Model_ location1Bean(@NonNull VoucherLocation1Result location1Bean) {
    onMutation();
    this.location1Bean = location1Bean;
    return this;
  }

  /**
   * Returns the field as stored, which is null before location1Bean(bean) is called and after
   * reset.
   */
  @NonNull
  public VoucherLocation1Result location1Bean() {
    return location1Bean;
  }

  @Override
  public VoucherLocation1Model_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  @Override
  public VoucherLocation1Model_ hasShadow(boolean hasShadow) {
    onMutation();
    // The shadow flag is stored in the superclass through its setter rather than in a field here.
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public VoucherLocation1Model_ backgroundColor(@Nullable String backgroundColor) {
    // A null colour is accepted and is also the value reset restores.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  /**
   * Reads the colour held by the superclass; the result may be null.
   */
  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherLocation1Model_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Passes the callback to the base model and returns this for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Read accessor paired with the hasShadow(boolean) setter above.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherLocation1Model_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherLocation1Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherLocation1Model_ hide() {
    super.hide();
    return this;
  }
}
