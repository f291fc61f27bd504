/*
 * Extends VoucherMainCodeModel with fluent setters for the voucher code item, four optional
 * lifecycle listeners, and value-based equality that Epoxy uses to diff models between builds.
 * Each property setter calls onMutation before writing, and addTo records the model's state.
 * handlePreBind and handlePostBind then check that the state has not changed since it was added.
 * The typical order is: configure with setters, add to a controller, bind (pre-bind check, bind,
 * listener, post-bind check), and finally unbind. Bound, unbound and visibility events reach the
 * matching listener when one is set, and reset returns every property to null or false.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VoucherMainCodeModel_ extends VoucherMainCodeModel implements GeneratedModel<VoucherMainCodeModel.ViewHolder>, VoucherMainCodeModelBuilder {
  /**
   * Listener fields are set through onBind, onUnbind and the visibility setters so that onMutation
   * runs first. In equals and hashCode they count only by whether they are null.
   */
  public OnModelBoundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> boundListener;
  public OnModelUnboundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded state is the one the model has once it is in the
    // controller, and the later validate calls compare against this state.
    addWithDebugValidation(controller);
  }

  @Override
  public VoucherMainCodeModel.ViewHolder createNewHolder(ViewParent parent) {
    // The holder is created without the parent. Epoxy attaches its view later, so nothing here
    // depends on the parent.
    return new VoucherMainCodeModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final VoucherMainCodeModel.ViewHolder holder,
      final int position) {
    // Stops the bind if a setter changed the model after addTo, because the diff that chose this
    // model would no longer match what is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherMainCodeModel.ViewHolder holder, int position) {
    // The listener runs before the second check. A listener that mutates the model is therefore
    // reported by the validation on the next line.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(VoucherMainCodeModel.ViewHolder holder) {
    // The superclass unbinds first, so the listener sees a holder that has already been released.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VoucherMainCodeModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VoucherMainCodeModel_ that = (VoucherMainCodeModel_) o;
    // Listeners and callbacks are compared by null-ness only, because lambdas rarely implement
    // equals. For example, two models whose codeClick lambdas are different non-null instances are
    // still equal when all other fields match, so rebuilding with a fresh lambda does not cause a
    // rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Data fields such as codeInfo, displayLanguage and backgroundColor use equals with null
    // handling. Changing any of them makes the models unequal, and Epoxy then rebinds the view.
    if (codeInfo != null ? !codeInfo.equals(that.codeInfo) : that.codeInfo != null) {
      return false;
    }
    if ((getExpandEvent() == null) != (that.getExpandEvent() == null)) {
      return false;
    }
    if (getShowExpandButton() != that.getShowExpandButton()) {
      return false;
    }
    if (getExpand() != that.getExpand()) {
      return false;
    }
    if ((getCodeClick() == null) != (that.getCodeClick() == null)) {
      return false;
    }
    if (getExpandAnimator() != that.getExpandAnimator()) {
      return false;
    }
    if (displayLanguage != null ? !displayLanguage.equals(that.displayLanguage) : that.displayLanguage != null) {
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
    // Mirrors equals field by field so that equal models hash alike. Each listener or callback
    // adds 1 when set and 0 when null, mixed in with the usual multiply-by-31 step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (codeInfo != null ? codeInfo.hashCode() : 0);
    result = 31 * result + (getExpandEvent() != null ? 1 : 0);
    result = 31 * result + (getShowExpandButton() ? 1 : 0);
    result = 31 * result + (getExpand() ? 1 : 0);
    result = 31 * result + (getCodeClick() != null ? 1 : 0);
    result = 31 * result + (getExpandAnimator() ? 1 : 0);
    result = 31 * result + (displayLanguage != null ? displayLanguage.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the data fields. Listeners and callbacks are left out, and the superclass text is
    // appended after the closing brace.
    return "VoucherMainCodeModel_{"
        + "codeInfo=" + codeInfo
        + ", showExpandButton=" + getShowExpandButton()
        + ", expand=" + getExpand()
        + ", expandAnimator=" + getExpandAnimator()
        + ", displayLanguage=" + displayLanguage
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, VoucherMainCodeModel.ViewHolder holder) {
    // Model-level listeners run before the superclass hook, for both this callback and the
    // visibility-state callback below.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherMainCodeModel.ViewHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Sets the listener called after this model is bound to a holder.
   */
  @Override
  public VoucherMainCodeModel_ onBind(
      OnModelBoundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener) {
    // onMutation must come before the assignment so that a change to a model already added is
    // detected. The other setters follow the same pattern.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Sets the listener called after this model is unbound from a holder.
   */
  @Override
  public VoucherMainCodeModel_ onUnbind(
      OnModelUnboundListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * Sets the listener called when the visibility state of this model's view changes.
   */
  @Override
  public VoucherMainCodeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * Sets the listener called when the visible part of this model's view changes.
   */
  @Override
  public VoucherMainCodeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherMainCodeModel_, VoucherMainCodeModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public VoucherMainCodeModel_ codeInfo(@NonNull VoucherCodeBean.CodeInfo codeInfo) {
    onMutation();
    // codeInfo and displayLanguage are assigned to fields directly, while the other properties go
    // through the superclass setters and getters. Both paths are read the same way in equals and
    // hashCode.
    this.codeInfo = codeInfo;
    return this;
  }

  @NonNull
  public VoucherCodeBean.CodeInfo codeInfo() {
    return this.codeInfo;
  }

  @Override
  public VoucherMainCodeModel_ expandEvent(@Nullable
      Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent) {
    onMutation();
    // The callback is stored as is. Only whether it is null affects equality, so replacing one
    // non-null callback with another does not mark the model changed.
    super.setExpandEvent(expandEvent);
    return this;
  }

  @Nullable
  public Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent() {
    return super.getExpandEvent();
  }

  @Override
  public VoucherMainCodeModel_ showExpandButton(boolean showExpandButton) {
    onMutation();
    super.setShowExpandButton(showExpandButton);
    return this;
  }

  public boolean showExpandButton() {
    return super.getShowExpandButton();
  }

  @Override
  public VoucherMainCodeModel_ expand(boolean expand) {
    onMutation();
    super.setExpand(expand);
    return this;
  }

  public boolean expand() {
    return super.getExpand();
  }

  @Override
  public VoucherMainCodeModel_ codeClick(
      @Nullable
      kotlin.jvm.functions.Function3<? super String, ? super String, ? super String, Unit> codeClick) {
    onMutation();
    super.setCodeClick(codeClick);
    return this;
  }

  @Nullable
  public kotlin.jvm.functions.Function3<? super String, ? super String, ? super String, Unit> codeClick(
  ) {
    return super.getCodeClick();
  }

  @Override
  public VoucherMainCodeModel_ expandAnimator(boolean expandAnimator) {
    onMutation();
    super.setExpandAnimator(expandAnimator);
    return this;
  }

  public boolean expandAnimator() {
    return super.getExpandAnimator();
  }

  @Override
  public VoucherMainCodeModel_ displayLanguage(@NonNull String displayLanguage) {
    onMutation();
    this.displayLanguage = displayLanguage;
    return this;
  }

  @NonNull
  public String displayLanguage() {
    return this.displayLanguage;
  }

  @Override
  public VoucherMainCodeModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherMainCodeModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherMainCodeModel_ id(long id) {
    // The id and display overloads below only narrow the return type to this class for chaining,
    // and delegate all behaviour to EpoxyModel.
    super.id(id);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ spanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherMainCodeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherMainCodeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherMainCodeModel_ reset() {
    // Restores every property to null or false, including the listeners, before the superclass
    // reset. A reused instance therefore carries no callbacks or data from its previous use.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.codeInfo = null;
    super.setExpandEvent(null);
    super.setShowExpandButton(false);
    super.setExpand(false);
    super.setCodeClick(null);
    super.setExpandAnimator(false);
    this.displayLanguage = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }
}
