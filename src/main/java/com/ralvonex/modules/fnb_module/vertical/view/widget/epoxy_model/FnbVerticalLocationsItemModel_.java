/*
 * Binds one location entry into an Epoxy list with a given width and a click callback that takes
 * no arguments. Callers set data, clickListener and itemWidth through chainable setters that call
 * onMutation first. addTo records the model's hash, and the pre-bind and post-bind checks compare
 * against it to catch changes made after the model was added. data and clickListener are written
 * straight into the parent's fields, while itemWidth goes through the parent's setter, and equals,
 * hashCode and reset cover all three along with the listener fields.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

public class FnbVerticalLocationsItemModel_ extends FnbVerticalLocationsItemModel
    implements GeneratedModel<FnbVerticalLocationsItemModel.Holder>, FnbVerticalLocationsItemModelBuilder {
  /**
   * The lifecycle listener fields stay null until set, and only whether each is null feeds equals
   * and hashCode.
   */
  public OnModelBoundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> boundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> unboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

   @Override
  @SuppressWarnings({"unchecked", "MixedMutableAndImmutable"})
  public void addTo(EpoxyController epoxyController) {
    // super.addTo registers the model first. addWithDebugValidation then stores the hash baseline
    // that the validate calls compare against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      FnbVerticalLocationsItemModel.Holder object, int position) {
    // Fails if any setter ran between adding and binding, because that setter changed the hashCode
    // away from the stored baseline.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbVerticalLocationsItemModel.Holder object, int position) {
    // The bound listener runs before the second check, so a change made from inside it is caught.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FnbVerticalLocationsItemModel.Holder object) {
    // The base unbind runs first, then the unbound listener.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbVerticalLocationsItemModel.Holder object) {
    // The listener runs before the base handling, and onVisibilityChanged below follows the same
    // order.
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx, int visibleWidthPx, FnbVerticalLocationsItemModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public FnbVerticalLocationsItemModel_ clickListener(
      @androidx.annotation.NonNull kotlin.jvm.functions.Function0<kotlin.Unit> clickListener) {
    // onMutation runs before the write so Epoxy can refuse the change before any state is touched.
    // The field is then assigned directly, without a setter.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Getters skip onMutation because reading a value leaves the hash unchanged.
   */
  @androidx.annotation.NonNull
  public kotlin.jvm.functions.Function0<kotlin.Unit> clickListener() {
    return clickListener;
  }

  @Override
  public FnbVerticalLocationsItemModel_ data(
      @androidx.annotation.NonNull FnbVerticalPageBean.Result.LocationsBean data) {
    // data takes part in equals and hashCode through its own equals and hashCode, so new data
    // makes Epoxy see a different model and rebind it.
    onMutation();
    this.data = data;
    return this;
  }

  @androidx.annotation.NonNull
  public FnbVerticalPageBean.Result.LocationsBean data() {
    return data;
  }

  @Override
  public FnbVerticalLocationsItemModel_ itemWidth(int itemWidth) {
    // The width goes through the parent's setter and counts in equals and hashCode as a raw int.
    onMutation();
    super.setItemWidth(itemWidth);
    return this;
  }

  public int itemWidth() {
    return super.getItemWidth();
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalLocationsItemModel_ onBind(
      OnModelBoundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener) {
    // For change detection, only whether a listener is set matters, not which listener it is.
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalLocationsItemModel_ onUnbind(
      OnModelUnboundListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalLocationsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public FnbVerticalLocationsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVerticalLocationsItemModel_, FnbVerticalLocationsItemModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ show() {
    // show, hide, spanSizeOverride, layout and the id overloads only delegate to the base model
    // and return this class, so chains keep the concrete type.
    super.show();
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ id(CharSequence key, CharSequence... id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  public FnbVerticalLocationsItemModel_ reset() {
    // Clears the listeners, data, width and click callback before super.reset clears the base
    // state, so a reused model starts again from defaults.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    this.data = null;
    super.setItemWidth(0);
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FnbVerticalLocationsItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // After super.equals has matched the base state, each listener is compared only by whether it
    // is set.
    FnbVerticalLocationsItemModel_ that = (FnbVerticalLocationsItemModel_) o;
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
    // Data uses a null-safe comparison that relies on the location bean's own equals, so two null
    // data fields match.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (getItemWidth() != that.getItemWidth()) {
      return false;
    }
    // Click callbacks are compared only by whether they are present. Replacing one callback with
    // another leaves the models equal, and no rebind follows from that change alone.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, multiplying by 31 at each step with int
    // arithmetic that wraps on overflow. For example, with base hash h, no listeners, null data,
    // width 300 and a click callback set, the result is h*31^7 + 300*31 + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + getItemWidth();
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data and width, then the base model's string, and leaves out the click callback
    // and the listeners.
    return "FnbVerticalLocationsItemModel_{"
        + "data=" + data
        + ", itemWidth=" + getItemWidth()
        + "}"
        + super.toString();
  }
}
