/*
 * Builds an Epoxy list model for a search title row, holding the title text, background and title
 * color resources and text size that the parent SearchTitleModel binds to a TitleViewHolder. Each
 * setter calls onMutation before storing its value and returns this, so calls can be chained while
 * building the controller's models. The optional bound, unbound and visibility listeners are
 * stored the same way and run around the parent's own handling. equals and hashCode cover these
 * attributes so Epoxy can tell changed rows from unchanged ones, and the bind hooks compare the
 * model's state against what addTo recorded.
 */
package com.ralvonex.adapter.SearchActivity;

import androidx.annotation.ColorRes;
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

public class SearchTitleModel_ extends SearchTitleModel implements GeneratedModel<SearchTitleModel.TitleViewHolder>, SearchTitleModelBuilder {
  public OnModelBoundListener<SearchTitleModel_, TitleViewHolder> boundListener;

  public OnModelUnboundListener<SearchTitleModel_, TitleViewHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<SearchTitleModel_, TitleViewHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<SearchTitleModel_, TitleViewHolder> visibilityListener;

  public SearchTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the state recorded for validation is the state the model had when
    // it joined the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchTitleModel_)) return false;
    if (!super.equals(o)) return false;
    SearchTitleModel_ that = (SearchTitleModel_) o;
    // Listeners count only by whether each is set, so swapping one non-null listener for another
    // leaves the models equal and does not by itself cause a rebind.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    // Null-safe title check: two null titles are equal, while a null and a non-null title are not.
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) return false;
    if (backgroundRes != that.backgroundRes) return false;
    if (titleColor != that.titleColor) return false;
    if (titleTextSize != that.titleTextSize) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding 1 if set and 0 if not; with every listener and the
    // title null and all int fields 0, each step only multiplies by 31, giving super.hashCode()
    // times 31 to the eighth power in wrapping int arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + backgroundRes;
    result = 31 * result + titleColor;
    result = 31 * result + titleTextSize;
    return result;
  }

  @Override
  public String toString() {
    // Labels use the builder method names rather than the field names, and the parent's string is
    // appended after the closing brace.
    return "SearchTitleModel_{"
        + "mTitle=" + titleText
        + ", mBackgroundColor=" + backgroundRes
        + ", mTitleColor=" + titleColor
        + ", mTitleTextSpSize=" + titleTextSize
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(TitleViewHolder object, int position) {
    // The listener runs before the check below, so a change it makes to the model is caught by
    // that check.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TitleViewHolder object,
      final int position) {
    // Catches changes made after addTo but before this bind began.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchTitleModel_ mBackgroundColor(@ColorRes int mBackgroundColor) {
    // onMutation runs before the assignment so Epoxy can check the change against the model's
    // added state before the field is overwritten.
    onMutation();
    this.backgroundRes = mBackgroundColor;
    return this;
  }

  @Override
  public SearchTitleModel_ mTitle(String mTitle) {
    onMutation();
    this.titleText = mTitle;
    return this;
  }

  @Override
  public SearchTitleModel_ mTitleColor(@ColorRes int mTitleColor) {
    onMutation();
    this.titleColor = mTitleColor;
    return this;
  }

  @Override
  public SearchTitleModel_ mTitleTextSpSize(int mTitleTextSpSize) {
    onMutation();
    this.titleTextSize = mTitleTextSpSize;
    return this;
  }

  @Override
  public SearchTitleModel_ onBind(OnModelBoundListener<SearchTitleModel_, TitleViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public SearchTitleModel_ onUnbind(OnModelUnboundListener<SearchTitleModel_, TitleViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public SearchTitleModel_ reset() {
    // Returns every attribute and listener to null or 0, then lets the parent clear its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    titleText = null;
    backgroundRes = 0;
    titleColor = 0;
    titleTextSize = 0;
    super.reset();
    return this;
  }

  @Override
  public SearchTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchTitleModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(TitleViewHolder object) {
    // The unbound listener sees the holder only after the parent has finished unbinding it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @ColorRes
  public int mBackgroundColor() {
    // Plain getter with no mutation check, so reading is allowed at any time.
    return backgroundRes;
  }

  public String mTitle() {
    return titleText;
  }

  @ColorRes
  public int mTitleColor() {
    return titleColor;
  }

  public int mTitleTextSpSize() {
    return titleTextSize;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, TitleViewHolder object) {
    // The listener is told before the parent handles the change; the state callback below follows
    // the same order.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TitleViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchTitleModel_, TitleViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public SearchTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchTitleModel_, TitleViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public SearchTitleModel_ id(long id) {
    // Each id overload only delegates to the parent and narrows the return type to
    // SearchTitleModel_ so chaining keeps the builder's methods.
    super.id(id);
    return this;
  }

  @Override
  public SearchTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchTitleModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchTitleModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
