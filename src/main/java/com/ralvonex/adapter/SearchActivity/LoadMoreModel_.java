/*
 * Wraps LoadMoreModel with mutation tracking, optional lifecycle listeners and chainable setters
 * for use in an Epoxy controller. Setters record a mutation before writing and return this. addTo
 * records the model's state so the pre- and post-bind hooks can detect later edits. Equality and
 * hashing cover mode and reloadListener but only whether each lifecycle listener is set.
 * loadingView is not part of equality or hashing, and reset and toString leave it out too.
 */
package com.ralvonex.adapter.SearchActivity;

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
  public OnModelBoundListener<LoadMoreModel_, LoadingMoreView> bindListener;

  public OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> unbindListener;

  public OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> visibilityStateListener;

  public OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The state recorded by addWithDebugValidation is what validateStateHasNotChangedSinceAdded
    // checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadMoreModel_)) return false;
    if (!super.equals(o)) return false;
    LoadMoreModel_ that = (LoadMoreModel_) o;
    // Lifecycle listeners count only by presence, so swapping one set listener for another does
    // not change equality.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (mode != that.mode) {
      return false;
    }
    // Unlike the lifecycle listeners, reloadListener is compared with equals. A new ReloadListener
    // instance that keeps Object's equals therefore makes the model differ, and the row rebinds.
    if (reloadListener != null ? !reloadListener.equals(that.reloadListener) : that.reloadListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // mode is added as it is. For example, with parent hash h, no listeners and mode 2, this step
    // gives 31^5*h + 2, and the next step multiplies by 31 and adds 0 when reloadListener is null.
    result = 31 * result + mode;
    result = 31 * result + (reloadListener != null ? reloadListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label mReloadListener matches the builder setter, not the field name.
    return "LoadMoreModel_{"
        + "mode=" + mode
        + ", mReloadListener=" + reloadListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final LoadingMoreView object, final int position) {
    // The bound listener runs before the post-bind check, so a setter called inside it is reported
    // as a change during bind.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingMoreView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LoadMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadMoreModel_ mReloadListener(LoadingMoreView.ReloadListener mReloadListener) {
    // Every setter calls onMutation before writing, so a model already handed to a controller is
    // flagged before its state changes.
    onMutation();
    this.reloadListener = mReloadListener;
    return this;
  }

  @Override
  public LoadMoreModel_ mode(int mode) {
    onMutation();
    // Writing mode here does not reach an already bound view; LoadMoreModel.update is the path
    // that also pushes the mode to loadingView.
    this.mode = mode;
    return this;
  }

  @Override
  public LoadMoreModel_ onBind(
      OnModelBoundListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public LoadMoreModel_ onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public LoadMoreModel_ reset() {
    // Resetting mode to 0 means a reused model no longer triggers the reload in bind until mode is
    // set to 1 again, and loadingView is left as it was.
    this.bindListener = null;
    this.unbindListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.mode = 0;
    this.reloadListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(LoadingMoreView object) {
    // The parent unbinds before the unbind listener hears about it.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadMoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoadingMoreView object) {
    // Visibility listeners are told before the parent handles the change.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingMoreView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadMoreModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * These getters read the fields without calling onMutation.
   */
  public LoadingMoreView.ReloadListener mReloadListener() {
    return reloadListener;
  }

  public int mode() {
    return mode;
  }

  @Override
  public LoadMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadMoreModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public LoadMoreModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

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
  public LoadMoreModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
