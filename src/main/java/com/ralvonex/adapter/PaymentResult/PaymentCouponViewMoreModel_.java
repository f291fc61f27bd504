/*
 * Describes a "view more" row for an Epoxy list. Besides optional bind, unbind and visibility
 * listeners, it manages a click listener field inherited from PaymentCouponViewMoreModel. Setters
 * from PaymentCouponViewMoreModelBuilder call onMutation and return the model for chaining. addTo
 * records the model's state, and the bind hooks check against that record to catch changes made
 * after adding. Because equals and hashCode look only at whether each listener is set, a model
 * rebuilt with fresh listener objects compares equal to the one before it.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

public class PaymentCouponViewMoreModel_ extends PaymentCouponViewMoreModel implements GeneratedModel<BaseEpoxyHolder2>, PaymentCouponViewMoreModelBuilder {
  public OnModelBoundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> onBoundListener;
  public OnModelUnboundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> onUnboundListener;
  public OnModelVisibilityStateChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because the recorded state is what the pre-bind and post-bind
    // checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new BaseEpoxyHolder2.
    return new BaseEpoxyHolder2();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentCouponViewMoreModel_)) return false;
    // super.equals checks the base-class fields first; only after that are this class's listeners
    // compared.
    if (!super.equals(o)) return false;
    PaymentCouponViewMoreModel_ that = (PaymentCouponViewMoreModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // clickListener counts by null-ness only, like the other listeners, so switching from one
    // non-null click handler to another does not mark the row as changed.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // With super.hashCode() = h and only clickListener set, the steps give h·31^5 + 1 = h·28629151
    // + 1.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentCouponViewMoreModel_{" +
        "clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder2 object, int position) {
    if (onBoundListener != null) {
      // The listener runs before the post-bind check, so any change it makes to the model during
      // bind is caught.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BaseEpoxyHolder2 object,
      final int position) {
    // Compares the current state with the one recorded in addTo, catching edits made between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentCouponViewMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ onBind(
      OnModelBoundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ onUnbind(
      OnModelUnboundListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ reset() {
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    // clickListener is cleared along with the four other listeners, so a reset model keeps no
    // handler from an earlier use.
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ clickListener(
      @NonNull OnModelClickListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> clickListener) {
    onMutation();
    // A null argument clears the handler. A non-null model click listener is wrapped in
    // WrappedEpoxyModelClickListener so it can be stored in the same View.OnClickListener-typed
    // field that the plain overload uses.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(BaseEpoxyHolder2 object) {
    super.unbind(object);
    // super.unbind runs before the unbound listener is called.
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
    if (onVisibilityChangedListener != null) {
      // This listener is called before super.onVisibilityChanged.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PaymentCouponViewMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ clickListener(@NonNull View.OnClickListener clickListener) {
    onMutation();
    // Stored unwrapped, replacing any wrapper set earlier through the model-click overload.
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaymentCouponViewMoreModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @NonNull
  public View.OnClickListener clickListener() {
    // Returns whatever was last stored; after the model-click overload, that is the wrapper, not
    // the listener passed in.
    return clickListener;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public PaymentCouponViewMoreModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
