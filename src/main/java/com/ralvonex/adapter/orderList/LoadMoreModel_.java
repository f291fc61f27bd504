/*
 * An Epoxy model that adds chainable setters, lifecycle callbacks and state checks to the
 * load-more row. Each setter calls onMutation before writing, so Epoxy can flag changes to a model
 * already added to a controller. addTo records the model's state for debug validation, and the
 * pre-bind and post-bind hooks compare against it to catch changes made after adding or during
 * bind. equals and hashCode cover the mode, the reload listener and whether each callback is set,
 * and this decides when Epoxy treats two builds of the row as unchanged.
 */
package com.ralvonex.adapter.orderList;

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
import com.dravoro.base_library.views.LoadingMoreView;

public class LoadMoreModel_ extends LoadMoreModel implements GeneratedModel<LoadingMoreView>, LoadMoreModelBuilder {
  /**
   * The four callbacks are optional and null until set. equals and hashCode see them only as set
   * or unset.
   */
  private OnModelBoundListener<LoadMoreModel_, LoadingMoreView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public LoadMoreModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingMoreView object, final int position) {
    // Runs before bind. If the mode, reload listener or callback presence changed since addTo,
    // Epoxy reports this message for the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LoadingMoreView object, int position) {
    // The bound callback fires after the base bind. The state is then checked again, so changes
    // made inside bind or inside the callback are caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadMoreModel_ onBind(OnModelBoundListener<LoadMoreModel_, LoadingMoreView> listener) {
    // onMutation comes before the write, so setting a callback on a model already added to a
    // controller is flagged instead of passing silently.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LoadingMoreView object) {
    // The base unbind runs first, then the optional unbound callback.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadMoreModel_ onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingMoreView object) {
    // The callback hears the new visibility state before the base model's handler runs, and the
    // same order holds for the visibility-changed handler below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadMoreModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingMoreView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadMoreModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LoadMoreModel_ mode(int mode) {
    onMutation();
    // This only stores the mode, unlike update in the parent. The view receives the new mode at
    // its next bind.
    this.mode = mode;
    return this;
  }

  public int mode() {
    return this.mode;
  }

  @Override
  public LoadMoreModel_ mReloadListener(LoadingMoreView.ReloadListener mReloadListener) {
    onMutation();
    this.mReloadListener = mReloadListener;
    return this;
  }

  public LoadingMoreView.ReloadListener mReloadListener() {
    return this.mReloadListener;
  }

  /**
   * Each id overload passes straight to the base model and narrows only the return type, so
   * chaining keeps the LoadMoreModel_ type.
   */
  @Override
  public LoadMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadMoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadMoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadMoreModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show and hide set whether Epoxy displays the row. Like the id overloads, they return this
   * model for chaining.
   */
  @Override
  public LoadMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadMoreModel_ reset() {
    // Returns the model to a just-built state: the callbacks and reload listener are cleared, the
    // mode goes back to 0, then the base fields are reset.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mode = 0;
    this.mReloadListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadMoreModel_)) return false;
    if (!super.equals(o)) return false;
    LoadMoreModel_ that = (LoadMoreModel_) o;
    // Callbacks are compared only by presence, so replacing one non-null callback with another
    // leaves the two models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (mode != that.mode) return false;
    // The reload listener is compared with its own equals, so a new listener instance on each
    // build makes the models differ unless that type defines equality.
    if (mReloadListener != null ? !mReloadListener.equals(that.mReloadListener) : that.mReloadListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: starting from the base hash, each step multiplies by 31 and adds 1 for a set
    // callback, then the mode, then the listener hash. Example: with only the bound callback set,
    // mode 2 and no reload listener, the added terms are 1, 0, 0, 0, 2, 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + mode;
    result = 31 * result + (mReloadListener != null ? mReloadListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the mode and reload listener, then appends the base model's string.
    return "LoadMoreModel_{" +
        "mode=" + mode +
        ", mReloadListener=" + mReloadListener +
        "}" + super.toString();
  }
}
