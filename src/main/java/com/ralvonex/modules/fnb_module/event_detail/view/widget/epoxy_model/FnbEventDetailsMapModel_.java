/*
 * Builds and tracks the map item model for the event details list. Chained setters call onMutation
 * and then write district, address, distance, the click listener, the distance callback or the
 * lotAndLon string, and addTo registers the finished model with an EpoxyController. equals and
 * hashCode use the text, the distance and the coordinate string by content, but the listener and
 * callback only by presence, and the bind hooks use that state to detect changes made after
 * adding. Lifecycle and visibility listeners stored here are called around the parent's own
 * handlers, and reset clears everything back to null.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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

public class FnbEventDetailsMapModel_ extends FnbEventDetailsMapModel implements GeneratedModel<FnbEventDetailsMapModel.Holder>, FnbEventDetailsMapModelBuilder {
  /**
   * Each listener is optional, and null means the matching lifecycle hook runs only the parent's
   * behaviour.
   */
  public OnModelBoundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  public FnbEventDetailsMapModel_() {
    super();
  }

  /**
   * Register this model with the given {@link EpoxyController}.
   *
   * <p>Calling this method is necessary in order for the model to be added to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration happens in the parent first, then addWithDebugValidation records the state that
    // handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only this model type can be equal, and super.equals compares the base model state before any
    // attribute is checked.
    if (!(o instanceof FnbEventDetailsMapModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbEventDetailsMapModel_ that = (FnbEventDetailsMapModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The click listener, and the distance callback below, count only by presence, so swapping one
    // non-null instance for another keeps the models equal.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (getDistrict() != null ? !getDistrict().equals(that.getDistrict()) : that.getDistrict() != null) {
      return false;
    }
    if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
      return false;
    }
    // Distance is compared with Double.equals, which, unlike ==, treats two NaN values as equal
    // and 0.0 and -0.0 as different.
    if (getDistance() != null ? !getDistance().equals(that.getDistance()) : that.getDistance() != null) {
      return false;
    }
    if ((getRequestDistanceCallBack() == null) != (that.getRequestDistanceCallBack() == null)) {
      return false;
    }
    // lotAndLon is read directly as a field, and two null values count as equal.
    if (lotAndLon != null ? !lotAndLon.equals(that.lotAndLon) : that.lotAndLon != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the order of equals, multiplying by 31 at each step. Worked example: models that
    // differ only in lotAndLon differ by exactly the difference of the two strings' hashCode
    // values, because it is the last term, while a distance difference is scaled by 31 twice, that
    // is by 961. Overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getDistrict() != null ? getDistrict().hashCode() : 0);
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    result = 31 * result + (getDistance() != null ? getDistance().hashCode() : 0);
    result = 31 * result + (getRequestDistanceCallBack() != null ? 1 : 0);
    result = 31 * result + (lotAndLon != null ? lotAndLon.hashCode() : 0);
    return result;
  }

  @Override
  public FnbEventDetailsMapModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and every call returns a new, empty Holder.
    return new FnbEventDetailsMapModel.Holder();
  }

  @Override
  public String toString() {
    // Lists the attributes, including the raw listener and callback objects, then appends the
    // parent's own toString.
    return "FnbEventDetailsMapModel_{"
        + "listener=" + getListener()
        + ", district=" + getDistrict()
        + ", address=" + getAddress()
        + ", distance=" + getDistance()
        + ", requestDistanceCallBack=" + getRequestDistanceCallBack()
        + ", lotAndLon=" + lotAndLon
        + "}"
        + super.toString();
  }

  @Override
  public FnbEventDetailsMapModel_ address(@Nullable String address) {
    // onMutation comes before every write so that Epoxy can refuse changes to a model already
    // added to a controller.
    onMutation();
    super.setAddress(address);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ distance(@Nullable Double distance) {
    onMutation();
    super.setDistance(distance);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ district(@Nullable String district) {
    onMutation();
    super.setDistrict(district);
    return this;
  }

  @Override
  public void handlePostBind(FnbEventDetailsMapModel.Holder holder, int position) {
    // The bound listener runs first, then validation, so a change made by that listener during
    // bind is caught as well.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, FnbEventDetailsMapModel.Holder object,
      final int position) {
    // Checks before binding that nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsMapModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ listener(
      @Nullable FnbEventDetailsMapModel.OnMapClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ lotAndLon(@NonNull String lotAndLon) {
    onMutation();
    // Unlike the other attributes, lotAndLon is written straight into the field rather than
    // through a parent setter.
    this.lotAndLon = lotAndLon;
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ onBind(
      OnModelBoundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ requestDistanceCallBack(
      @Nullable FnbEventDetailsMapModel.RequestDistanceCallBack requestDistanceCallBack) {
    onMutation();
    super.setRequestDistanceCallBack(requestDistanceCallBack);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ reset() {
    // Clears the four lifecycle listeners, every parent attribute and the lotAndLon field, then
    // runs the parent reset, so a reused model keeps none of its earlier values.
    this.boundListener_epoxyGeneratedModel = null;
    this.unboundListener_epoxyGeneratedModel = null;
    this.visibilityStateChangedListener_epoxyGeneratedModel = null;
    this.visibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    super.setDistrict(null);
    super.setAddress(null);
    super.setDistance(null);
    super.setRequestDistanceCallBack(null);
    this.lotAndLon = null;
    super.reset();
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(FnbEventDetailsMapModel.Holder holder) {
    // The parent's unbind work runs first, and the unbound listener is told afterwards.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public String address() {
    // These getters read back the stored values and do not call onMutation, so they can be used
    // after the model is added.
    return super.getAddress();
  }

  @Nullable
  public Double distance() {
    return super.getDistance();
  }

  @Nullable
  public String district() {
    return super.getDistrict();
  }

  @Nullable
  public FnbEventDetailsMapModel.OnMapClickListener listener() {
    return super.getListener();
  }

  @NonNull
  public String lotAndLon() {
    return lotAndLon;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailsMapModel.Holder object) {
    // The custom listener is called before the parent's handler; onVisibilityStateChanged below
    // keeps the same order.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbEventDetailsMapModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Nullable
  public FnbEventDetailsMapModel.RequestDistanceCallBack requestDistanceCallBack() {
    return super.getRequestDistanceCallBack();
  }

  @Override
  public FnbEventDetailsMapModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener) {
    onMutation();
    // A visibility listener affects equals and hashCode only by going from null to non-null or
    // back.
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMapModel_, FnbEventDetailsMapModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(long id) {
    // Each id overload only forwards to the parent and returns this, so chaining keeps this
    // subclass's type.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsMapModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
