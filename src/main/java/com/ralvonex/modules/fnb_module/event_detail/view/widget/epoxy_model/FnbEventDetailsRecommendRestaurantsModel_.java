/*
 * Extends the restaurant list model, whose context, model type and list of recommended activities
 * come only through the constructor, and adds chainable setters for four optional listeners plus
 * id, layout and span size. It holds no data fields of its own, so equals and hashCode add only
 * whether each listener is set on top of the superclass's result. Listener setters call onMutation
 * before writing; the remaining setters delegate to EpoxyModel. addTo places the model in a
 * controller and records its state, and handlePreBind and handlePostBind check that this state has
 * not changed.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.content.Context;
import android.view.ViewParent;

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
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

public class FnbEventDetailsRecommendRestaurantsModel_ extends FnbEventDetailsRecommendRestaurantsModel implements GeneratedModel<FnbEventDetailsRecommendRestaurantsModel.Holder>, FnbEventDetailsRecommendRestaurantsModelBuilder {
  /**
   * These listeners start null, reset clears them, and each callback skips the call when its
   * listener is null.
   */
  public OnModelBoundListener onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * All three arguments pass unchanged to the superclass; this class has no setter for the
   * activity list, so it is fixed once the model is built.
   */
  public FnbEventDetailsRecommendRestaurantsModel_(Context context, int modelType,
      List<? extends SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean> fnbRecommendActivities) {
    super(context, modelType, fnbRecommendActivities);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Beyond the superclass check, listeners are compared only by null-ness, so whether a
    // different activity list makes two models unequal rests entirely on the superclass's equals.
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailsRecommendRestaurantsModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsRecommendRestaurantsModel_ that = (FnbEventDetailsRecommendRestaurantsModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 if set and 0 if not; with super hash 7 and only the unbind listener
    // set, the steps give 217, 6728, 208568 and 6465608.
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The braces are empty because this class prints no fields of its own before the superclass's
    // string.
    return "FnbEventDetailsRecommendRestaurantsModel_{" +
        "}" + super.toString();
  }

  @Override
  public void unbind(FnbEventDetailsRecommendRestaurantsModel.Holder holder) {
    // The superclass unbind runs first and the unbind listener, if any, runs after it.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, FnbEventDetailsRecommendRestaurantsModel.Holder object) {
    // Calls the listener before the superclass handler, passing the model and holder ahead of the
    // size values.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbEventDetailsRecommendRestaurantsModel.Holder object) {
    // Calls the listener with the model, holder and state before the superclass handler.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ onBind(OnModelBoundListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ onUnbind(OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsModel_, FnbEventDetailsRecommendRestaurantsModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ id(long id, long idBits) {
    super.id(id, idBits);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public void handlePostBind(final FnbEventDetailsRecommendRestaurantsModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    // Book keeping to ensure that the state of the model has not changed in a bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbEventDetailsRecommendRestaurantsModel.Holder object, final int position) {
    // Book keeping to ensure that the state of the model has not changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public FnbEventDetailsRecommendRestaurantsModel.Holder createNewHolder(ViewParent parent) {
    return new FnbEventDetailsRecommendRestaurantsModel.Holder();
  }
}
