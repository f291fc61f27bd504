/*
 * Lets Epoxy show a hotel room info row by extending HotelRoomInfoModel with fluent setters,
 * optional lifecycle listeners, and value-based equals and hashCode that Epoxy uses to diff models
 * between builds. Every setter calls onMutation before writing, so a change made after the model
 * is added to a controller can be caught. The pre-bind and post-bind hooks re-check the state
 * recorded at add time. A caller configures the model, adds it with addTo, and Epoxy then drives
 * the bind, visibility and unbind callbacks, each of which forwards to its listener when one is
 * set.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.hotel_api;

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
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem;

public class HotelRoomInfoModel_ extends HotelRoomInfoModel implements GeneratedModel<HotelRoomInfoModel.Holder>, HotelRoomInfoModelBuilder {
  /**
   * The four optional callbacks are held per model, and null means none is set; equals and
   * hashCode use only whether each is set, not which object it is.
   */
  public OnModelBoundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public HotelRoomInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first, and then the model is registered for debug validation,
    // which records its state so later mutations can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HotelRoomInfoModel_ onBind(
      OnModelBoundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener) {
    // onMutation runs before the field changes so Epoxy can flag a change made after this model
    // was added to a controller; every listener and data setter in this class begins the same way.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelRoomInfoModel_ onUnbind(
      OnModelUnboundListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelRoomInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelRoomInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelRoomInfoModel_, HotelRoomInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(final HotelRoomInfoModel.Holder object, int position) {
    // The bind listener runs first and the validation after it, so a listener that changes this
    // model during bind is reported with the message below.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HotelRoomInfoModel.Holder object,
      int position) {
    // Runs before binding and fails if any setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(HotelRoomInfoModel.Holder object) {
    // The superclass unbinds first, so the listener sees the holder after the row's own cleanup.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelRoomInfoModel.Holder object) {
    // The listener hears about the new visibility state before the superclass handles it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelRoomInfoModel.Holder object) {
    // As with state changes, the listener gets the visible sizes and fractions before the
    // superclass does.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HotelRoomInfoModel_ hotelInfo(@NonNull HotelOrderDetail hotelInfo) {
    onMutation();
    // hotelInfo, totalPrice and currency are written straight to inherited fields, while
    // addonTickets goes through the superclass setter and getter.
    this.hotelInfo = hotelInfo;
    return this;
  }

  @NonNull
  public HotelOrderDetail hotelInfo() {
    return this.hotelInfo;
  }

  @Override
  public HotelRoomInfoModel_ addonTickets(
      @Nullable ShoppingCartItem.AddonTicketsInfo addonTickets) {
    onMutation();
    // Passing null here clears the add-on tickets, and reset relies on the same path.
    super.setAddonTickets(addonTickets);
    return this;
  }

  @Nullable
  public ShoppingCartItem.AddonTicketsInfo addonTickets(
      ) {
    return super.getAddonTickets();
  }

  @Override
  public HotelRoomInfoModel_ totalPrice(@NonNull String totalPrice) {
    onMutation();
    this.totalPrice = totalPrice;
    return this;
  }

  @NonNull
  public String totalPrice() {
    return this.totalPrice;
  }

  @Override
  public HotelRoomInfoModel_ currency(@NonNull String currency) {
    onMutation();
    this.currency = currency;
    return this;
  }

  @NonNull
  public String currency() {
    return this.currency;
  }

  @Override
  public HotelRoomInfoModel_ reset() {
    // Clears all four listeners and every data field, then lets the superclass reset its own
    // state, so a reused model carries nothing over from its last configuration.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.hotelInfo = null;
    super.setAddonTickets(null);
    this.totalPrice = null;
    this.currency = null;
    super.reset();
    return this;
  }

  @Override
  public HotelRoomInfoModel_ hide() {
    // hide, show, spanSizeOverride, id and layout only delegate to the superclass and narrow the
    // return type, so chained calls keep the HotelRoomInfoModel_ type.
    super.hide();
    return this;
  }

  @Override
  public HotelRoomInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelRoomInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelRoomInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // Lists the four data values and then appends the superclass string; listeners are not
    // printed.
    return "HotelRoomInfoModel_{" +
        "hotelInfo=" + hotelInfo +
        ", addonTickets=" + getAddonTickets() +
        ", totalPrice=" + totalPrice +
        ", currency=" + currency +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HotelRoomInfoModel_)) return false;
    if (!super.equals(o)) return false;
    HotelRoomInfoModel_ that = (HotelRoomInfoModel_) o;
    // Listeners count only as set or unset, so swapping one listener for another keeps two models
    // equal and does not by itself register as a change when Epoxy diffs.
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
    // Data fields use null-safe equals, so two nulls match. addonTickets is read through the
    // getter, the same path it is stored by.
    if (hotelInfo != null ? !hotelInfo.equals(that.hotelInfo) : that.hotelInfo != null) {
      return false;
    }
    if (getAddonTickets() != null ? !getAddonTickets().equals(that.getAddonTickets()) : that.getAddonTickets() != null) {
      return false;
    }
    if (totalPrice != null ? !totalPrice.equals(that.totalPrice) : that.totalPrice != null) {
      return false;
    }
    if (currency != null ? !currency.equals(that.currency) : that.currency != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, which matches equals. For example, with superclass hash h
    // and only the bind listener set, this step gives 31*h + 1, and int overflow simply wraps.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null data field adds 0, which keeps models that equals treats as equal on the same hash.
    result = 31 * result + (hotelInfo != null ? hotelInfo.hashCode() : 0);
    result = 31 * result + (getAddonTickets() != null ? getAddonTickets().hashCode() : 0);
    result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
    result = 31 * result + (currency != null ? currency.hashCode() : 0);
    return result;
  }
}
