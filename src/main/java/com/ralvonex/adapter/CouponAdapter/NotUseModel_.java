/*
 * Wraps a coupon-list row model so it can be set up through chained calls and checked for changes
 * while it is displayed. Each setter calls onMutation before storing a value, so the base model
 * can reject changes made after the model was added to a controller. The bind hooks compare the
 * model's state with the state it had when added, and they call optional bound, unbound and
 * visibility listeners around the base behaviour. equals and hashCode feed that check and the
 * adapter's diffing: listeners count only by whether they are set, and the coupon callback counts
 * by its own equals.
 */
package com.ralvonex.adapter.CouponAdapter;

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

/**
 * Every setter returns this typed as NotUseModel_, so a chain such as new
 * NotUseModel_().id(1).mUseCoupon(cb) keeps access to the methods of this class.
 */
public class NotUseModel_ extends NotUseModel
    implements GeneratedModel<NotUseModel.NotUseViewHolder>, NotUseModelBuilder {
  /**
   * The four listeners are optional and null means none. Only their presence, not their identity,
   * affects equals and hashCode.
   */
  private OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public NotUseModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo, so the state recorded for later validation is the state once the
    // model has been added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final NotUseModel.NotUseViewHolder object, final int position) {
    // Fails if the model's state differs from the state recorded at addTo. The position is only
    // passed along for the check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NotUseModel.NotUseViewHolder object,
      final int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during bind is caught by that check.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NotUseModel_ onBind(
      OnModelBoundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    // onMutation comes before the assignment, so a rejected change leaves the old listener in
    // place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NotUseModel.NotUseViewHolder object) {
    // The base unbind finishes before the listener is told, so the listener sees the holder
    // already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NotUseModel_ onUnbind(
      OnModelUnboundListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      NotUseModel.NotUseViewHolder object) {
    // The listener is told before the base model handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotUseModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NotUseModel.NotUseViewHolder object) {
    // The visibility listener receives the same percentages and pixel sizes that are then passed
    // to the base model.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NotUseModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotUseModel_, NotUseModel.NotUseViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the callback that the row uses for its coupon action. Its equals decides whether a new
   * callback counts as a change.
   */
  @Override
  public NotUseModel_ mUseCoupon(PayUseCouponAdapter.UseCouponItf mUseCoupon) {
    onMutation();
    this.mUseCoupon = mUseCoupon;
    return this;
  }

  public PayUseCouponAdapter.UseCouponItf mUseCoupon() {
    return mUseCoupon;
  }

  /**
   * The id overloads pass their arguments on to the base id unchanged and only narrow the return
   * type for chaining.
   */
  @Override
  public NotUseModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NotUseModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NotUseModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NotUseModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotUseModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public NotUseModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide also delegate, and they return this so calls can be
   * chained.
   */
  @Override
  public NotUseModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NotUseModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public NotUseModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotUseModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NotUseModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears the listeners and the callback before the base reset, so a reused model starts with
   * none of them.
   */
  @Override
  public NotUseModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mUseCoupon = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotUseModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotUseModel_ that = (NotUseModel_) o;
    // Two models with different, non-null bound listeners are still equal here, so changing a
    // listener does not by itself trigger a rebind.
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
    // mUseCoupon is compared with its own equals, and null equals only null.
    if (mUseCoupon != null ? !mUseCoupon.equals(that.mUseCoupon) : that.mUseCoupon != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals. For example, a model with only the bound listener set adds 1 in the first
    // listener step, and the other listener steps add 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mUseCoupon != null ? mUseCoupon.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only mUseCoupon is listed before the base model's text.
    return "NotUseModel_{"
        + "mUseCoupon=" + mUseCoupon
        + "}" + super.toString();
  }
}
