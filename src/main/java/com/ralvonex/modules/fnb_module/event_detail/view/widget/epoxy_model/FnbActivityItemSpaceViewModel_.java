/*
 * Epoxy model for a spacer row whose view is built in code, with no layout resource. A controller
 * calls the id and listener setters, then addTo. Bind, unbind and visibility events pass through
 * this model to whichever listeners are set. Around binding, the model checks that its state has
 * not changed since it was added. Equality and hash depend only on the base model state and on
 * which listeners are present, because the row has no attributes of its own.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.ViewGroup;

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

public class FnbActivityItemSpaceViewModel_ extends com.airbnb.epoxy.EpoxyModel<FnbActivityItemSpaceView> implements GeneratedModel<FnbActivityItemSpaceView>, FnbActivityItemSpaceViewModelBuilder {
  /**
   * Each listener stays null until its setter runs, and null means that event is passed on without
   * a callback.
   */
  public OnModelBoundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * super.addTo puts the model in the controller first; addWithDebugValidation then records its
   * state, which handlePreBind and handlePostBind later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners are compared only for presence, not identity. Replacing one lambda with another
   * therefore leaves the models equal and causes no rebind, while adding or removing a listener
   * makes them differ.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FnbActivityItemSpaceViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbActivityItemSpaceViewModel_ that = (FnbActivityItemSpaceViewModel_) o;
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
    return true;
  }

  /**
   * The view comes from buildView, so asking for a layout resource throws instead of returning a
   * value.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The row always takes the whole row of a grid; with 4 total spans it returns 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Matches equals: each listener adds 1 if set and 0 if not. With a base hash of 0 and only
   * onBind set, the steps give 1, 31, 961, 29791.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  /**
   * The braces are empty because the model has no attributes of its own to print.
   */
  @Override
  public String toString() {
    return "FnbActivityItemSpaceViewModel_{}" + super.toString();
  }

  /**
   * Width fills the parent and height wraps the view's own measured size. MarginLayoutParams
   * allows margins to be set on the view later.
   */
  @Override
  public FnbActivityItemSpaceView buildView(ViewGroup parent) {
    FnbActivityItemSpaceView v = new FnbActivityItemSpaceView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The onBind listener runs first, and the check comes after it, so a listener that changes the
   * model during binding is caught.
   */
  @Override
  public void handlePostBind(final FnbActivityItemSpaceView object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This runs before binding and catches changes made between addTo and the bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FnbActivityItemSpaceView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public FnbActivityItemSpaceViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as getDefaultLayout: the row has no layout resource.
   */
  @Override
  public FnbActivityItemSpaceViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * onMutation runs before the field is assigned, so a change to a model that is already added is
   * flagged before its state moves.
   */
  public FnbActivityItemSpaceViewModel_ onBind(OnModelBoundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FnbActivityItemSpaceViewModel_ onUnbind(OnModelUnboundListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Listeners are cleared before the base reset, so a reused model starts with no callbacks.
   */
  @Override
  public FnbActivityItemSpaceViewModel_ reset() {
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * The base unbind runs first, then the listener, which still receives the view being released.
   */
  @Override
  public void unbind(FnbActivityItemSpaceView object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void bind(final FnbActivityItemSpaceView object) {
    super.bind(object);
  }

  /**
   * The listener sees the raw visibility numbers before the base handling runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbActivityItemSpaceView object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbActivityItemSpaceView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FnbActivityItemSpaceViewModel_ show() {
    super.show();
    return this;
  }

  public FnbActivityItemSpaceViewModel_ spanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * With no properties to diff, both branches end in the same full bind. The type check only
   * decides whether the previous model could be compared.
   */
  @Override
  public void bind(FnbActivityItemSpaceView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof FnbActivityItemSpaceViewModel_)) {
      bind(object);
      return;
    }
    super.bind(object);
  }

  public FnbActivityItemSpaceViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FnbActivityItemSpaceViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbActivityItemSpaceViewModel_, FnbActivityItemSpaceView> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The id overloads forward to the base setter and return this concrete type, so chaining keeps
   * the model's own methods.
   */
  public FnbActivityItemSpaceViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  public FnbActivityItemSpaceViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
