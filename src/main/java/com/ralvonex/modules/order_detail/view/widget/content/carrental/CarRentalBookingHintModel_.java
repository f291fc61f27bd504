/*
 * Implements the booking hint builder: each setter stores a value and returns the same instance,
 * and the ticket plus four optional listeners are the state it keeps. Setters call onMutation
 * before assigning so Epoxy can reject changes made after the model was added to a controller. The
 * pre-bind and post-bind hooks check that the model's state is unchanged since it was added.
 * equals and hashCode cover the ticket and only whether each listener is set, which is what
 * Epoxy's diffing of rows compares. Bind, unbind and visibility callbacks forward to the matching
 * listener when one is set.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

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
 * Generated file. Do not modify! */
public class CarRentalBookingHintModel_ extends CarRentalBookingHintModel
        implements GeneratedModel<CarRentalBookingHintModel.ViewHolder>,
        CarRentalBookingHintModelBuilder {
  /**
   * Each listener field is null until its setter is called and is cleared by reset; while it is
   * null, its callback is skipped.
   */
  public OnModelBoundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The id overloads delegate to EpoxyModel and only narrow the return type, so chaining keeps the
   * concrete model type.
   */
  @Override
  public CarRentalBookingHintModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ id(@androidx.annotation.Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(CarRentalBookingHintModel.ViewHolder object) {
    // The base unbind runs before the listener, so the listener sees the holder after the base
    // class has finished with it.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CarRentalBookingHintModel.ViewHolder createNewHolder(ViewParent parent) {
    return new CarRentalBookingHintModel.ViewHolder();
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof CarRentalBookingHintModel_)) return false;
    if (!super.equals(o)) return false;
    CarRentalBookingHintModel_ that = (CarRentalBookingHintModel_) o;
    // Listeners count only by whether they are set: two models with different non-null onBind
    // listeners and equal tickets are equal, so swapping one listener for another does not by
    // itself make Epoxy rebind the row.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Compares tickets with equals; two null tickets count as equal.
    if (ticket != null ? !ticket.equals(that.ticket) : that.ticket != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals so equal models hash alike; each listener adds 1 if set or 0,
    // after multiplying by 31, and the ticket adds its own hash or 0.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (ticket != null ? ticket.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the ticket and then appends the base model's string.
    return "CarRentalBookingHintModel_{" +
        "ticket=" + ticket +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(CarRentalBookingHintModel.ViewHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model fails with the
    // "changed during the bind call" message.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarRentalBookingHintModel.ViewHolder object,
      int position) {
    // Catches changes made between addTo and binding, before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CarRentalBookingHintModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ onBind(
      OnModelBoundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener) {
    // onMutation comes before the assignment so a change made after the model was added can be
    // caught before it takes effect.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ onUnbind(
      OnModelUnboundListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ reset() {
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.ticket = null;
    super.reset();
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ ticket(@NonNull OrderDetailBean.Ticket ticket) {
    onMutation();
    this.ticket = ticket;
    return this;
  }

  /**
   * Returns the stored ticket, which is null before ticket(...) is called and after reset, despite
   * the annotation.
   */
  @NonNull
  public OrderDetailBean.Ticket ticket() {
    return ticket;
  }

  @Override
  public CarRentalBookingHintModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CarRentalBookingHintModel.ViewHolder object) {
    // The listener gets the event before the base model's handler runs.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarRentalBookingHintModel.ViewHolder object) {
    // Same order as above: the listener is told first, then the base model.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CarRentalBookingHintModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalBookingHintModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarRentalBookingHintModel_, CarRentalBookingHintModel.ViewHolder> listener) {
    // Like the other setters, mutation is reported first and the instance is returned for
    // chaining.
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }
}
