/*
 * Wraps BookingSectionRoundBottomModel as a chainable Epoxy model whose only own setting is a
 * height in dp, plus optional bind, unbind and visibility listeners. Setters call onMutation
 * before they write. addTo registers the model with an EpoxyController and records its state, and
 * the bind hooks check that this state is unchanged at binding time. Listener callbacks run around
 * the base hooks in a fixed order. equals and hashCode use the height and whether each listener is
 * set, and reset restores the height captured at construction so an instance can be reused.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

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

public class BookingSectionRoundBottomModel_ extends BookingSectionRoundBottomModel
    implements GeneratedModel<BookingSectionRoundBottomModel.ViewHolder>, BookingSectionRoundBottomModelBuilder {
  /**
   * Raw-typed listener slots set by the onBind family and nulled by reset; null means no callback.
   */
  public OnModelBoundListener boundListener;

  public OnModelUnboundListener unboundListener;

  public OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  public OnModelVisibilityChangedListener visibilityChangedListener;

  /**
   * Read once from the base during construction, after its constructor has set the height. reset
   * writes this value back, so a later heightDp call does not change what a reset instance starts
   * with.
   */
  private final int defaultHeightDp = super.getHeightDp();

  @Override
  public BookingSectionRoundBottomModel.ViewHolder createNewHolder(ViewParent parent) {
    return new BookingSectionRoundBottomModel.ViewHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookingSectionRoundBottomModel.ViewHolder object,
      final int position) {
    // Throws with this message if a setter ran after addTo recorded the state, which keeps the
    // bound view consistent with what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BookingSectionRoundBottomModel.ViewHolder object, int position) {
    // The listener runs before the final check, so a listener that changes the model while binding
    // triggers the error.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BookingSectionRoundBottomModel.ViewHolder object) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Getter with no onMutation call, so it can be read after the model is added.
   */
  public int heightDp() {
    return super.getHeightDp();
  }

  @Override
  public BookingSectionRoundBottomModel_ heightDp(int heightDp) {
    // onMutation comes before the write, so once the model belongs to a controller Epoxy can
    // refuse the change with the old height still intact.
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ onBind(
      OnModelBoundListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> listener) {
    // Setting a listener is treated as a mutation because whether it is set feeds equals and
    // hashCode.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ onUnbind(
      OnModelUnboundListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionRoundBottomModel_, BookingSectionRoundBottomModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation stores the state that the bind checks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingSectionRoundBottomModel.ViewHolder object) {
    // The listener hears the new state before the base handler runs.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, BookingSectionRoundBottomModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public BookingSectionRoundBottomModel_ reset() {
    // Clears listeners and restores the default height before the base reset, so a recycled instance matches
    // a new one.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setHeightDp(defaultHeightDp);
    super.reset();
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BookingSectionRoundBottomModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // For a height of 12 this gives BookingSectionRoundBottomModel_{heightDp=12}, followed by the
    // base text.
    StringBuilder builder = new StringBuilder();
    builder.append("BookingSectionRoundBottomModel_{");
    builder.append("heightDp=");
    builder.append(getHeightDp());
    builder.append("}");
    builder.append(super.toString());
    return builder.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingSectionRoundBottomModel_)) return false;
    if (!super.equals(o)) return false;
    BookingSectionRoundBottomModel_ that = (BookingSectionRoundBottomModel_) o;
    // Listeners match by presence only, so two models holding different lambdas of the same kind
    // still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (getHeightDp() != that.getHeightDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if it is set. With a base hash of 0, only boundListener set and a
    // height of 5, the steps give 1, 31, 961, 29791, then 31*29791+5 = 923526.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getHeightDp();
    return result;
  }
}
