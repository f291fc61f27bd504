/*
 * Holds the state for one vertical "must try" dish item in an Epoxy list: the dish bean, the item
 * width and an optional no-argument click callback from the parent model. It also holds four
 * optional lifecycle listeners. Every builder-style setter calls onMutation() before writing and
 * returns this, so calls can be chained. equals and hashCode feed Epoxy's diffing and its debug
 * check that the model is not changed after being added. Listeners count in them only as present
 * or absent. reset clears every field back to its default so the instance can be reused.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FnbEventDetailMustTryVerticalItemModel_ extends FnbEventDetailMustTryVerticalItemModel
    implements GeneratedModel<FnbEventDetailMustTryVerticalItemModel.Holder>, FnbEventDetailMustTryVerticalItemModelBuilder {
  /**
   * Called from handlePostBind after each bind. It gets this model, the holder and the adapter
   * position.
   */
  public OnModelBoundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> boundListener;

  /**
   * Called from unbind, after the parent class has unbound the holder.
   */
  public OnModelUnboundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> visibilityStateListener;

  public OnModelVisibilityChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> visibilityListener;

  /**
   * The parent class adds the model first. addWithDebugValidation then records the state at add
   * time, which validateStateHasNotChangedSinceAdded later compares against during binding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailMustTryVerticalItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailMustTryVerticalItemModel_ that = (FnbEventDetailMustTryVerticalItemModel_) o;
    // Listeners are compared only by whether they are null. Two models with the same dish and
    // width 120 but different lambda instances compare equal, so swapping one non-null listener
    // for another does not trigger a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Dish beans are compared with their own equals, so two distinct but equal beans keep the
    // model equal. A null bean equals only another null bean.
    if (dishBean != null ? !dishBean.equals(that.dishBean) : that.dishBean != null) {
      return false;
    }
    if (getItemWidth() != that.getItemWidth()) {
      return false;
    }
    // The click callback follows the same presence-only rule as the lifecycle listeners.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the usual 31 multiplier, and each listener adds only 1 or 0.
    // Fields that equals checks by presence must hash by presence, or equal models would get
    // different hashes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (dishBean != null ? dishBean.hashCode() : 0);
    // The width is added as is. For example, if the running result is 10, a width of 120 gives 31
    // * 10 + 120 = 430.
    result = 31 * result + getItemWidth();
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FnbEventDetailMustTryVerticalItemModel_{" +
        "dishBean=" + dishBean +
        ", itemWidth=" + getItemWidth() +
        "}" + super.toString();
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ dishBean(@NonNull FnbDishBean dishBean) {
    // onMutation runs before the write so that a change made after the model was added to a
    // controller can be detected.
    onMutation();
    this.dishBean = dishBean;
    return this;
  }

  @NonNull
  public FnbDishBean dishBean() {
    return dishBean;
  }

  /**
   * The bound listener runs first. The state check follows, so a listener that changes the model
   * during bind is reported with this message.
   */
  @Override
  public void handlePostBind(final FnbEventDetailMustTryVerticalItemModel.Holder object,
      int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbEventDetailMustTryVerticalItemModel.Holder object, final int position) {
    // This catches changes made between addTo and the start of binding, by comparing against the
    // state recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ itemWidth(int itemWidth) {
    // The width is stored through the parent's setter rather than a field here, and the getter
    // below reads it back the same way.
    onMutation();
    super.setItemWidth(itemWidth);
    return this;
  }

  public int itemWidth() {
    return super.getItemWidth();
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ listener(@Nullable Function0<Unit> listener) {
    // The callback is nullable. A null value makes equals and hashCode treat it as absent.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Nullable
  public Function0<Unit> listener() {
    return super.getListener();
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ onBind(
      OnModelBoundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ reset() {
    // Every field, including those held by the parent class, is reset before super.reset(). The
    // width goes back to 0 and the dish and callback to null.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.dishBean = null;
    super.setItemWidth(0);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(@NonNull FnbEventDetailMustTryVerticalItemModel.Holder holder) {
    // The parent class unbinds the holder before the unbound listener sees it, so the listener
    // observes the already-unbound state.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }

  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailMustTryVerticalItemModel.Holder object) {
    // The registered listener is notified before the parent class's own handling of the same
    // visibility values.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FnbEventDetailMustTryVerticalItemModel.Holder object) {
    // This uses the same order as above: the listener runs first, then the parent class's
    // handling.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> listener) {
    // Setting a listener counts as a mutation, because its presence is part of equals and
    // hashCode.
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailMustTryVerticalItemModel_, FnbEventDetailMustTryVerticalItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * All id overloads pass through to EpoxyModel's id handling and only narrow the return type so
   * chaining keeps this class.
   */
  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FnbEventDetailMustTryVerticalItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
