/*
 * Implements the builder for the price-range model and adds Epoxy's per-model plumbing. Every
 * attribute setter and callback setter calls onMutation before it stores its value. The add and
 * bind hooks check that the model's state has not changed since it was added to a controller.
 * Bind, unbind and visibility events go to optional callbacks set through onBind, onUnbind and the
 * two visibility setters. equals and hashCode cover the attributes but only whether each callback
 * is set, which is what Epoxy's diffing compares between builds.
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

/**
 * Generated file. Do not modify! 
 */
public class HotelVoucherChoosePriceModel_ extends HotelVoucherChoosePriceModel implements GeneratedModel<HotelVoucherChoosePriceModel.Holder>, HotelVoucherChoosePriceModelBuilder {
  /**
   * Optional Epoxy lifecycle callbacks; null means none is set, and reset() clears all four.
   */
  private OnModelBoundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo, so the model is already added to the controller when the debug
    // validation runs.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HotelVoucherChoosePriceModel.Holder dataBindingHolder, final int position) {
    // Compares the current state with the one recorded when the model was added, so edits made
    // between addTo and bind are reported with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelVoucherChoosePriceModel.Holder object, int position) {
    // The bound callback runs after the Holder is bound, and the state is checked again
    // afterwards, so a bind or callback that mutates the model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelVoucherChoosePriceModel_ onBind(OnModelBoundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HotelVoucherChoosePriceModel.Holder object) {
    // The base unbind runs first and drops the label views from the shared range listener, so the
    // unbound callback sees a fully unbound Holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HotelVoucherChoosePriceModel_ onUnbind(OnModelUnboundListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelVoucherChoosePriceModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Here the custom callback runs before the base model's own handling, the reverse of the
      // order in unbind.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HotelVoucherChoosePriceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelVoucherChoosePriceModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HotelVoucherChoosePriceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelVoucherChoosePriceModel_, HotelVoucherChoosePriceModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Every attribute setter has this shape: onMutation first, so Epoxy can refuse edits to a model
   * already added to a controller, then the assignment, then return this for chaining.
   */
  @Override
  public HotelVoucherChoosePriceModel_ titleStringId(int titleStringId) {
    onMutation();
    this.titleStringId = titleStringId;
    return this;
  }

  /**
   * A getter named after its attribute reads without calling onMutation, so it can be used at any
   * time.
   */
  public int titleStringId() {
    return titleStringId;
  }

  @Override
  public HotelVoucherChoosePriceModel_ priceMin(int priceMin) {
    onMutation();
    this.priceMin = priceMin;
    return this;
  }

  public int priceMin() {
    return priceMin;
  }

  @Override
  public HotelVoucherChoosePriceModel_ priceMax(int priceMax) {
    onMutation();
    this.priceMax = priceMax;
    return this;
  }

  public int priceMax() {
    return priceMax;
  }

  @Override
  public HotelVoucherChoosePriceModel_ priceFrom(int priceFrom) {
    onMutation();
    this.priceFrom = priceFrom;
    return this;
  }

  public int priceFrom() {
    return priceFrom;
  }

  @Override
  public HotelVoucherChoosePriceModel_ priceTo(int priceTo) {
    onMutation();
    this.priceTo = priceTo;
    return this;
  }

  public int priceTo() {
    return priceTo;
  }

  @Override
  public HotelVoucherChoosePriceModel_ listener(
      HotelVoucherChoosePriceModel.OnPriceChangedListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public HotelVoucherChoosePriceModel.OnPriceChangedListener listener() {
    return listener;
  }

  /**
   * The id overloads delegate to EpoxyModel and only narrow the return type to this class for
   * chaining.
   */
  @Override
  public HotelVoucherChoosePriceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2Other) {
    super.id(key1, key2Other);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces the layout from getDefaultLayout for this instance only.
   */
  @Override
  public HotelVoucherChoosePriceModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show and hide change whether Epoxy displays the model while it stays in the list.
   */
  @Override
  public HotelVoucherChoosePriceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelVoucherChoosePriceModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    titleStringId = 0;
    priceMin = 0;
    priceMax = 0;
    priceFrom = 0;
    priceTo = 0;
    listener = null;
    super.reset();
    return this;
  }

  /**
   * Equality covers the base model, each attribute by value and listener by its own equals. For
   * the four Epoxy callbacks only whether each is set matters, so swapping one callback for
   * another does not make two models differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HotelVoucherChoosePriceModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    HotelVoucherChoosePriceModel_ that = (HotelVoucherChoosePriceModel_) o;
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
    if (titleStringId != that.titleStringId) {
      return false;
    }
    if (priceMin != that.priceMin) {
      return false;
    }
    if (priceMax != that.priceMax) {
      return false;
    }
    if (priceFrom != that.priceFrom) {
      return false;
    }
    if (priceTo != that.priceTo) {
      return false;
    }
    // Null-safe comparison: two null listeners are equal, and a null listener never equals a set
    // one.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals with the usual multiply-by-31 fold, and each set callback adds 1, e.g. a base
    // hash h with only onBind set becomes (31h + 1) * 31^3 before the attributes are folded in.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + titleStringId;
    result = 31 * result + priceMin;
    result = 31 * result + priceMax;
    result = 31 * result + priceFrom;
    result = 31 * result + priceTo;
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attributes followed by the base description; the Epoxy callbacks are left out.
    return "HotelVoucherChoosePriceModel_{" +
        "titleStringId=" + titleStringId +
        ", priceMin=" + priceMin +
        ", priceMax=" + priceMax +
        ", priceFrom=" + priceFrom +
        ", priceTo=" + priceTo +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
