/*
 * Wraps VoucherUnitCodeModel in a chainable builder API for an Epoxy list item showing one voucher
 * code. It also holds optional bound, unbound and visibility listeners. Every property and
 * listener setter calls onMutation before writing, and handlePreBind and handlePostBind check that
 * the state has not changed since the model was added to a controller. equals and hashCode drive
 * Epoxy's diffing: data values are compared by value, but callbacks count only by whether they are
 * null. reset returns every property and listener to its default before the superclass reset runs.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Generated file. Do not modify! 
 */
public class VoucherUnitCodeModel_ extends VoucherUnitCodeModel implements GeneratedModel<VoucherUnitCodeModel.ViewHolder>, VoucherUnitCodeModelBuilder {
  /**
   * Each listener stays null until set through its chainable setter, and null means no callback is
   * made.
   */
  public OnModelBoundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model to the controller first; the validation step that follows ties
    // the model's current state to that add.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VoucherUnitCodeModel_)) return false;
    // Base Epoxy state is compared first, so the checks below only cover this model's own
    // properties and listeners.
    if (!super.equals(o)) return false;
    VoucherUnitCodeModel_ that = (VoucherUnitCodeModel_) o;
    // Listeners are compared only by whether they are present, so replacing one listener with
    // another keeps the model equal and does not trigger a rebind.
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
    // codeInfo is compared with equals and is null-safe on both sides, so a changed code bean
    // marks the item as changed.
    if (codeInfo != null ? !codeInfo.equals(that.codeInfo) : that.codeInfo != null) {
      return false;
    }
    // expandEvent, like codeClick below, counts only by null-ness, because a new lambda for each
    // build would otherwise make every model differ.
    if ((expandEvent == null) != (that.expandEvent == null)) {
      return false;
    }
    if (getExpand() != that.getExpand()) {
      return false;
    }
    if (getExpandAnimator() != that.getExpandAnimator()) {
      return false;
    }
    if (getPaddingTopDp() != that.getPaddingTopDp()) {
      return false;
    }
    if (displayLanguage != null ? !displayLanguage.equals(that.displayLanguage) : that.displayLanguage != null) {
      return false;
    }
    if ((getCodeClick() == null) != (that.getCodeClick() == null)) {
      return false;
    }
    if (getLast() != that.getLast()) {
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
    int result = super.hashCode();
    // Mirrors equals: each callback contributes 1 or 0. For example, with a superclass hash of 7
    // and only the bound listener set, this line gives 31*7+1 = 218, and the next gives 31*218+0 =
    // 6758.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (codeInfo != null ? codeInfo.hashCode() : 0);
    result = 31 * result + (expandEvent != null ? 1 : 0);
    result = 31 * result + (getExpand() ? 1 : 0);
    result = 31 * result + (getExpandAnimator() ? 1 : 0);
    // The int padding is added directly, and int overflow just wraps, which keeps the hash
    // deterministic.
    result = 31 * result + getPaddingTopDp();
    result = 31 * result + (displayLanguage != null ? displayLanguage.hashCode() : 0);
    result = 31 * result + (getCodeClick() != null ? 1 : 0);
    result = 31 * result + (getLast() ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are left out of the text, and the superclass description is appended after the
    // closing brace.
    return "VoucherUnitCodeModel_{" +
        "codeInfo=" + codeInfo +
        ", expand=" + getExpand() +
        ", expandAnimator=" + getExpandAnimator() +
        ", paddingTopDp=" + getPaddingTopDp() +
        ", displayLanguage=" + displayLanguage +
        ", last=" + getLast() +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final VoucherUnitCodeModel.ViewHolder holder,
      final int position) {
    // Fails with this message if any property was set after the model was added and before binding
    // starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherUnitCodeModel.ViewHolder holder, int position) {
    // The listener runs before the check below, so a listener that mutates the model during bind
    // is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VoucherUnitCodeModel_ onBind(
      OnModelBoundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> listener) {
    // onMutation runs before the assignment, so a change to a model already added to a controller
    // is flagged before the field changes; the same order holds in every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ onUnbind(
      OnModelUnboundListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherUnitCodeModel_, VoucherUnitCodeModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VoucherUnitCodeModel.ViewHolder holder) {
    // The superclass unbind runs first, and the listener is told only afterwards.
    super.unbind(holder);

    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherUnitCodeModel.ViewHolder holder) {
    // Here the listener is notified before the superclass handler, the reverse of the order used
    // in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VoucherUnitCodeModel.ViewHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Stored straight into the field with no copy, so later changes to the same bean object are not
   * seen by onMutation.
   */
  @Override
  public VoucherUnitCodeModel_ codeInfo(@NonNull VoucherCodeBean.CodeInfo codeInfo) {
    onMutation();
    this.codeInfo = codeInfo;
    return this;
  }

  @NonNull
  public VoucherCodeBean.CodeInfo codeInfo() {
    return codeInfo;
  }

  @Override
  public VoucherUnitCodeModel_ expandEvent(@NonNull Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent) {
    onMutation();
    this.expandEvent = expandEvent;
    return this;
  }

  @NonNull
  public Function1<? super VoucherCodeBean.CodeInfo, Unit> expandEvent() {
    return expandEvent;
  }

  @Override
  public VoucherUnitCodeModel_ expand(boolean expand) {
    onMutation();
    super.setExpand(expand);
    return this;
  }

  public boolean expand() {
    return super.getExpand();
  }

  @Override
  public VoucherUnitCodeModel_ expandAnimator(boolean expandAnimator) {
    onMutation();
    super.setExpandAnimator(expandAnimator);
    return this;
  }

  public boolean expandAnimator() {
    return super.getExpandAnimator();
  }

  @Override
  public VoucherUnitCodeModel_ paddingTopDp(int paddingTopDp) {
    onMutation();
    super.setPaddingTopDp(paddingTopDp);
    return this;
  }

  public int paddingTopDp() {
    return super.getPaddingTopDp();
  }

  @Override
  public VoucherUnitCodeModel_ displayLanguage(@NonNull String displayLanguage) {
    onMutation();
    this.displayLanguage = displayLanguage;
    return this;
  }

  @NonNull
  public String displayLanguage() {
    return displayLanguage;
  }

  @Override
  public VoucherUnitCodeModel_ codeClick(
      @Nullable Function3<? super String, ? super String, ? super String, Unit> codeClick) {
    onMutation();
    super.setCodeClick(codeClick);
    return this;
  }

  @Nullable
  public Function3<? super String, ? super String, ? super String, Unit> codeClick() {
    return super.getCodeClick();
  }

  @Override
  public VoucherUnitCodeModel_ last(boolean last) {
    onMutation();
    super.setLast(last);
    return this;
  }

  public boolean last() {
    return super.getLast();
  }

  @Override
  public VoucherUnitCodeModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherUnitCodeModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherUnitCodeModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    codeInfo = null;
    expandEvent = null;
    super.setExpand(false);
    super.setExpandAnimator(false);
    super.setPaddingTopDp(0);
    displayLanguage = null;
    super.setCodeClick(null);
    super.setLast(false);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherUnitCodeModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherUnitCodeModel.ViewHolder createNewHolder(ViewParent parent) {
    return new VoucherUnitCodeModel.ViewHolder();
  }
}
