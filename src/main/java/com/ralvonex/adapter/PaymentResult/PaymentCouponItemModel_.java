/*
 * Epoxy-generated subclass of PaymentCouponItemModel that adds the fluent builder setters,
 * optional bind, unbind and visibility listeners, and the equality the diffing relies on. Each
 * setter calls onMutation before writing, so a change to a model that a controller already holds
 * can be rejected. The pre- and post-bind hooks check that the state has not changed since the
 * model was added. equals and hashCode compare couponInfo and lastItem by value but each listener
 * only by whether it is set. reset clears every field this class adds before delegating to the
 * base reset.
 */
package com.ralvonex.adapter.PaymentResult;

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
import com.ralvonex.adapter.BaseEpoxyHolder2;
import com.ralvonex.net.netbeans.PaymentCouponResult;

/**
 * Generated file. Do not modify! */
public class PaymentCouponItemModel_ extends PaymentCouponItemModel
    implements GeneratedModel<BaseEpoxyHolder2>, PaymentCouponItemModelBuilder {
  /**
   * Invoked from handlePostBind after the holder is bound; null means no callback.
   */
  public OnModelBoundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> boundListener_epoxyGeneratedModel;

  /**
   * Invoked from unbind after the base unbind finishes.
   */
  public OnModelUnboundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> unboundListener_epoxyGeneratedModel;

  /**
   * Receives visibility state changes before the base model's own handler.
   */
  public OnModelVisibilityStateChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> visibilityStateListener_epoxyGeneratedModel;

  /**
   * Receives visibility percentages and pixel sizes before the base model's own handler.
   */
  public OnModelVisibilityChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> visibilityListener_epoxyGeneratedModel;

  public PaymentCouponItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo adds the model to the controller, and this second call then runs Epoxy's debug
    // validation of that addition.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentCouponItemModel_)) return false;
    // The base model's equality must hold first, so the generated fields below can only narrow it.
    if (!super.equals(o)) return false;
    PaymentCouponItemModel_ that = (PaymentCouponItemModel_) o;
    // Listeners count only by presence, so two models holding different non-null listeners still
    // compare equal and swapping a lambda alone is not seen as a change.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) return false;
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateListener_epoxyGeneratedModel == null) != (that.visibilityStateListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) return false;
    if (couponInfo != null ? !couponInfo.equals(that.couponInfo) : that.couponInfo != null) return false;
    if (getLastItem() != that.getLastItem()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding 1 or 0; with no listeners, a null couponInfo and
    // lastItem true, the hash is super.hashCode() * 31^6 + 1, wrapping on int overflow.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (couponInfo != null ? couponInfo.hashCode() : 0);
    result = 31 * result + (getLastItem() ? 1 : 0);
    return result;
  }

  @Override
  public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
    return new BaseEpoxyHolder2();
  }

  @Override
  public String toString() {
    return "PaymentCouponItemModel_{"
        + "couponInfo=" + couponInfo
        + ", lastItem=" + getLastItem()
        + "}"
        + super.toString();
  }

  @Override
  public PaymentCouponItemModel_ couponInfo(@NonNull PaymentCouponResult.Result.CouponInfo couponInfo) {
    // onMutation runs before the write so Epoxy can reject a change to a model that a controller
    // already holds.
    onMutation();
    this.couponInfo = couponInfo;
    return this;
  }

  @NonNull
  public PaymentCouponResult.Result.CouponInfo couponInfo() {
    return couponInfo;
  }

  public boolean lastItem() {
    // lastItem has no field in this class; it is read through the base getter and written through
    // setLastItem.
    return super.getLastItem();
  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder2 object, int position) {
    // The listener runs before the check below, so a listener that modifies the model makes the
    // validation fail for this position.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final BaseEpoxyHolder2 object, final int position) {
    // Compares against the state recorded when the model was added, catching changes made after
    // addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentCouponItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ lastItem(boolean lastItem) {
    onMutation();
    super.setLastItem(lastItem);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ onBind(
      OnModelBoundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaymentCouponItemModel_ onUnbind(
      OnModelUnboundListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaymentCouponItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.visibilityListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaymentCouponItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaymentCouponItemModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.visibilityStateListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaymentCouponItemModel_ reset() {
    // Puts each generated field back to its default, with null listeners, a null couponInfo and
    // lastItem false, before the base reset clears its own state.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateListener_epoxyGeneratedModel = null;
    visibilityListener_epoxyGeneratedModel = null;
    couponInfo = null;
    super.setLastItem(false);
    super.reset();
    return this;
  }

  @Override
  public PaymentCouponItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentCouponItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentCouponItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BaseEpoxyHolder2 holder) {
    // The base unbind runs first, so the listener sees the holder after the model's own unbind
    // work.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
    // The listener is told before the base handler, the reverse of the order used in unbind.
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
    // Same order as onVisibilityChanged, with the listener first and then the base handler.
    if (visibilityStateListener_epoxyGeneratedModel != null) {
      visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
