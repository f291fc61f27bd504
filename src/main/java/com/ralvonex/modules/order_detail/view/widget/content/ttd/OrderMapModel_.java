/*
 * Epoxy model for a map entry that holds a place id, a latitude and longitude pair, an optional
 * address line and an optional address click callback. The map values live in the base
 * OrderMapModel behind getters and setters, so each data setter here calls onMutation and then the
 * matching base setter. The four listener fields are kept in this class. addTo saves the state
 * that handlePreBind and handlePostBind check. equals and hashCode drive Epoxy's diffing,
 * comparing the data by value but the click callback and the listeners only by presence.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.content.Context;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OrderMapModel_ extends OrderMapModel implements GeneratedModel<OrderMapModel.ViewHolder>, OrderMapModelBuilder {
  /**
   * Filled through onBind and called from handlePostBind. It is raw-typed, so the typed setter
   * keeps the generics straight.
   */
  public OnModelBoundListener onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is registered. It saves the current hashCode for the later checks in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }


  @Override
  public OrderMapModel.ViewHolder createNewHolder(ViewParent parent) {
    return new OrderMapModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderMapModel_)) return false;
    // super.equals first compares the base model's own state, such as id and layout.
    if (!super.equals(o)) return false;
    OrderMapModel_ that = (OrderMapModel_) o;
    // Listeners are compared only by whether they are set. A new lambda on each build therefore
    // does not, by itself, make two models differ.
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
    // Read through the base getter. Two null values count as equal.
    if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
      return false;
    }
    // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
    // matches the doubleToLongBits hash below.
    if (Double.compare(that.getLatitude(), getLatitude()) != 0) {
      return false;
    }
    if (Double.compare(that.getLongitude(), getLongitude()) != 0) {
      return false;
    }
    if (getAddressDesc() != null ? !getAddressDesc().equals(that.getAddressDesc()) : that.getAddressDesc() != null) {
      return false;
    }
    // The click callback counts only by presence, so passing a fresh lambda for the same address
    // does not force a rebind.
    if ((getAddressClick() == null) != (that.getAddressClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    long temp;
    // Each 64-bit double is folded into 32 bits by xoring its two halves. For example, 0.0 has all
    // bits zero and adds 0, while -0.0 has only the sign bit set and adds 0x80000000.
    temp = Double.doubleToLongBits(getLatitude());
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(getLongitude());
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (getAddressDesc() != null ? getAddressDesc().hashCode() : 0);
    // Presence bit only, which mirrors the presence check in equals.
    result = 31 * result + (getAddressClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click callback and the listeners are left out of the text.
    return "OrderMapModel_{" +
        "placeId=" + getPlaceId() +
        ", latitude=" + getLatitude() +
        ", longitude=" + getLongitude() +
        ", addressDesc=" + getAddressDesc() +
        "}" + super.toString();
  }

  @Override
  public OrderMapModel_ addressClick(@Nullable Function1<? super Context, Unit> addressClick) {
    // onMutation runs before the base setter, so a change to a model that has already been added
    // is refused before it takes effect.
    onMutation();
    super.setAddressClick(addressClick);
    return this;
  }

  @Override
  public OrderMapModel_ addressDesc(@Nullable String addressDesc) {
    onMutation();
    super.setAddressDesc(addressDesc);
    return this;
  }

  @Override
  public void handlePostBind(final OrderMapModel.ViewHolder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that alters the model during bind is
    // caught by the hash comparison.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OrderMapModel.ViewHolder object,
      final int position) {
    // Catches changes made after addTo but before binding, including any made through the base
    // setters directly, since those skip onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderMapModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderMapModel_ latitude(double latitude) {
    // Same pattern as the other data setters: first the mutation check, then the base setter.
    onMutation();
    super.setLatitude(latitude);
    return this;
  }

  @Override
  public OrderMapModel_ longitude(double longitude) {
    onMutation();
    super.setLongitude(longitude);
    return this;
  }

  @Override
  public OrderMapModel_ onBind(
      OnModelBoundListener<OrderMapModel_, OrderMapModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderMapModel_ onUnbind(
      OnModelUnboundListener<OrderMapModel_, OrderMapModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderMapModel_ placeId(@NonNull String placeId) {
    onMutation();
    super.setPlaceId(placeId);
    return this;
  }

  @Override
  public OrderMapModel_ reset() {
    // The listeners are cleared first, and then each map field returns to a default.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    // placeId goes back to its empty default, since the Kotlin property does not accept null.
    super.setPlaceId("");
    // After a reset the coordinates are 0.0. equals treats 0.0 as an ordinary value, so two reset
    // models compare equal on latitude and longitude.
    super.setLatitude(0.0D);
    super.setLongitude(0.0D);
    super.setAddressDesc(null);
    super.setAddressClick(null);
    // Runs last, so it restores the base model's state after the map fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public OrderMapModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public OrderMapModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderMapModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(OrderMapModel.ViewHolder holder) {
    // The base unbind runs before the listener, the reverse of the order used in bind.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public Function1<? super Context, Unit> addressClick() {
    // The read-back accessors go through the base getters, so they show whatever the base class
    // currently stores.
    return super.getAddressClick();
  }

  @Nullable
  public String addressDesc() {
    return super.getAddressDesc();
  }

  public double latitude() {
    return super.getLatitude();
  }

  public double longitude() {
    return super.getLongitude();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderMapModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener is called first and the base handling runs afterwards. The state callback
      // below uses the same order.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderMapModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @NonNull
  public String placeId() {
    return super.getPlaceId();
  }

  @Override
  public OrderMapModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderMapModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderMapModel_, OrderMapModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderMapModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderMapModel_, OrderMapModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderMapModel_ id(long id) {
    // Each id overload passes to EpoxyModel.id and returns this, so chained calls keep the
    // OrderMapModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public OrderMapModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public OrderMapModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public OrderMapModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public OrderMapModel_ id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public OrderMapModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }
}
