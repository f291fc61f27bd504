/*
 * Concrete Epoxy model for the markdown item that adds listener storage, chaining setters and the
 * equality rules that list diffing relies on. Setters call onMutation before writing, so the
 * library can reject a change made after the model was added to a controller. addTo registers the
 * model for that check, and the pre- and post-bind hooks compare its state against what it was
 * when added. Bind, unbind and visibility events reach the stored listeners from the matching
 * overrides. equals, hashCode and toString cover only isHeader, the link listener and whether each
 * of the four listeners is set.
 */
package com.dravoro.base.business.recycle_model;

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
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

/**
 * Generated file. Do not modify!
 */
public class ActivityMarkdownViewModel_ extends ActivityMarkdownViewModel implements GeneratedModel<ActivityMarkdownViewModel.MarkdownHolder>, ActivityMarkdownViewModelBuilder {
  /**
   * The stored listeners are called from handlePostBind, unbind and the two visibility overrides;
   * reset clears them.
   */
  private OnModelBoundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both constructors pass straight to the parent, which may zero margins on the given bean.
   */
  public ActivityMarkdownViewModel_(MarkdownBean markdownBean, boolean removeTopMargin,
      boolean removeBottomMargin, boolean showLeftRightMargin,
      @androidx.annotation.Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
    super(markdownBean, removeTopMargin, removeBottomMargin, showLeftRightMargin,
    linkClickableSpanClickedListener);
  }

  public ActivityMarkdownViewModel_(MarkdownBean markdownBean, boolean removeTopMargin,
      boolean removeBottomMargin, boolean showLeftRightMargin, boolean isTextSelectable,
      @androidx.annotation.Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
    super(markdownBean, removeTopMargin, removeBottomMargin, showLeftRightMargin, isTextSelectable,
    linkClickableSpanClickedListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model, and addWithDebugValidation then records its state so later
    // checks can spot mutation.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final ActivityMarkdownViewModel.MarkdownHolder object, int position) {
    // The onBind listener runs before the post-bind check, so any change it makes to the model is
    // still detected.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ActivityMarkdownViewModel.MarkdownHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide, layout, show, spanSizeOverride and the id overloads only call the parent and return this
   * typed as the subclass, which keeps chained calls on ActivityMarkdownViewModel_.
   */
  @Override
  public ActivityMarkdownViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ isHeader(boolean isHeader) {
    // onMutation comes before the write, so a forbidden change is flagged before any state
    // changes.
    onMutation();
    this.isHeader = isHeader;
    return this;
  }

  /**
   * Plain getter; reading does not call onMutation.
   */
  public boolean isHeader() {
    return isHeader;
  }

  @Override
  public ActivityMarkdownViewModel_ linkClickableSpanClickedListener(@androidx.annotation.Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
    onMutation();
    this.linkClickableSpanClickedListener = linkClickableSpanClickedListener;
    return this;
  }

  @androidx.annotation.Nullable
  public DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener() {
    return linkClickableSpanClickedListener;
  }

  @Override
  public ActivityMarkdownViewModel_ onBind(
      OnModelBoundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener) {
    // Setting any listener counts as a mutation, because whether a listener is present is part of
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ onUnbind(
      OnModelUnboundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Clears only the four listeners and the two attributes, then the parent's state; the bean, the
   * margin and selectable flags and the background color keep their constructor or setter values.
   */
  @Override
  public ActivityMarkdownViewModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.isHeader = false;
    this.linkClickableSpanClickedListener = null;
    super.reset();
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ActivityMarkdownViewModel.MarkdownHolder object) {
    // The parent's unbind runs before the listener, the reverse of the visibility overrides, which
    // notify the listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ActivityMarkdownViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ActivityMarkdownViewModel.MarkdownHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ActivityMarkdownViewModel.MarkdownHolder object) {
    // The listener is told before the parent handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ActivityMarkdownViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ActivityMarkdownViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns at once, instanceof rejects other model types, and super.equals applies the
    // parent's checks before the fields here are compared.
    if (o == this) {
      return true;
    }
    if (!(o instanceof ActivityMarkdownViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ActivityMarkdownViewModel_ that = (ActivityMarkdownViewModel_) o;
    // These four listeners compare only by being null or not. Two models whose onBind listeners
    // are different non-null instances still count as equal, so swapping one of these listeners
    // alone does not mark the item changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isHeader != that.isHeader) {
      return false;
    }
    // Unlike the other listeners, the link listener is compared with equals, so a new listener
    // instance that does not override equals makes the models unequal and the item is treated as
    // changed.
    if (linkClickableSpanClickedListener != null ? !linkClickableSpanClickedListener.equals(that.linkClickableSpanClickedListener) : that.linkClickableSpanClickedListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, with each listener adding only 1 or 0. Example with parent hash h, no
    // listeners, isHeader true and a null link listener: the four listener steps give 31^4·h, the
    // isHeader step gives 31^5·h + 1, and the last step gives 31^6·h + 31, with int overflow
    // wrapping.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (isHeader ? 1 : 0);
    _result = 31 * _result + (linkClickableSpanClickedListener != null ? linkClickableSpanClickedListener.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists only the two attributes before the parent's text; the listeners and the markdown
    // content are not shown.
    return "ActivityMarkdownViewModel_{" +
        "isHeader=" + isHeader +
        ", linkClickableSpanClickedListener=" + linkClickableSpanClickedListener +
        "}" + super.toString();
  }
}
