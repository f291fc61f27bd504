/*
 * Extends OrderCommodityModel with chainable setters and optional listener hooks, so an Epoxy
 * controller can build, diff and bind an order-commodity row. Each data and listener setter calls
 * onMutation before storing its value. addTo registers the model with debug validation, so
 * handlePreBind and handlePostBind can check that nothing changed after it was added. equals and
 * hashCode drive Epoxy's diffing: data fields are compared by value, while the four listener
 * fields and addressClick count only by whether they are set. Bind, unbind and visibility
 * callbacks forward to the optional listeners around the parent's own handling.
 */
package com.ralvonex.platform.plan.epoxy_model;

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
import com.ralvonex.platform.plan.bean.Booking;
import com.ralvonex.platform.plan.view.OrderCardStyleType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class OrderCommodityModel_ extends OrderCommodityModel
    implements GeneratedModel<OrderCommodityModel.ViewHolder>, OrderCommodityModelBuilder {
  /**
   * Optional callbacks stored by onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; null means no listener is called, and reset clears all four.
   */
  public OnModelBoundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> boundListener;
  public OnModelUnboundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds to the controller first, then sets up the debug-validation bookkeeping that the
    // pre-bind and post-bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OrderCommodityModel.ViewHolder createNewHolder(ViewParent parent) {
    return new OrderCommodityModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderCommodityModel_)) return false;
    // The parent's equality covers its own state, such as the id, before this class compares its
    // fields.
    if (!super.equals(o)) return false;
    OrderCommodityModel_ that = (OrderCommodityModel_) o;
    // Listeners count only by presence, so two models holding different non-null bound listeners
    // are still equal. Replacing one callback with another therefore does not make Epoxy see a
    // change.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (getStyleType() != null ? !getStyleType().equals(that.getStyleType()) : that.getStyleType() != null) return false;
    if (booking != null ? !booking.equals(that.booking) : that.booking != null) return false;
    if (getIndex() != that.getIndex()) return false;
    if (getLength() != that.getLength()) return false;
    if (getShowSharedTipHight() != that.getShowSharedTipHight()) return false;
    // addressClick is also compared only by presence. For example, two models with equal styleType
    // and booking, index 2, length 5, the flag false and different non-null addressClick functions
    // are equal.
    if ((getAddressClick() == null) != (that.getAddressClick() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same fields in the same way as equals, so equal models always hash equal. Each
    // listener and addressClick adds 1 when set and 0 when null, never its own hash.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getStyleType() != null ? getStyleType().hashCode() : 0);
    result = 31 * result + (booking != null ? booking.hashCode() : 0);
    result = 31 * result + getIndex();
    result = 31 * result + getLength();
    // The boolean adds 1 for true and 0 for false.
    result = 31 * result + (getShowSharedTipHight() ? 1 : 0);
    result = 31 * result + (getAddressClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and addressClick are left out, and the parent's text follows the closing brace.
    return "OrderCommodityModel_{" +
        "styleType=" + getStyleType() +
        ", booking=" + booking +
        ", index=" + getIndex() +
        ", length=" + getLength() +
        ", showSharedTipHight=" + getShowSharedTipHight() +
        "}" + super.toString();
  }

  @Override
  public OrderCommodityModel_ addressClick(
      @Nullable Function2<? super Boolean, ? super String, Unit> addressClick) {
    // onMutation runs before the write, so a change to a model that is already added is caught
    // before any state changes.
    onMutation();
    super.setAddressClick(addressClick);
    return this;
  }

  @Nullable
  public Function2<? super Boolean, ? super String, Unit> addressClick() {
    return super.getAddressClick();
  }

  @Override
  public OrderCommodityModel_ booking(@NonNull Booking booking) {
    onMutation();
    // booking is written directly to the field rather than through a parent setter, but it is
    // still guarded by onMutation.
    this.booking = booking;
    return this;
  }

  @NonNull
  public Booking booking() {
    return booking;
  }

  @Override
  public void handlePostBind(OrderCommodityModel.ViewHolder object, int position) {
    // The listener runs before the check, so a change made by the listener during bind is reported
    // by the validation that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OrderCommodityModel.ViewHolder object, final int position) {
    // Runs before binding to catch changes made between being added to the controller and being
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderCommodityModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderCommodityModel_ index(int index) {
    onMutation();
    // index and length feed both equals and hashCode as plain ints, so any new value changes how
    // Epoxy diffs this model.
    super.setIndex(index);
    return this;
  }

  public int index() {
    return super.getIndex();
  }

  @Override
  public OrderCommodityModel_ length(int length) {
    onMutation();
    super.setLength(length);
    return this;
  }

  public int length() {
    return super.getLength();
  }

  @Override
  public OrderCommodityModel_ onBind(
      OnModelBoundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public OrderCommodityModel_ onUnbind(
      OnModelUnboundListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public OrderCommodityModel_ reset() {
    // Clears this class's listeners and fields to null, 0 or false first, then lets super.reset
    // clear the parent's state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setStyleType(null);
    this.booking = null;
    super.setIndex(0);
    super.setLength(0);
    super.setShowSharedTipHight(false);
    super.setAddressClick(null);
    super.reset();
    return this;
  }

  @Override
  public OrderCommodityModel_ showSharedTipHight(boolean showSharedTipHight) {
    onMutation();
    super.setShowSharedTipHight(showSharedTipHight);
    return this;
  }

  public boolean showSharedTipHight() {
    return super.getShowSharedTipHight();
  }

  @Override
  public OrderCommodityModel_ styleType(@NonNull OrderCardStyleType styleType) {
    onMutation();
    super.setStyleType(styleType);
    return this;
  }

  @NonNull
  public OrderCardStyleType styleType() {
    return super.getStyleType();
  }

  /**
   * layout, show, hide and spanSizeOverride only delegate to the parent and return this typed as
   * this class for chaining; they do not call onMutation here.
   */
  @Override
  public OrderCommodityModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderCommodityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderCommodityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderCommodityModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(OrderCommodityModel.ViewHolder holder) {
    // The parent's unbind runs first, and the listener is called after it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public OrderCommodityModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override public OrderCommodityModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderCommodityModel_, OrderCommodityModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderCommodityModel.ViewHolder object) {
    // The listener is called before the parent's handling, the reverse of the order in unbind; the
    // same holds for the visibility-state callback below.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderCommodityModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderCommodityModel_ id(long id) {
    // Each id overload delegates to the parent and returns this as this class, so id calls can be
    // chained with the setters above.
    super.id(id);
    return this;
  }

  @Override
  public OrderCommodityModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderCommodityModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OrderCommodityModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderCommodityModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OrderCommodityModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
