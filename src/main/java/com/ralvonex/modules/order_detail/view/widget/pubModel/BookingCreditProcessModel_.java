/*
 * Concrete credit-process row model that holds a ticket, an order status and three credit values,
 * and connects them to the Epoxy list lifecycle. Every data and listener setter calls onMutation
 * before writing, so a model cannot be changed once it is in a controller. addTo records the
 * model's state, and both bind hooks check that this state has not changed, so a late change
 * becomes an error instead of a stale row. equals and hashCode cover every data value but only
 * whether each listener is set. The optional listeners are called from post-bind, unbind and the
 * two visibility hooks.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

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
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

public class BookingCreditProcessModel_ extends BookingCreditProcessModel
    implements GeneratedModel<BookingCreditProcessModel.ViewHolder>, BookingCreditProcessModelBuilder {
  /**
   * Each of the four listener slots starts null. Each is filled by its own builder setter and
   * cleared by reset.
   */
  public OnModelBoundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model to the controller first, then records the state that handlePreBind and
    // handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookingCreditProcessModel_)) return false;
    // The base model's own state must match before the fields of this class are compared.
    if (!super.equals(o)) return false;
    BookingCreditProcessModel_ that = (BookingCreditProcessModel_) o;
    // Listeners are compared only by whether they are present. Two models holding different
    // lambdas are still equal, so a fresh lambda on every rebuild does not make the row look
    // changed.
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
    // The ticket and order status are read as fields, while the other three values go through
    // getters. A value that is null on both sides counts as equal.
    if (ticket != null ? !ticket.equals(that.ticket) : that.ticket != null) {
      return false;
    }
    if (orderStatus != null ? !orderStatus.equals(that.orderStatus) : that.orderStatus != null) {
      return false;
    }
    if (getCreditStatus() != that.getCreditStatus()) {
      return false;
    }
    if (getActivityCreditDesc() != null ? !getActivityCreditDesc().equals(that.getActivityCreditDesc()) : that.getActivityCreditDesc() != null) {
      return false;
    }
    if (getReviewCreditDesc() != null ? !getReviewCreditDesc().equals(that.getReviewCreditDesc()) : that.getReviewCreditDesc() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. With only the bound listener set,
    // this step gives 31 * base + 1, and the next three steps add 0 after multiplying.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (ticket != null ? ticket.hashCode() : 0);
    result = 31 * result + (orderStatus != null ? orderStatus.hashCode() : 0);
    // The credit status is added as is. A status of 2 instead of 1 moves the final hash by 961,
    // because two more multiplications by 31 follow (ignoring int overflow).
    result = 31 * result + getCreditStatus();
    result = 31 * result + (getActivityCreditDesc() != null ? getActivityCreditDesc().hashCode() : 0);
    result = 31 * result + (getReviewCreditDesc() != null ? getReviewCreditDesc().hashCode() : 0);
    return result;
  }

  @Override
  public BookingCreditProcessModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; a new, empty holder is returned on each call.
    return new BookingCreditProcessModel.ViewHolder();
  }

  @Override
  public String toString() {
    // The base model's text is appended after the closing brace, so its details follow this
    // model's five values.
    return "BookingCreditProcessModel_{"
        + "ticket=" + ticket
        + ", orderStatus=" + orderStatus
        + ", creditStatus=" + getCreditStatus()
        + ", activityCreditDesc=" + getActivityCreditDesc()
        + ", reviewCreditDesc=" + getReviewCreditDesc()
        + "}"
        + super.toString();
  }

  @Override
  public BookingCreditProcessModel_ activityCreditDesc(@Nullable String activityCreditDesc) {
    // onMutation runs before the write, so a model already added to a controller is rejected
    // before its value changes.
    onMutation();
    super.setActivityCreditDesc(activityCreditDesc);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ creditStatus(int creditStatus) {
    onMutation();
    super.setCreditStatus(creditStatus);
    return this;
  }

  @Override
  public void handlePostBind(final BookingCreditProcessModel.ViewHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check on the next line, so a listener that changes the
      // model during bind is caught there.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final BookingCreditProcessModel.ViewHolder object, final int position) {
    // Catches any change made after addTo recorded the model's state but before the view was
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BookingCreditProcessModel_ hide() {
    // hide, show, layout and spanSizeOverride only forward to the base and return this, typed as
    // the underscore class, so a chain keeps the concrete type.
    super.hide();
    return this;
  }

  @Override
  public BookingCreditProcessModel_ onBind(
      OnModelBoundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener) {
    // Listener setters also call onMutation, because whether a listener is present is part of
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ onUnbind(
      OnModelUnboundListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ orderStatus(@NonNull String orderStatus) {
    onMutation();
    this.orderStatus = orderStatus;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ reset() {
    // Clears all four listeners and the five data values, setting the credit status to 0 and the
    // rest to null, then lets the base reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    ticket = null;
    orderStatus = null;
    super.setCreditStatus(0);
    super.setActivityCreditDesc(null);
    super.setReviewCreditDesc(null);
    super.reset();
    return this;
  }

  @Override
  public BookingCreditProcessModel_ reviewCreditDesc(@Nullable String reviewCreditDesc) {
    onMutation();
    super.setReviewCreditDesc(reviewCreditDesc);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ ticket(@NonNull OrderDetailBean.Ticket ticket) {
    onMutation();
    this.ticket = ticket;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingCreditProcessModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BookingCreditProcessModel.ViewHolder holder) {
    // The base unbind runs first, and the unbound listener is told afterwards.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public String activityCreditDesc() {
    return super.getActivityCreditDesc();
  }

  public int creditStatus() {
    return super.getCreditStatus();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookingCreditProcessModel.ViewHolder holder) {
    // The listener sees the visibility values before the base class handles the same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingCreditProcessModel.ViewHolder holder) {
    // The same order applies here: the listener first, then the base.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Returns the field as it stands, which after reset is null until orderStatus is set again.
   */
  @NonNull
  public String orderStatus() {
    return orderStatus;
  }

  @Nullable
  public String reviewCreditDesc() {
    return super.getReviewCreditDesc();
  }

  @Override
  public BookingCreditProcessModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @NonNull
  public OrderDetailBean.Ticket ticket() {
    return ticket;
  }

  @Override
  public BookingCreditProcessModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingCreditProcessModel_, BookingCreditProcessModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(long id) {
    // Each id overload forwards to the base and returns this, so the chain keeps the underscore
    // type.
    super.id(id);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public BookingCreditProcessModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
