/*
 * Describes an insurance package row for an Epoxy list, holding a ticket, an insurance result and
 * an order status kept in InsurancePackageInfoModel. A controller sets these through chained
 * setters, each of which calls onMutation before storing its value, and then adds the model with
 * addTo, which also turns on debug validation. When the row is bound, handlePreBind and
 * handlePostBind check that the state has not changed since the add. Bind, unbind and visibility
 * callbacks go to optional listeners held in four public fields. equals and hashCode define the
 * identity that Epoxy compares when deciding whether the row must be rebound.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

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
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;

public class InsurancePackageInfoModel_ extends InsurancePackageInfoModel
    implements GeneratedModel<InsurancePackageInfoModel.ViewHolder>, InsurancePackageInfoModelBuilder {
  /**
   * Listener fields start as null and are set only through the chained onBind, onUnbind and
   * visibility setters. Equality looks only at whether each one is set, not at which object it
   * holds.
   */
  public OnModelBoundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> boundListener;
  public OnModelUnboundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add runs first, and the validation hook is attached afterwards. The pre-bind and
    // post-bind checks depend on this hook.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InsurancePackageInfoModel_)) return false;
    if (!super.equals(o)) return false;
    InsurancePackageInfoModel_ that = (InsurancePackageInfoModel_) o;
    // A listener counts only as present or absent. Two models holding different listener instances
    // still compare equal, so a new lambda on each build does not mark the row as changed.
    if ((boundListener == null) != (that.boundListener == null)) {
       return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
       return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
       return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
       return false;
    }
    // Data fields use a null-safe comparison: both null matches, one null is a mismatch, and
    // otherwise the field's own equals decides.
    if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
      return false;
    }
    if (getInsuranceInfo() != null ? !getInsuranceInfo().equals(that.getInsuranceInfo()) : that.getInsuranceInfo() != null) {
      return false;
    }
    if (getOrderStatus() != null ? !getOrderStatus().equals(that.getOrderStatus()) : that.getOrderStatus() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, which mirrors equals. For example, with a base
    // hash of 7 and only boundListener set, the first two steps give 31*7+1 = 218 and then
    // 31*218+0 = 6758.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A null field adds 0, so a null ticket and a ticket whose hashCode is 0 hash the same, but
    // equals still tells them apart.
    result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
    result = 31 * result + (getInsuranceInfo() != null ? getInsuranceInfo().hashCode() : 0);
    result = 31 * result + (getOrderStatus() != null ? getOrderStatus().hashCode() : 0);
    return result;
  }

  @Override
  public InsurancePackageInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    return new InsurancePackageInfoModel.ViewHolder();
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace, so the base model's details follow
    // this field list.
    return "InsurancePackageInfoModel_{ticket=" + getTicket()
        + ", insuranceInfo=" + getInsuranceInfo()
        + ", orderStatus=" + getOrderStatus()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final InsurancePackageInfoModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a bound listener that changes this model's state is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InsurancePackageInfoModel.ViewHolder object,
      final int position) {
    // Runs before the view is filled in and reports any change made between addTo and binding,
    // with the adapter position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InsurancePackageInfoModel_ hide() {
    // hide, show, layout, spanSizeOverride and the id overloads only delegate to the base class
    // and return this as InsurancePackageInfoModel_, so a chain can go on to the data setters.
    super.hide();
    return this;
  }


  @Override
  public InsurancePackageInfoModel_ insuranceInfo(
      @Nullable InsuranceStandaloneResult.Result insuranceInfo) {
    // onMutation comes before the store, so the mutation check runs while the old state is still
    // in place.
    onMutation();
    super.setInsuranceInfo(insuranceInfo);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ onBind(
      OnModelBoundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ onUnbind(
      OnModelUnboundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ orderStatus(@Nullable String orderStatus) {
    onMutation();
    super.setOrderStatus(orderStatus);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ reset() {
    // Clears the four listeners and the three data fields without calling onMutation here, then
    // lets the base class reset its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setTicket(null);
    super.setInsuranceInfo(null);
    super.setOrderStatus(null);
    super.reset();
    return this;
  }


  @Override
  public InsurancePackageInfoModel_ ticket(
      @Nullable OrderDetailBean.Ticket ticket) {
    onMutation();
    super.setTicket(ticket);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(InsurancePackageInfoModel.ViewHolder holder) {
    // The base unbind runs before the listener is told, and a null listener is skipped.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public InsuranceStandaloneResult.Result insuranceInfo() {
    return super.getInsuranceInfo();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InsurancePackageInfoModel.ViewHolder object) {
    // The listener hears about a visibility change before the base model does, and both receive
    // the same percentages and pixel sizes.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InsurancePackageInfoModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      // The visibility state goes to the listener first and then to the base model.
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Nullable
  public String orderStatus() {
    return super.getOrderStatus();
  }

  @Override
  public InsurancePackageInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Nullable
  public OrderDetailBean.Ticket ticket() {
    return super.getTicket();
  }

  @Override
  public InsurancePackageInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(long id) {
    // Each id overload forwards its keys unchanged and only narrows the return type.
    super.id(id);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public InsurancePackageInfoModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
