/*
 * Extends NotUseModel with chainable setters for the coupon callback and for four lifecycle
 * listeners (bound, unbound, visibility and visibility-state) that the Epoxy framework invokes on
 * this model. Each setter calls onMutation before writing, and handlePreBind and handlePostBind
 * compare the model against the state it had when added to a controller, so changes made after
 * adding are reported. equals and hashCode compare the coupon callback by value but each listener
 * only by whether it is set. The remaining overrides delegate to the superclass and return this
 * with the narrowed type so calls can be chained.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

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

public class NotUseModel_ extends NotUseModel implements GeneratedModel<NotUseModel.NotUseViewHolder>, NotUseModelBuilder {
  /**
   * Each of the four listener fields counts in equality only by being null or not, so replacing
   * one non-null listener with another leaves equals and hashCode unchanged.
   */
  private OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add so that the later validateStateHasNotChangedSinceAdded calls
    // have a recorded state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NotUseModel_)) return false;
    // The superclass check runs first, so inherited fields can reject a match before this class's
    // own fields are compared.
    if (!super.equals(o)) return false;
    NotUseModel_ that = (NotUseModel_) o;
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
    // Two null callbacks count as equal; otherwise the callback's own equals decides.
    if (mUseCoupon != null ? !mUseCoupon.equals(that.mUseCoupon) : that.mUseCoupon != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, matching equals; with a base hash h and all
    // listeners and the callback null, the result is h multiplied by 31 five times.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mUseCoupon != null ? mUseCoupon.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The coupon callback comes first, followed by the superclass's string.
    return "NotUseModel_{"
        + "mUseCoupon=" + mUseCoupon
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final NotUseModel.NotUseViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check, so a listener that changes the model during the bind
      // is reported by the validation on the next line.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, NotUseModel.NotUseViewHolder object,
      int position) {
    // Catches changes made between adding and binding, before any bound listener has run.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NotUseModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NotUseModel_ mUseCoupon(RedeemModel.UseCouponItf mUseCoupon) {
    // onMutation is called before the field is written, so the framework can react to a change to
    // a model that was already added.
    onMutation();
    this.mUseCoupon = mUseCoupon;
    return this;
  }

  @Override
  public NotUseModel_ onBind(
      OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotUseModel_ onUnbind(
      OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotUseModel_ reset() {
    // Clears every field this class owns, then lets the superclass clear its own; unlike the
    // setters, this does not call onMutation first.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mUseCoupon = null;
    super.reset();
    return this;
  }

  @Override
  public NotUseModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NotUseModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotUseModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(NotUseModel.NotUseViewHolder holder) {
    // The superclass unbind finishes before the unbound listener is told about the holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public RedeemModel.UseCouponItf mUseCoupon() {
    // A plain read that does not call onMutation, so it is safe to call after the model is added.
    return mUseCoupon;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NotUseModel.NotUseViewHolder object) {
    // The registered listener is notified before the superclass handles the same visibility
    // values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NotUseModel.NotUseViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // As with onVisibilityChanged, the listener runs first and then the superclass.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotUseModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NotUseModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    // Same pattern as the other listener setters: onMutation first, then the assignment; passing
    // null clears the listener.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotUseModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotUseModel_ id(long id) {
    // Every id overload leaves the id computation to the superclass and only narrows the return
    // type to this class for chaining.
    super.id(id);
    return this;
  }

  @Override
  public NotUseModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NotUseModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NotUseModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotUseModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public NotUseModel_ id(@androidx.annotation.Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }
}
