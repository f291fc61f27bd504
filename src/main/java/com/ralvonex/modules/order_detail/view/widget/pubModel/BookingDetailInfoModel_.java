/*
 * Concrete booking-detail row model that holds one order result and connects it to the Epoxy list
 * lifecycle. Its setters call onMutation before writing. addTo records the model's state, and both
 * bind hooks check that this state has not changed, so a change after the model joins a controller
 * fails instead of showing stale data. equals and hashCode use the base state, the result and only
 * whether each of the four listeners is set. The listeners are optional and are invoked from
 * post-bind, unbind and the two visibility hooks.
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

public class BookingDetailInfoModel_ extends BookingDetailInfoModel
    implements GeneratedModel<BookingDetailInfoModel.ViewHolder>, BookingDetailInfoModelBuilder {
  /**
   * Each of the four listener slots is null until its setter runs, and reset sets all four back to
   * null.
   */
  public OnModelBoundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model to the controller first, then records the state that the pre-bind and
    // post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookingDetailInfoModel_)) return false;
    // The base model's own state must match before the listeners and the result are compared.
    if (!super.equals(o)) return false;
    BookingDetailInfoModel_ that = (BookingDetailInfoModel_) o;
    // Listeners are compared only by whether they are present. A new lambda on each rebuild
    // therefore does not make two otherwise equal rows differ.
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
    // The result must match by its own equals, and null on both sides counts as equal.
    if (result != null ? !result.equals(that.result) : that.result != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The local named result hides the field, so the field is read as this.result further down.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // With no listeners set, this is (base * 31^4) * 31 plus the result's hash, ignoring int
    // overflow. Any change in the result's hash therefore shifts the total by exactly that change.
    result = 31 * result + (this.result != null ? this.result.hashCode() : 0);
    return result;
  }

  @Override
  public BookingDetailInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is ignored, and a new, empty holder is returned on each call.
    return new BookingDetailInfoModel.ViewHolder();
  }

  @Override
  public String toString() {
    // The base model's text follows this model's result after the closing brace.
    return "BookingDetailInfoModel_{"
        + "result=" + result
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final BookingDetailInfoModel.ViewHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the check below, so a listener that changes the model during bind
      // is reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final BookingDetailInfoModel.ViewHolder object, final int position) {
    // Reports a change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BookingDetailInfoModel_ hide() {
    // hide, show, layout and spanSizeOverride only forward to the base and return this as the
    // underscore type.
    super.hide();
    return this;
  }

  @Override
  public BookingDetailInfoModel_ onBind(
      OnModelBoundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener) {
    // onMutation comes first because listener presence is part of equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingDetailInfoModel_ onUnbind(
      OnModelUnboundListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingDetailInfoModel_ reset() {
    // Clears the listeners and the result, then lets the base reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    result = null;
    super.reset();
    return this;
  }

  @Override
  public BookingDetailInfoModel_ result(@NonNull OrderDetailBean.Result result) {
    // onMutation runs before the write, so a model already in a controller is rejected before the
    // result changes.
    onMutation();
    this.result = result;
    return this;
  }

  @Override
  public BookingDetailInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingDetailInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BookingDetailInfoModel.ViewHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookingDetailInfoModel.ViewHolder holder) {
    // The listener sees the visibility values before the base class does.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingDetailInfoModel.ViewHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @NonNull
  public OrderDetailBean.Result result() {
    // Returns the field as it stands, which is null after reset until result is set again.
    return result;
  }

  @Override
  public BookingDetailInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingDetailInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingDetailInfoModel_, BookingDetailInfoModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(long id) {
    // Each id overload forwards to the base and returns this, so the chain keeps the underscore
    // type.
    super.id(id);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public BookingDetailInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
