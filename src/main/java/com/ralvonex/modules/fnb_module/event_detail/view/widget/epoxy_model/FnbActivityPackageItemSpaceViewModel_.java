/*
 * Epoxy model for a package spacer row whose view is created in code, without a layout resource. A
 * controller sets the id and any listeners, then calls addTo. Bind, unbind and visibility events
 * are then routed through this model to the listeners that are set. Before and after binding it
 * verifies that nothing changed its state after it was added. Equality and hash use the base state
 * plus only whether each listener is present, since the row carries no data.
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

public class FnbActivityPackageItemSpaceViewModel_ extends EpoxyModel<FnbActivityPackageItemSpaceView> implements GeneratedModel<FnbActivityPackageItemSpaceView>, FnbActivityPackageItemSpaceViewModelBuilder {
  /**
   * A null listener means the matching event is handled by the base model alone.
   */
  public OnModelBoundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The model is added to the controller first; addWithDebugValidation then captures its state for
   * the checks in handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listener fields count only as set or unset. Two models with different lambdas compare equal,
   * so a fresh lambda on each build does not force a rebind.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FnbActivityPackageItemSpaceViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbActivityPackageItemSpaceViewModel_ that = (FnbActivityPackageItemSpaceViewModel_) o;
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
   * Views are made by buildView, so there is no layout resource to return and this throws.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always spans the full grid width, for example 3 of 3 spans.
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
   * Follows equals by adding 1 per present listener. With a base hash of 0 and only onUnbind set,
   * the steps run 0, 1, 31, 961.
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
   * The model has no attributes, so the braces print empty before the base description.
   */
  @Override
  public String toString() {
    return "FnbActivityPackageItemSpaceViewModel_{}" + super.toString();
  }

  /**
   * The view fills the parent's width and wraps its own height. Margin-capable params let margins
   * be applied afterwards.
   */
  @Override
  public FnbActivityPackageItemSpaceView buildView(ViewGroup parent) {
    FnbActivityPackageItemSpaceView v = new FnbActivityPackageItemSpaceView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The check runs after the onBind listener, so any change the listener makes to the model is
   * detected.
   */
  @Override
  public void handlePostBind(final FnbActivityPackageItemSpaceView object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches changes made after addTo but before the view is bound.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FnbActivityPackageItemSpaceView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public FnbActivityPackageItemSpaceViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Setting a layout is rejected because the view is built without one.
   */
  @Override
  public FnbActivityPackageItemSpaceViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * onMutation is called before the assignment, so changing an already-added model is flagged
   * before its state changes.
   */
  public FnbActivityPackageItemSpaceViewModel_ onBind(OnModelBoundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ onUnbind(OnModelUnboundListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Listeners are cleared before the base reset, so reuse starts with no callbacks attached.
   */
  @Override
  public FnbActivityPackageItemSpaceViewModel_ reset() {
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  /**
   * The listener runs after the base unbind and still receives the released view.
   */
  @Override
  public void unbind(FnbActivityPackageItemSpaceView object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void bind(final FnbActivityPackageItemSpaceView object) {
    super.bind(object);
  }

  /**
   * The listener runs before the base handling and receives the unprocessed visibility values.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbActivityPackageItemSpaceView object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbActivityPackageItemSpaceView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FnbActivityPackageItemSpaceViewModel_ show() {
    super.show();
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Both paths end in the same bind, because there are no properties to compare with the previous
   * model.
   */
  @Override
  public void bind(FnbActivityPackageItemSpaceView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof FnbActivityPackageItemSpaceViewModel_)) {
      bind(object);
      return;
    }
    super.bind(object);
  }

  public FnbActivityPackageItemSpaceViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbActivityPackageItemSpaceViewModel_, FnbActivityPackageItemSpaceView> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload delegates to the base and returns this type, so chained calls can still reach
   * this model's own setters.
   */
  public FnbActivityPackageItemSpaceViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  public FnbActivityPackageItemSpaceViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
