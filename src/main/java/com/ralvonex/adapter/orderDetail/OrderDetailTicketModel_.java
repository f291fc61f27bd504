/*
 * Epoxy model for one ticket row on the order detail page that adds four optional lifecycle
 * listeners and chained setters and getters for the fields of OrderDetailTicketModel. Every setter
 * calls onMutation before writing. addTo records the model's state so that the pre-bind and
 * post-bind hooks can compare it with the current state. The listeners fire from the bind, unbind
 * and visibility callbacks. equals and hashCode combine the data fields with whether each listener
 * is present, and reset returns all of them to empty.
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
 * Epoxy model subclass that adds listener support and accessors for special properties.
 */
public class OrderDetailTicketModel_ extends OrderDetailTicketModel implements GeneratedModel<OrderDetailTicketModel.ViewHolder>, OrderDetailTicketModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two onVisibility setters; null means
   * no callback. equals and hashCode look only at whether each one is null, never at which
   * listener it is.
   */
  private OnModelBoundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;


  /**
   * The parent adds the model first, then addWithDebugValidation records the model's state at this
   * moment. The validateStateHasNotChangedSinceAdded calls in the bind hooks compare against that
   * record.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before binding. If any field changed after addTo, the validation call reports it with
   * this message and the adapter position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, OrderDetailTicketModel.ViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * The bound listener runs before the validation, so a change the listener itself makes to this
   * model is also caught.
   */
  @Override
  public void handlePostBind(final OrderDetailTicketModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation comes before the assignment so Epoxy can refuse the change once the model is in a
   * controller. Every setter below follows the same order and returns this for chaining.
   */
  @Override
  public OrderDetailTicketModel_ onBind(OnModelBoundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The parent's unbind runs before the listener, so the listener sees the holder after the
   * model's own unbind work.
   */
  @Override
  public void unbind(OrderDetailTicketModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public OrderDetailTicketModel_ onUnbind(OnModelUnboundListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The order here is the reverse of unbind: the listener hears about the new visibility state
   * before the parent handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderDetailTicketModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderDetailTicketModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The percentage and pixel visibility callback uses the same order: listener first, then the
   * parent.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderDetailTicketModel.ViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OrderDetailTicketModel_ onVisibilityChanged(OnModelVisibilityChangedListener<OrderDetailTicketModel_, OrderDetailTicketModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The row-data setters store the given reference directly in the inherited field. They pair with
   * a plain getter of the same name that reads the field back.
   */
  @Override
  public OrderDetailTicketModel_ mOrderStatus(String mOrderStatus) {
    onMutation();
    this.mOrderStatus = mOrderStatus;
    return this;
  }

  public String mOrderStatus() {
    return this.mOrderStatus;
  }

  @Override
  public OrderDetailTicketModel_ mPreferCurrency(String mPreferCurrency) {
    onMutation();
    this.mPreferCurrency = mPreferCurrency;
    return this;
  }

  public String mPreferCurrency() {
    return this.mPreferCurrency;
  }

  @Override
  public OrderDetailTicketModel_ mTicket(OrderDetailBean.Ticket mTicket) {
    onMutation();
    this.mTicket = mTicket;
    return this;
  }

  public OrderDetailBean.Ticket mTicket() {
    return this.mTicket;
  }

  @Override
  public OrderDetailTicketModel_ mContext(Context mContext) {
    onMutation();
    this.mContext = mContext;
    return this;
  }

  public Context mContext() {
    return this.mContext;
  }

  @Override
  public OrderDetailTicketModel_ mCurrency(String mCurrency) {
    onMutation();
    this.mCurrency = mCurrency;
    return this;
  }

  public String mCurrency() {
    return this.mCurrency;
  }

  @Override
  public OrderDetailTicketModel_ mCouponDesc(String mCouponDesc) {
    onMutation();
    this.mCouponDesc = mCouponDesc;
    return this;
  }

  public String mCouponDesc() {
    return this.mCouponDesc;
  }

  @Override
  public OrderDetailTicketModel_ hasPaymentDetail(boolean hasPaymentDetail) {
    onMutation();
    this.hasPaymentDetail = hasPaymentDetail;
    return this;
  }

  public boolean hasPaymentDetail() {
    return this.hasPaymentDetail;
  }

  @Override
  public OrderDetailTicketModel_ mMailInfo(OrderDetailBean.MailInfo mMailInfo) {
    onMutation();
    this.mMailInfo = mMailInfo;
    return this;
  }

  public OrderDetailBean.MailInfo mMailInfo() {
    return this.mMailInfo;
  }

  /**
   * The id, layout, span and visibility overrides only delegate to the parent. They narrow the
   * return type to OrderDetailTicketModel_, so a chain of calls keeps access to this class's
   * setters.
   */
  @Override
  public OrderDetailTicketModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderDetailTicketModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderDetailTicketModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears all four listeners and all eight data fields here, then lets the parent reset its own
   * state.
   */
  @Override
  public OrderDetailTicketModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mOrderStatus = null;
    mPreferCurrency = null;
    mTicket = null;
    mContext = null;
    mCurrency = null;
    mCouponDesc = null;
    // hasPaymentDetail is the only primitive field, so it goes back to false rather than null.
    hasPaymentDetail = false;
    mMailInfo = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal only when the parent's equals agrees, each listener is either set on both
   * or missing on both, and all eight data fields match. For example, two models with the same
   * data whose bound listeners are different lambdas are equal, so replacing only a listener does
   * not count as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDetailTicketModel_)) return false;
    if (!super.equals(o)) return false;
    OrderDetailTicketModel_ that = (OrderDetailTicketModel_) o;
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
    // Null-safe comparison used for every object field: two nulls match, a null and a non-null
    // differ, and otherwise the value's own equals decides.
    if (mOrderStatus != null ? !mOrderStatus.equals(that.mOrderStatus) : that.mOrderStatus != null) {
      return false;
    }
    if (mPreferCurrency != null ? !mPreferCurrency.equals(that.mPreferCurrency) : that.mPreferCurrency != null) {
      return false;
    }
    if (mTicket != null ? !mTicket.equals(that.mTicket) : that.mTicket != null) {
      return false;
    }
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    if (mCurrency != null ? !mCurrency.equals(that.mCurrency) : that.mCurrency != null) {
      return false;
    }
    if (mCouponDesc != null ? !mCouponDesc.equals(that.mCouponDesc) : that.mCouponDesc != null) {
      return false;
    }
    if (hasPaymentDetail != that.hasPaymentDetail) {
      return false;
    }
    if (mMailInfo != null ? !mMailInfo.equals(that.mMailInfo) : that.mMailInfo != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the parent hash and then each field, in the same order as equals, into the result with a
   * multiply-by-31 step. A listener adds 1 when set and 0 when null. Example: with only the bound
   * listener set and every data field null or false, the result is the parent hash times 31^12
   * plus 31^11, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mOrderStatus != null ? mOrderStatus.hashCode() : 0);
    result = 31 * result + (mPreferCurrency != null ? mPreferCurrency.hashCode() : 0);
    result = 31 * result + (mTicket != null ? mTicket.hashCode() : 0);
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
    result = 31 * result + (mCouponDesc != null ? mCouponDesc.hashCode() : 0);
    result = 31 * result + (hasPaymentDetail ? 1 : 0);
    result = 31 * result + (mMailInfo != null ? mMailInfo.hashCode() : 0);
    return result;
  }

  /**
   * Lists the data fields but not the listeners, then appends the parent's own string.
   */
  @Override
  public String toString() {
    return "OrderDetailTicketModel_{" +
        "mOrderStatus=" + mOrderStatus +
        ", mPreferCurrency=" + mPreferCurrency +
        ", mTicket=" + mTicket +
        ", mContext=" + mContext +
        ", mCurrency=" + mCurrency +
        ", mCouponDesc=" + mCouponDesc +
        ", hasPaymentDetail=" + hasPaymentDetail +
        ", mMailInfo=" + mMailInfo +
        "}" + super.toString();
  }
}
