/*
 * Epoxy model for the contact-us row, holding dravoro and merchant data, an askDravoroEvent
 * callback, a shadow flag and a background color. Every fluent setter calls onMutation before
 * storing the value in the ContactUsModel base, and returns this so calls can chain. addTo records
 * the model's state, and handlePreBind and handlePostBind later check the model against it, which
 * is why equals and hashCode cover every attribute. Listeners live in four public fields, are
 * called around the unbind, visibility and bind callbacks, and are compared only by whether they
 * are set.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy model for {@link ContactUsModel} with attribute setters and listener support.
 */
public class ContactUsModel_ extends ContactUsModel
    implements GeneratedModel<ContactUsModel.ViewHolder>, ContactUsModelBuilder {
  /**
   * Each listener is optional, and a null field means its callback step is skipped. Setting any of
   * them counts as a mutation, just like setting a data attribute.
   */
  public OnModelBoundListener<ContactUsModel_, ContactUsModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ContactUsModel_, ContactUsModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public ContactUsModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the hash code at add time, after the base addTo. This is the baseline that the
    // later validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ContactUsModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is unused here, and a fresh holder is returned on each call.
    return new ContactUsModel.ViewHolder();
  }

  /**
   * Each id overload and the layout, show, hide and spanSizeOverride overrides below only forward
   * to the base class. They narrow the return type to ContactUsModel_, so chained calls can still
   * reach the setters declared here.
   */
  @Override
  public ContactUsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactUsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactUsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactUsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContactUsModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContactUsModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContactUsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ContactUsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactUsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactUsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ContactUsModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactUsModel_ dravoro(@Nullable ContactUsResult.Dravoro dravoro) {
    // onMutation comes before the store, so Epoxy can reject a change to a model that has already
    // been added to a controller when debug validation is on.
    onMutation();
    super.setDravoro(dravoro);
    return this;
  }

  /**
   * Getters like this one read the base property without calling onMutation, so reading is allowed
   * at any time.
   */
  @Nullable
  public ContactUsResult.Dravoro dravoro() {
    return super.getDravoro();
  }

  @Override
  public ContactUsModel_ merchant(@Nullable ContactUsResult.Merchant merchant) {
    onMutation();
    super.setMerchant(merchant);
    return this;
  }

  @Nullable
  public ContactUsResult.Merchant merchant() {
    return super.getMerchant();
  }

  @Override
  public ContactUsModel_ askDravoroEvent(@Nullable
      kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> askDravoroEvent) {
    onMutation();
    // Only whether this callback is null counts in equals and hashCode. Replacing one lambda with
    // another therefore doesn't change the model's identity for diffing.
    super.setAskDravoroEvent(askDravoroEvent);
    return this;
  }

  @Nullable
  public Function2<? super String, ? super String, Unit> askDravoroEvent() {
    return super.getAskDravoroEvent();
  }

  @Override
  public ContactUsModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public ContactUsModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public ContactUsModel_ onBind(
      OnModelBoundListener<ContactUsModel_, ContactUsModel.ViewHolder> listener) {
    onMutation();
    // Setting a listener also calls onMutation, because whether it is null is part of hashCode and
    // would otherwise trip the post-add check.
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactUsModel_ onUnbind(
      OnModelUnboundListener<ContactUsModel_, ContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactUsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactUsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactUsModel_, ContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ContactUsModel.ViewHolder holder) {
    // The listener is notified only after the base class has finished unbinding the holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContactUsModel.ViewHolder holder) {
    // Here the listener runs before the base handler, which is the reverse of the order in unbind.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactUsModel.ViewHolder holder) {
    // Uses the same order as the state callback: the listener first, with the percentages and
    // pixel sizes, then the base handler.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Returns the model to its defaults, with all four listeners and every attribute cleared and
   * hasShadow false, before the base class resets its own state.
   */
  @Override
  public ContactUsModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setDravoro(null);
    super.setMerchant(null);
    super.setAskDravoroEvent(null);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, ContactUsModel.ViewHolder object,
      final int position) {
    // Reports an error if any attribute or listener changed after addTo captured the hash code,
    // since hashCode covers them all.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final ContactUsModel.ViewHolder object, int position) {
    // The bind listener runs before the second check, so a listener that changes the model makes
    // that check fail with the during-bind message.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // askDravoroEvent is left out, so lambdas do not clutter the output.
    return "ContactUsModel_{"
        + "dravoro=" + getDravoro()
        + ", merchant=" + getMerchant()
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuit. After it, the type check excludes other model classes and
    // super.equals compares the base fields before the attributes here.
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContactUsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactUsModel_ that = (ContactUsModel_) o;
    // Listeners are compared by presence only. A model with a new but non-null listener equals its
    // old copy, while one whose listener was removed does not.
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
    // Data attributes use null-safe equals: two nulls match, and a null never matches a non-null
    // value.
    if (getDravoro() != null ? !getDravoro().equals(that.getDravoro()) : that.getDravoro() != null) {
      return false;
    }
    if (getMerchant() != null ? !getMerchant().equals(that.getMerchant()) : that.getMerchant() != null) {
      return false;
    }
    if ((getAskDravoroEvent() == null) != (that.getAskDravoroEvent() == null)) {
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
    // Folds in the same items that equals compares, in the same order, using the usual
    // multiply-by-31 scheme, and int overflow simply wraps. Two models that differ only in which
    // non-null askDravoroEvent lambda they hold get the same hash.
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching the presence-only check in equals.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDravoro() != null ? getDravoro().hashCode() : 0);
    result = 31 * result + (getMerchant() != null ? getMerchant().hashCode() : 0);
    result = 31 * result + (getAskDravoroEvent() != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }
}
