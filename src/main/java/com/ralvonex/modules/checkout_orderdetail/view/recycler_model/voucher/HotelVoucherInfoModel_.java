/*
 * Lets Epoxy show a hotel voucher row by extending HotelVoucherInfoModel with a fluent voucher
 * setter, optional bind, unbind and visibility listeners, value-based equals and hashCode used for
 * diffing, and a factory for its view holder. Setters call onMutation before writing, so a change
 * after addTo can be detected, and the pre-bind and post-bind hooks re-check the state recorded
 * when the model was added. A caller sets the voucher and id, then calls addTo. Epoxy then creates
 * holders through createNewHolder and drives the bind, visibility and unbind callbacks, each of
 * which forwards to its listener when one is set.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.voucher;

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
import com.dravoro.hotel_external.bean.HotelVoucherBean;

public class HotelVoucherInfoModel_ extends HotelVoucherInfoModel implements GeneratedModel<HotelVoucherInfoModel.Holder>, HotelVoucherInfoModelBuilder {
  /**
   * These optional callbacks are null when unset; only their presence takes part in equals and
   * hashCode.
   */
  public OnModelBoundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public HotelVoucherInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model through the superclass first, then registers it for debug validation, which
    // records the current state for the later bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HotelVoucherInfoModel_ onBind(
      OnModelBoundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener) {
    // onMutation comes before the assignment so that a change made after addTo is flagged; the
    // other listener setters and the voucher setter follow the same order.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ onUnbind(
      OnModelUnboundListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelVoucherInfoModel_, HotelVoucherInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(final HotelVoucherInfoModel.Holder object, int position) {
    // The bind listener runs before the validation, so a listener that mutates this model while it
    // is being bound is caught and reported.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HotelVoucherInfoModel.Holder object,
      int position) {
    // Fails if the model was changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(HotelVoucherInfoModel.Holder object) {
    // The superclass unbinds the holder before the listener is told, so the listener sees it after
    // the row's own cleanup.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelVoucherInfoModel.Holder object) {
    // The listener is notified before the superclass handles the new visibility state.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelVoucherInfoModel.Holder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives the visible fractions and pixel sizes before the superclass does.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HotelVoucherInfoModel_ hotelVoucher(@NonNull HotelVoucherBean hotelVoucher) {
    onMutation();
    // Writes the inherited field directly; onMutation has already run, so a change after addTo is
    // still detectable.
    this.hotelVoucher = hotelVoucher;
    return this;
  }

  @NonNull
  public HotelVoucherBean hotelVoucher() {
    return this.hotelVoucher;
  }

  @Override
  public HotelVoucherInfoModel_ reset() {
    // Nulls all four listeners and the voucher before the superclass resets its own state, so a
    // reused model keeps nothing from its earlier setup.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.hotelVoucher = null;
    super.reset();
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelVoucherInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // Prints the voucher and then the superclass string; listeners are left out.
    return "HotelVoucherInfoModel_{" +
        "hotelVoucher=" + hotelVoucher +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HotelVoucherInfoModel_)) return false;
    if (!super.equals(o)) return false;
    HotelVoucherInfoModel_ that = (HotelVoucherInfoModel_) o;
    // Listeners are compared only for being set or null, so replacing one listener with another
    // does not by itself make two models unequal when Epoxy diffs them.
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
    // The voucher is compared with null-safe equals, so two null vouchers match.
    if (hotelVoucher != null ? !hotelVoucher.equals(that.hotelVoucher) : that.hotelVoucher != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 otherwise, which mirrors equals. For example, with
    // superclass hash h and only the unbind listener set, the first step gives 31*h and the second
    // gives 31*(31*h) + 1.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null voucher adds 0, keeping equal models on the same hash.
    result = 31 * result + (hotelVoucher != null ? hotelVoucher.hashCode() : 0);
    return result;
  }

    @Override
    public HotelVoucherInfoModel.Holder createNewHolder(ViewParent parent) {
        return new HotelVoucherInfoModel.Holder();
    }
}
