/*
 * Extends TicketDetailFooterModel with chained setters for its three attributes, four optional
 * bound, unbound and visibility listeners, and value equality that Epoxy uses to tell which models
 * changed. Every setter calls onMutation before writing, so Epoxy can reject changes made after
 * the model was added to a controller. handlePreBind checks that the state did not change between
 * add and bind, and handlePostBind checks that it did not change during bind. equals and hashCode
 * use the attribute values, but only whether each listener is present. reset clears the listeners
 * and attributes before calling the base reset.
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

/**
 * Generated Epoxy model for {@link TicketDetailFooterModel}.
 */
public class TicketDetailFooterModel_ extends TicketDetailFooterModel implements GeneratedModel<TicketDetailFooterModel.ViewHolder>, TicketDetailFooterModelBuilder {
  /**
   * Only the presence of each listener counts in equals and hashCode, not which listener it is.
   */
  private OnModelBoundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first. The debug validation then records its state, so
    // handlePreBind and handlePostBind can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TicketDetailFooterModel.ViewHolder object, final int position) {
    // Runs before bind. It fails if the model's state now differs from its state when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TicketDetailFooterModel.ViewHolder object, int position) {
    // The bound listener runs before the check below, so a listener that changes the model is
    // reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TicketDetailFooterModel_ onBind(
      OnModelBoundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener) {
    // onMutation runs before the field is written, so a rejected change never reaches the field.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TicketDetailFooterModel.ViewHolder object) {
    // The base unbind runs first, and the listener sees the holder afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TicketDetailFooterModel_ onUnbind(
      OnModelUnboundListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TicketDetailFooterModel.ViewHolder object) {
    // The listener is told first, then the base model. onVisibilityChanged below keeps the same
    // order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TicketDetailFooterModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TicketDetailFooterModel.ViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TicketDetailFooterModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TicketDetailFooterModel_, TicketDetailFooterModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TicketDetailFooterModel_ mTicket(OrderDetailBean.Ticket mTicket) {
    // Being an EpoxyAttribute, the new ticket changes equals and hashCode, so Epoxy rebinds when a
    // different ticket is set.
    onMutation();
    this.mTicket = mTicket;
    return this;
  }

  /**
   * A plain getter; it does not call onMutation.
   */
  public OrderDetailBean.Ticket mTicket() {
    return mTicket;
  }

  @Override
  public TicketDetailFooterModel_ mOrderStatus(String mOrderStatus) {
    onMutation();
    this.mOrderStatus = mOrderStatus;
    return this;
  }

  public String mOrderStatus() {
    return mOrderStatus;
  }

  @Override
  public TicketDetailFooterModel_ mContext(Context mContext) {
    onMutation();
    this.mContext = mContext;
    return this;
  }

  public Context mContext() {
    return mContext;
  }

  /**
   * Each id overload delegates to the base method and returns this as TicketDetailFooterModel_, so
   * a builder chain can continue with the attribute setters.
   */
  @Override
  public TicketDetailFooterModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide only narrow the return type for chaining.
   */
  @Override
  public TicketDetailFooterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TicketDetailFooterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TicketDetailFooterModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TicketDetailFooterModel_ reset() {
    // Listeners and attributes are cleared before super.reset. The private mReviewCreditStatus in
    // the parent class is not touched here.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mTicket = null;
    mOrderStatus = null;
    mContext = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TicketDetailFooterModel_)) return false;
    // The base comparison runs first, and the fields of this class are compared only if it passes.
    if (!super.equals(o)) return false;
    TicketDetailFooterModel_ that = (TicketDetailFooterModel_) o;
    // Two models with different non-null bound listeners and the same attributes are still equal,
    // because only nullness is compared.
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
    if (mTicket != null ? !mTicket.equals(that.mTicket) : that.mTicket != null) {
      return false;
    }
    if (mOrderStatus != null ? !mOrderStatus.equals(that.mOrderStatus) : that.mOrderStatus != null) {
      return false;
    }
    // The context is compared with equals, so a model built with a different Context counts as
    // changed.
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash. Each listener adds 1 if set and 0 if not, matching equals. Two
    // equal models get the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mTicket != null ? mTicket.hashCode() : 0);
    result = 31 * result + (mOrderStatus != null ? mOrderStatus.hashCode() : 0);
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base toString is appended after the three attribute values.
    return "TicketDetailFooterModel_{"
        + "mTicket=" + mTicket
        + ", mOrderStatus=" + mOrderStatus
        + ", mContext=" + mContext
        + "}"
        + super.toString();
  }

}
