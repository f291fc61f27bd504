/*
 * Adds a chainable builder to EGiftCardModel for its buy link and buy-now listener, plus four
 * optional listeners for bind, unbind and visibility. Each setter calls onMutation before it
 * changes state. handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded, so a
 * model edited after addTo or during bind is reported. equals and hashCode compare the listeners
 * only by whether they are set and compare the two properties by value, which is what Epoxy's
 * diffing uses to decide whether a row needs rebinding. reset returns every field to its default.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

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
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;

public class EGiftCardModel_ extends EGiftCardModel implements GeneratedModel<EGiftCardModel.ViewHolder>, EGiftCardModelBuilder {
  /**
   * Each of these four listeners stays null until its setter is called, and a null listener means
   * the matching callback is skipped.
   */
  private OnModelBoundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the debug check records the model's state at the moment it is
    // added; handlePreBind and handlePostBind later compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EGiftCardModel_)) return false;
    if (!super.equals(o)) return false;
    EGiftCardModel_ that = (EGiftCardModel_) o;
    // Listeners are compared only as set or unset, so two models holding different non-null
    // listeners still count as equal, and replacing one lambda with another does not by itself
    // force a rebind.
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
    // Null-safe comparison: two null values are equal, and a null value paired with a non-null
    // value is unequal.
    if ((getBuyLink() != null ? !getBuyLink().equals(that.getBuyLink()) : that.getBuyLink() != null)) {
      return false;
    }
    if ((getBuyNow() != null ? !getBuyNow().equals(that.getBuyNow()) : that.getBuyNow() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, which matches the presence-only check in equals so
    // that equal models get equal hashes; for example, a model with only a bound listener adds 1
    // at this step and 0 at the next three.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getBuyLink() != null ? getBuyLink().hashCode() : 0);
    result = 31 * result + (getBuyNow() != null ? getBuyNow().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the two properties are printed, and the parent's text is appended after the closing
    // brace.
    return "EGiftCardModel_{" +
        "buyLink=" + getBuyLink() +
        ", buyNow=" + getBuyNow() +
        "}" + super.toString();
  }

  @Override
  public EGiftCardModel_ buyLink(@NonNull String buyLink) {
    // onMutation comes first so the base class can reject the change when the model has already
    // been added to a controller; storage is then delegated to the parent setter.
    onMutation();
    super.setBuyLink(buyLink);
    return this;
  }

  @Override
  public EGiftCardModel_ buyNow(@Nullable CashCreditAdapter.BuyListener buyNow) {
    onMutation();
    super.setBuyNow(buyNow);
    return this;
  }

  @Override
  public EGiftCardModel.ViewHolder createNewHolder(ViewParent parent) {
    // The ViewParent is not used; the holder is created empty.
    return new EGiftCardModel.ViewHolder();
  }

  @Override
  public void handlePostBind(EGiftCardModel.ViewHolder object, int position) {
    // The state check runs after the listener, so a change made during bind or by the listener is
    // caught with this message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      EGiftCardModel.ViewHolder object, final int position) {
    // Before binding, the only work is to catch edits made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EGiftCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EGiftCardModel_ onBind(
      OnModelBoundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EGiftCardModel_ onUnbind(
      OnModelUnboundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EGiftCardModel_ reset() {
    // Every listener and both properties are cleared before super.reset, so the model behaves like
    // a new instance; buyLink() returns null until buyLink is set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setBuyLink(null);
    super.setBuyNow(null);
    super.reset();
    return this;
  }

  @Override
  public EGiftCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EGiftCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EGiftCardModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(EGiftCardModel.ViewHolder holder) {
    // The unbound listener is called after the parent's unbind logic has run.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public String buyLink() {
    // Plain readers of the parent's state; they do not call onMutation.
    return super.getBuyLink();
  }

  @Nullable
  public CashCreditAdapter.BuyListener buyNow() {
    return super.getBuyNow();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EGiftCardModel.ViewHolder object) {
    // The listener is notified before the parent's own visibility handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      EGiftCardModel.ViewHolder object) {
    // Same order as onVisibilityChanged: the listener first, then the parent.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EGiftCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EGiftCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EGiftCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EGiftCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EGiftCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EGiftCardModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EGiftCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EGiftCardModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EGiftCardModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
