/*
 * Extends the date-chooser model with Epoxy plumbing: chainable setters, optional bound, unbound
 * and visibility callbacks, and the equals and hashCode that Epoxy's diffing relies on. Every
 * attribute and callback setter calls onMutation before storing its value, so a model is not
 * changed silently after it is added to a controller. When the model is added, it registers for
 * debug validation. handlePreBind and handlePostBind then check that its state has not changed
 * since. Callback slots count toward equality only by being set or empty, while the attribute
 * fields, the two listener attributes included, are compared with equals.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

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
import com.ralvonex.view.KCalendarBeginEnd;

import java.util.List;

public class HotelVoucherChooseDateModel_ extends HotelVoucherChooseDateModel
    implements GeneratedModel<HotelVoucherChooseDateModel.Holder>, HotelVoucherChooseDateModelBuilder {
  /**
   * Set through the onBind, onUnbind and onVisibility setters and cleared by reset; null means no
   * callback.
   */
  private OnModelBoundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first; addWithDebugValidation then records the model's state
    // for the bind-time checks below.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HotelVoucherChooseDateModel.Holder object, final int position) {
    // Runs before bind; a mismatch means an attribute changed after the model was handed to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelVoucherChooseDateModel.Holder object, int position) {
    // The caller's bound callback runs after the model's own bind, so it sees views that are
    // already set up.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the callback, so a change made by bind or by the callback is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelVoucherChooseDateModel_ onBind(
      OnModelBoundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener) {
    // Epoxy's onMutation guards against changing a model once it has been added to a controller;
    // each setter below starts with it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HotelVoucherChooseDateModel.Holder object) {
    // The model's own unbind runs first and releases its click listener's holder reference before
    // the caller is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HotelVoucherChooseDateModel_ onUnbind(
      OnModelUnboundListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Holder object) {
    // Here the caller's callback runs before the base handling, the reverse of unbind, where the
    // model's own work comes first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HotelVoucherChooseDateModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, final Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public HotelVoucherChooseDateModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelVoucherChooseDateModel_, HotelVoucherChooseDateModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stored as given, so later edits the caller makes to the list change what the model holds;
   * equals compares the list's elements.
   */
  @Override
  public HotelVoucherChooseDateModel_ availableDays(List<String> availableDays) {
    onMutation();
    this.availableDays = availableDays;
    return this;
  }

  public List<String> availableDays() {
    return this.availableDays;
  }

  @Override
  public HotelVoucherChooseDateModel_ startDay(String startDay) {
    onMutation();
    this.startDay = startDay;
    return this;
  }

  public String startDay() {
    return this.startDay;
  }

  @Override
  public HotelVoucherChooseDateModel_ endDay(String endDay) {
    onMutation();
    this.endDay = endDay;
    return this;
  }

  public String endDay() {
    return this.endDay;
  }

  @Override
  public HotelVoucherChooseDateModel_ onCalendarChangedListener(
      KCalendarBeginEnd.OnCalendarSelectComplete onCalendarChangedListener) {
    // Compared with equals further down, so passing a new listener object on each build makes this
    // model differ from the last one and leads to a rebind, unless the listener defines its own
    // equals.
    onMutation();
    this.onCalendarChangedListener = onCalendarChangedListener;
    return this;
  }

  public KCalendarBeginEnd.OnCalendarSelectComplete onCalendarChangedListener() {
    return this.onCalendarChangedListener;
  }

  @Override
  public HotelVoucherChooseDateModel_ onViewCalendarClickListener(
      OnViewCalendarClickListener onViewCalendarClickListener) {
    onMutation();
    this.onViewCalendarClickListener = onViewCalendarClickListener;
    return this;
  }

  public OnViewCalendarClickListener onViewCalendarClickListener() {
    return this.onViewCalendarClickListener;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelVoucherChooseDateModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.availableDays = null;
    this.startDay = null;
    this.endDay = null;
    this.onCalendarChangedListener = null;
    this.onViewCalendarClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HotelVoucherChooseDateModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HotelVoucherChooseDateModel_ that = (HotelVoucherChooseDateModel_) o;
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
    if (availableDays != null ? !availableDays.equals(that.availableDays) : that.availableDays != null) {
      return false;
    }
    if (startDay != null ? !startDay.equals(that.startDay) : that.startDay != null) {
      return false;
    }
    if (endDay != null ? !endDay.equals(that.endDay) : that.endDay != null) {
      return false;
    }
    if (onCalendarChangedListener != null ? !onCalendarChangedListener.equals(that.onCalendarChangedListener) : that.onCalendarChangedListener != null) {
      return false;
    }
    if (onViewCalendarClickListener != null ? !onViewCalendarClickListener.equals(that.onViewCalendarClickListener) : that.onViewCalendarClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in 1 or 0 for each callback slot and each attribute's own hash, in the same order and
    // by the same rules as equals, so equal models share a hash. With nothing set, each step only
    // multiplies by 31, so a base hash h becomes h times 31 to the ninth power, wrapping on int
    // overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (availableDays != null ? availableDays.hashCode() : 0);
    _result = 31 * _result + (startDay != null ? startDay.hashCode() : 0);
    _result = 31 * _result + (endDay != null ? endDay.hashCode() : 0);
    _result = 31 * _result + (onCalendarChangedListener != null ? onCalendarChangedListener.hashCode() : 0);
    _result = 31 * _result + (onViewCalendarClickListener != null ? onViewCalendarClickListener.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the five attributes but not the callback slots, then appends the base class text.
    return "HotelVoucherChooseDateModel_{"
        + "availableDays=" + availableDays
        + ", startDay=" + startDay
        + ", endDay=" + endDay
        + ", onCalendarChangedListener=" + onCalendarChangedListener
        + ", onViewCalendarClickListener=" + onViewCalendarClickListener
        + "}" + super.toString();
  }
}
