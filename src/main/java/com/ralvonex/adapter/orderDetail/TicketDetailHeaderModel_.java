/*
 * Implements the builder for the ticket header model. Each attribute setter runs onMutation,
 * writes the parent field and returns this, and the four listener setters store callbacks that the
 * bind, unbind and visibility hooks invoke. Epoxy calls addTo when a controller adds the model,
 * then handlePreBind, bind and handlePostBind on each bind. The pre- and post-bind checks fail if
 * the model's state changed after it was added or during bind. equals and hashCode cover every
 * attribute plus whether each listener is set, which is what Epoxy compares when diffing models.
 */
package com.ralvonex.adapter.orderDetail;

import android.content.Context;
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
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

import java.util.List;

/**
 * Overrides id(long) and adds handling for generated methods.
 * adds get and set methods for the attributes
 */
public class TicketDetailHeaderModel_ extends TicketDetailHeaderModel
    implements GeneratedModel<TicketDetailHeaderModel.ViewHolder>, TicketDetailHeaderModelBuilder {
  /**
   * Optional callbacks, null until set by the matching on... method; reset clears all four.
   */
  private OnModelBoundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model, then lets Epoxy record its state when debug validation is on, so the bind-time
   * checks have something to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Called before bind; fails if any attribute changed since addTo, as seen through hashCode.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TicketDetailHeaderModel.ViewHolder viewHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Runs after bind. The bound listener, if any, gets this model, the holder and the position, and
   * then the state check runs again to catch changes made during bind.
   */
  @Override
  public void handlePostBind(final TicketDetailHeaderModel.ViewHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TicketDetailHeaderModel_ onBind(
      OnModelBoundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener) {
    // onMutation runs Epoxy's check for changes to a model already added before the new value is
    // stored. Every attribute and listener setter here does the same.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent's unbind runs before the unbound listener.
   */
  @Override
  public void unbind(TicketDetailHeaderModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TicketDetailHeaderModel_ onUnbind(
      OnModelUnboundListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener sees the new state before the parent's handler runs; onVisibilityChanged uses the
   * same order.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TicketDetailHeaderModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TicketDetailHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TicketDetailHeaderModel.ViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TicketDetailHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TicketDetailHeaderModel_, TicketDetailHeaderModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Writes the field the parent's bind reads. Null is accepted here, but bind dereferences
   * mTicket.
   */
  @Override
  public TicketDetailHeaderModel_ mTicket(OrderDetailBean.Ticket mTicket) {
    onMutation();
    super.mTicket = mTicket;
    return this;
  }

  /**
   * Overload with no argument that returns the stored value without a mutation check; each
   * attribute has one.
   */
  public OrderDetailBean.Ticket mTicket() {
    return super.mTicket;
  }

  @Override
  public TicketDetailHeaderModel_ mOrderStatus(String mOrderStatus) {
    onMutation();
    super.mOrderStatus = mOrderStatus;
    return this;
  }

  public String mOrderStatus() {
    return super.mOrderStatus;
  }

  @Override
  public TicketDetailHeaderModel_ mContext(Context mContext) {
    onMutation();
    super.mContext = mContext;
    return this;
  }

  public Context mContext() {
    return super.mContext;
  }

  @Override
  public TicketDetailHeaderModel_ hasPaymentDetail(boolean hasPaymentDetail) {
    onMutation();
    super.hasPaymentDetail = hasPaymentDetail;
    return this;
  }

  public boolean hasPaymentDetail() {
    return super.hasPaymentDetail;
  }

  @Override
  public TicketDetailHeaderModel_ mTravelerNames(List<String> mTravelerNames) {
    onMutation();
    super.mTravelerNames = mTravelerNames;
    return this;
  }

  public List<String> mTravelerNames() {
    return super.mTravelerNames;
  }

  /**
   * Each id overload only forwards to EpoxyModel and narrows the return type, so chains keep the
   * builder type.
   */
  @Override
  public TicketDetailHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ id(@Nullable CharSequence id1, @Nullable CharSequence... id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  /**
   * A layout set here replaces getDefaultLayout's model_ticket_detail_header for this model.
   */
  @Override
  public TicketDetailHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide forward to EpoxyModel's visibility flag and return this.
   */
  @Override
  public TicketDetailHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TicketDetailHeaderModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns the model to its defaults: the four listeners and the object attributes become null
   * and hasPaymentDetail becomes false. EpoxyModel then resets its own state.
   */
  @Override
  public TicketDetailHeaderModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.mTicket = null;
    super.mOrderStatus = null;
    super.mContext = null;
    super.hasPaymentDetail = false;
    super.mTravelerNames = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by presence, so two models with different non-null bound listeners are
   * still equal. Swapping one listener for another does not by itself show up as a change in the
   * diff.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TicketDetailHeaderModel_)) {
      return false;
    }
    // Parent equality is checked first, then each listener's presence, then the five attributes.
    if (!super.equals(o)) {
      return false;
    }

    TicketDetailHeaderModel_ that = (TicketDetailHeaderModel_) o;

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
    // Null-aware comparison: two nulls match, and a null and a non-null do not. Every object
    // attribute uses the same pattern.
    if (mTicket != null ? !mTicket.equals(that.mTicket) : that.mTicket != null) {
      return false;
    }
    if (mOrderStatus != null ? !mOrderStatus.equals(that.mOrderStatus) : that.mOrderStatus != null) {
      return false;
    }
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    if (hasPaymentDetail != that.hasPaymentDetail) {
      return false;
    }
    if (mTravelerNames != null ? !mTravelerNames.equals(that.mTravelerNames) : that.mTravelerNames != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the same fields as equals into one int, multiplying by 31 at each of nine steps with int
   * wraparound. With every listener unset and every attribute null or false, the result is
   * super.hashCode() times 31 to the ninth; setting just the bound listener adds 31 to the eighth.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, matching equals, which only looks at whether each is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mTicket != null ? mTicket.hashCode() : 0);
    result = 31 * result + (mOrderStatus != null ? mOrderStatus.hashCode() : 0);
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    result = 31 * result + (hasPaymentDetail ? 1 : 0);
    result = 31 * result + (mTravelerNames != null ? mTravelerNames.hashCode() : 0);
    return result;
  }

  /**
   * Lists the five attributes but no listeners, followed by EpoxyModel's own string.
   */
  @Override
  public String toString() {
    return "TicketDetailHeaderModel_{" +
        "mTicket=" + mTicket +
        ", mOrderStatus=" + mOrderStatus +
        ", mContext=" + mContext +
        ", hasPaymentDetail=" + hasPaymentDetail +
        ", mTravelerNames=" + mTravelerNames +
        "}" + super.toString();
  }
}
