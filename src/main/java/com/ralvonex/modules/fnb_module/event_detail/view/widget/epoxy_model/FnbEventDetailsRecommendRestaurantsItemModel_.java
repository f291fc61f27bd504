/*
 * Extends the restaurant item model with chainable setters for its activity bean, click listener,
 * id, layout and span size, and keeps four optional listeners that it calls from Epoxy's bind,
 * unbind and visibility callbacks. Setters that change this class's state call onMutation before
 * writing, and the id, layout and span setters delegate to EpoxyModel. addTo places the model in a
 * controller and records its state, and handlePreBind and handlePostBind then check that this
 * state has not changed. equals and hashCode decide when Epoxy treats two models as different: the
 * bean is compared by value, but listeners only by whether they are set.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

public class FnbEventDetailsRecommendRestaurantsItemModel_ extends FnbEventDetailsRecommendRestaurantsItemModel implements GeneratedModel<FnbEventDetailsRecommendRestaurantsItemModel.Holder>, FnbEventDetailsRecommendRestaurantsItemModelBuilder {
  /**
   * Each listener stays null until its setter runs, and every callback below skips the call when
   * its listener is null.
   */
  public OnModelBoundListener onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onVisibilityChangedListener_epoxyGeneratedModel;

  public FnbEventDetailsRecommendRestaurantsItemModel_() {
    super();
  }

  /**
   * The controller add comes first, and addWithDebugValidation then records the model's state,
   * which is the baseline that validateStateHasNotChangedSinceAdded later compares against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Superclass equality is checked first, then each listener by null-ness alone, so swapping one
    // non-null listener for another does not count as a change, while the bean must match by its
    // own equals; for example, two models with equal beans and different click lambdas are equal.
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailsRecommendRestaurantsItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsRecommendRestaurantsItemModel_ that = (FnbEventDetailsRecommendRestaurantsItemModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (fnbRecommendActivityBean != null ? !fnbRecommendActivityBean.equals(that.fnbRecommendActivityBean) : that.fnbRecommendActivityBean != null) return false;
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: each listener adds 1 if set and 0 if not, and the
    // bean adds its hashCode or 0 when null; with super hash h and nothing set, the result is h
    // multiplied by 31 six times.
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (fnbRecommendActivityBean != null ? fnbRecommendActivityBean.hashCode() : 0);
    _result = 31 * _result + (getItemClickListener() == null ? 0 : 1);
    return _result;
  }

  @Override
  public String toString() {
    // Prints only the bean and the click listener, then appends the superclass's string.
    return "FnbEventDetailsRecommendRestaurantsItemModel_{" +
        "fnbRecommendActivityBean=" + fnbRecommendActivityBean +
        ", itemClickListener=" + getItemClickListener() +
        "}" + super.toString();
  }

  @Override
  public void unbind(FnbEventDetailsRecommendRestaurantsItemModel.Holder holder) {
    // The superclass unbind runs before the unbind listener is called, so the listener sees the
    // holder after that step.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean fnbRecommendActivityBean() {
    return fnbRecommendActivityBean;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ fnbRecommendActivityBean(@NonNull SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean fnbRecommendActivityBean) {
    // onMutation runs before the assignment, so a change made after the model was added is
    // reported before the field is overwritten.
    onMutation();
    this.fnbRecommendActivityBean = fnbRecommendActivityBean;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, FnbEventDetailsRecommendRestaurantsItemModel.Holder object) {
    // The listener is called before the superclass handler and gets the model first and the holder
    // second, with the four size values in the same order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbEventDetailsRecommendRestaurantsItemModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ onBind(OnModelBoundListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ onUnbind(OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Nullable
  public View.OnClickListener itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ itemClickListener(@Nullable OnModelClickListener<FnbEventDetailsRecommendRestaurantsItemModel_, FnbEventDetailsRecommendRestaurantsItemModel.Holder> listener) {
    onMutation();
    // Null clears the click listener; a non-null one is wrapped so a plain view click reaches a
    // listener that takes the model and holder.
    if (listener == null) {
      super.setItemClickListener(null);
    } else {
      super.setItemClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ itemClickListener(@Nullable View.OnClickListener itemClickListener) {
    // A plain View.OnClickListener is stored unwrapped.
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ id(long id, long idBits) {
    super.id(id, idBits);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    fnbRecommendActivityBean = null;
    super.setItemClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePostBind(final FnbEventDetailsRecommendRestaurantsItemModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    // Book keeping to ensure that the state of the model has not changed in a bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbEventDetailsRecommendRestaurantsItemModel.Holder object, final int position) {
    // Book keeping to ensure that the state of the model has not changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public FnbEventDetailsRecommendRestaurantsItemModel.Holder createNewHolder(ViewParent parent) {
    return new FnbEventDetailsRecommendRestaurantsItemModel.Holder();
  }
}
