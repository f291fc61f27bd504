/*
 * Wraps RecommendTitleModel as a chainable Epoxy model whose title is fixed at construction,
 * adding only bind, unbind and visibility listeners. Listener setters call onMutation, addTo
 * records the added state, and the pre-bind and post-bind hooks compare against it, so edits after
 * adding are caught. equals and hashCode defer to the base model and add only whether each
 * listener is present. reset clears the listeners before the base reset.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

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

public class RecommendTitleModel_ extends RecommendTitleModel
    implements GeneratedModel<RecommendTitleModel.ViewHolder>, RecommendTitleModelBuilder {
  public OnModelBoundListener boundListener;
  public OnModelUnboundListener unboundListener;
  public OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  public OnModelVisibilityChangedListener visibilityChangedListener;

  /**
   * The title goes straight to the base constructor, and no setter here changes it afterwards.
   */
  public RecommendTitleModel_(String title) {
    super(title);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds through the base model, then captures state for the bind-time checks in handlePreBind
    // and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecommendTitleModel_)) return false;
    // Everything other than listener presence is left to the base model's comparison.
    if (!super.equals(o)) return false;
    RecommendTitleModel_ that = (RecommendTitleModel_) o;
    // Listeners count by presence only. Two models with different non-null listeners compare
    // equal, so a new lambda on each build is not a change.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // This class prints no fields of its own, so the braces are empty and all content comes from
    // the base string.
    return "RecommendTitleModel_{" +
        "}" + super.toString();
  }

  @Override
  public int hashCode() {
    // Kept in step with equals: each listener adds 1 or 0 before the next multiply by 31. Example:
    // with base hash h and only boundListener set, the steps give 31h+1, then 961h+31, then
    // 29791h+961, and finally 923521h+29791.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(RecommendTitleModel.ViewHolder holder) {
    // The unbound listener runs after the base unbind completes.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RecommendTitleModel.ViewHolder object, final int position) {
    // Throws if the model changed after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RecommendTitleModel.ViewHolder object, int position) {
    // The bound listener runs first. The check after it also catches edits made during the bind or
    // inside that listener.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecommendTitleModel_ onBind(
      OnModelBoundListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener) {
    // Each listener setter calls onMutation before storing, so setting a listener on an
    // already-added model is checked before it takes effect.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public RecommendTitleModel_ onUnbind(
      OnModelUnboundListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public RecommendTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public RecommendTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecommendTitleModel_, RecommendTitleModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RecommendTitleModel.ViewHolder object) {
    // The listener is told before the base model handles the state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecommendTitleModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RecommendTitleModel_ reset() {
    // Only the listeners are cleared here. All other state is left to the base reset.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public RecommendTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RecommendTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecommendTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecommendTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RecommendTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RecommendTitleModel_ id(@Nullable Number... _epoxyIdValues) {
    super.id(_epoxyIdValues);
    return this;
  }
}
