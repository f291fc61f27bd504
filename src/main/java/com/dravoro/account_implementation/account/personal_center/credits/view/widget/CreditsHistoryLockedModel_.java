/*
 * Extends the locked-credits history row with fluent setters and four optional listener slots, so
 * an Epoxy controller can configure it by chained calls, add it, and then bind it. Each setter
 * calls onMutation before writing its field. handlePreBind and handlePostBind then check that the
 * model has not changed since addTo, so all configuration must finish before the model is added.
 * equals and hashCode look only at creditsLocked and at whether each listener is set. Two rows
 * with different listener instances but the same credit count therefore compare equal.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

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

public class CreditsHistoryLockedModel_ extends CreditsHistoryLockedModel implements GeneratedModel<CreditsHistoryLockedModel.Holder>, CreditsHistoryLockedModelBuilder {
  /**
   * Each listener slot stays null until its setter runs, and every callback below checks for null
   * before firing it.
   */
  private OnModelBoundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug-validation add runs after the superclass add, so the state it records is what the
    // later validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreditsHistoryLockedModel_)) return false;
    if (!super.equals(o)) return false;
    CreditsHistoryLockedModel_ that = (CreditsHistoryLockedModel_) o;
    // Listeners are compared only by whether they are set, not by identity. A model rebuilt with a
    // fresh lambda therefore still equals the old one.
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
    if (creditsLocked != that.creditsLocked) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, which matches how equals checks only nullness. For
    // example, with only the bound listener set and creditsLocked 3, the steps fold in 1, 0, 0, 0
    // and then 3 on top of the superclass hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + creditsLocked;
    return result;
  }

  @Override
  public String toString() {
    return "CreditsHistoryLockedModel_{" +
        "creditsLocked=" + creditsLocked +
        "}" + super.toString();
  }

  @Override
  public CreditsHistoryLockedModel_ creditsLocked(int creditsLocked) {
    // onMutation must come before the write so that a change made after the model was added is
    // detected rather than silently shown.
    onMutation();
    this.creditsLocked = creditsLocked;
    return this;
  }

  @Override
  public void handlePostBind(final CreditsHistoryLockedModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the bound listener has fired, so a listener that modifies the model
    // during binding is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreditsHistoryLockedModel.Holder object,
      final int position) {
    // This catches setter calls made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreditsHistoryLockedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ onBind(
      OnModelBoundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ onUnbind(
      OnModelUnboundListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ reset() {
    // reset returns every field to its default, including creditsLocked back to 0, before the
    // superclass clears its own state. A reused instance then carries nothing from its last
    // configuration.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    creditsLocked = 0;
    super.reset();
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(CreditsHistoryLockedModel.Holder holder) {
    // The superclass unbind runs first, and the listener is notified only after it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public int creditsLocked() {
    return creditsLocked;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CreditsHistoryLockedModel.Holder object) {
    // The user listener fires before the superclass handler, and the same order applies in
    // onVisibilityStateChanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CreditsHistoryLockedModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CreditsHistoryLockedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryLockedModel_, CreditsHistoryLockedModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The id overloads only pass through to the superclass. They return this class type so that
   * chained calls can continue with the model-specific setters.
   */
  @Override
  public CreditsHistoryLockedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CreditsHistoryLockedModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }
}
