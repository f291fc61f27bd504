/*
 * Wraps SupplierInfoModel as a chainable Epoxy model for one list row, carrying a language string,
 * a SupplierInfoResult, a shadow flag and a background color. Each data and listener setter calls
 * onMutation before storing its value. addTo records the model's state when it joins a controller,
 * and handlePreBind and handlePostBind compare against that record so a later change is reported.
 * equals and hashCode cover the four data values but only the presence of the four optional
 * listeners, and Epoxy's diffing uses them to decide whether a row must be rebound. The bind,
 * unbind and visibility hooks call those listeners, and reset returns everything to defaults.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.SupplierInfoResult;

/**
 * Every fluent method returns this as SupplierInfoModel_, which fits both the base model's return
 * types and SupplierInfoModelBuilder, so calls can be chained without casts.
 */
public class SupplierInfoModel_ extends SupplierInfoModel implements GeneratedModel<SupplierInfoModel.ViewHolder>, SupplierInfoModelBuilder {
  /**
   * Optional callback run after each bind and before the post-bind check; null means none. Only
   * whether it is set counts toward equals and hashCode.
   */
  public OnModelBoundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called after the base unbind has finished, so the listener sees the holder once the base class
   * has let go of it.
   */
  public OnModelUnboundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Both visibility listeners run ahead of the base class's own visibility handling when they are
   * set.
   */
  public OnModelVisibilityStateChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added to the controller first, and only then is its current hash captured; the
    // bind-time checks compare against that captured value.
    addWithDebugValidation(controller);
  }

  @Override
  public SupplierInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    // parent is not used; each call returns a new, empty holder.
    return new SupplierInfoModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without reaching any field
    // access.
    if (!(o instanceof SupplierInfoModel_)) {
      return false;
    }
    // Whatever state the base model holds is compared by the superclass before any field of this
    // class is checked.
    if (!super.equals(o)) {
      return false;
    }
    // Because listeners count only by presence, a fresh lambda passed on every build does not on
    // its own make this model differ from the previous one and force a rebind.
    SupplierInfoModel_ that = (SupplierInfoModel_) o;
    // Listeners are compared only by whether they are set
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
    // Null-safe comparison: two null languages match, while a null and a non-null language do not.
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // Relies on SupplierInfoResult's own equals; if that class keeps Object's version, only the
    // same instance matches.
    if (supplierInfoResult != null ? !supplierInfoResult.equals(that.supplierInfoResult) : that.supplierInfoResult != null) {
      return false;
    }
    // hasShadow and backgroundColor are held by the base class and read through its getters, not
    // through fields of this class.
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
    // A 31-multiplier chain over exactly the values equals compares, so equal models hash alike;
    // int overflow wraps silently and is harmless here.
    int result = super.hashCode();
    // Each listener adds just 0 or 1, which matches the presence-only rule in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (supplierInfoResult != null ? supplierInfoResult.hashCode() : 0);
    // Worked example: with every other value fixed, hasShadow true instead of false adds 1 here,
    // and the next step multiplies by 31, so the final hash differs by exactly 31.
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);

    return result;
  }

  @Override
  public String toString() {
    // The base class's toString is appended after the closing brace, so base details follow this
    // class's field list.
    return "SupplierInfoModel_{" +
        "language=" + language +
        ", supplierInfoResult=" + supplierInfoResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final SupplierInfoModel.ViewHolder object, int position) {
    // The listener runs before the validation so that any change it makes to this model during the
    // bind is caught by the check below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Fails if the hash no longer matches the one recorded in addTo, for example when a setter is
    // called from inside a bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SupplierInfoModel.ViewHolder object, final int position) {
    // Catches changes made between addTo and binding, before any bind work starts for this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SupplierInfoModel.ViewHolder object) {
    // The listener gets the visible percentages and sizes first, and the base class handles them
    // afterwards.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SupplierInfoModel.ViewHolder object) {
    // Same order as onVisibilityChanged: listener first, base handling second.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SupplierInfoModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload hands its keys to the base model, which turns them into the model's single
   * long id, then returns this so chains keep the SupplierInfoModel_ type.
   */
  @Override
  public SupplierInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SupplierInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SupplierInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SupplierInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SupplierInfoModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SupplierInfoModel_ id(@Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SupplierInfoModel_ onBind(
      OnModelBoundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelBoundListener) {
    // Every setter calls onMutation before assigning, so the base model gets to check whether
    // changes are still allowed before the old value is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public SupplierInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SupplierInfoModel_ onUnbind(
      OnModelUnboundListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public SupplierInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SupplierInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupplierInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public SupplierInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SupplierInfoModel_, SupplierInfoModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SupplierInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SupplierInfoModel_ language(@NonNull String language) {
    // Stored in the field inherited from SupplierInfoModel, which equals, hashCode and toString
    // read directly.
    onMutation();
    this.language = language;
    return this;
  }

  /**
   * Returns null after reset until language is set again.
   */
  @NonNull
  public String language() {
    return this.language;
  }

  @Override
  public SupplierInfoModel_ supplierInfoResult(@NonNull SupplierInfoResult supplierInfoResult) {
    onMutation();
    this.supplierInfoResult = supplierInfoResult;
    return this;
  }

  @NonNull
  public SupplierInfoResult supplierInfoResult() {
    return this.supplierInfoResult;
  }

  @Override
  public SupplierInfoModel_ hasShadow(boolean hasShadow) {
    onMutation();
    // Unlike language, this goes through the base setter, so whatever setHasShadow does also
    // applies here.
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  /**
   * null is accepted and counts as equal to another null color in equals.
   */
  @Override
  public SupplierInfoModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public void unbind(SupplierInfoModel.ViewHolder holder) {
    // The base unbind runs before the listener, the reverse of the order used in the visibility
    // hooks.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public SupplierInfoModel_ reset() {
    // Listener fields are cleared directly, so their presence terms in equals and hashCode drop
    // back to 0.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.language = null;
    this.supplierInfoResult = null;
    // Shadow goes back to false and background color to null through the base setters, the same
    // path the fluent setters use.
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    // The base reset runs last, after this class's own values are cleared, and this is returned so
    // a reset model can be configured again in the same chain.
    super.reset();
    return this;
  }
}
