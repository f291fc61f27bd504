/*
 * Wraps BookingSectionModel as a chainable Epoxy model with a left margin, a right margin and a
 * height, all in dp, plus four optional bind, unbind and visibility listeners. Callers set values
 * through the fluent setters, and each setter calls onMutation before it writes. The model then
 * goes to an EpoxyController through addTo. At bind time, handlePreBind and handlePostBind check
 * that the state has not changed since that add. equals and hashCode use the three sizes and only
 * whether each listener is set, and reset returns an instance to its starting values so it can be
 * reused.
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

public class BookingSectionModel_ extends BookingSectionModel
    implements GeneratedModel<BookingSectionModel.ViewHolder>, BookingSectionModelBuilder {
  /**
   * Raw-typed listener slots, filled by the onBind family below and cleared by reset; null means
   * no callback is set.
   */
  public OnModelBoundListener boundListener;

  public OnModelUnboundListener unboundListener;

  public OnModelVisibilityStateChangedListener visibilityStateChangedListener;

  public OnModelVisibilityChangedListener visibilityChangedListener;

  /**
   * The base height is read once while the instance is built, because field initializers run after
   * the superclass constructor. reset writes it back, so a base default of, say, 48 survives a
   * later heightDp(20) call.
   */
  private final int defaultHeightDp = super.getHeightDp();

  @Override
  public BookingSectionModel.ViewHolder createNewHolder(ViewParent parent) {
    return new BookingSectionModel.ViewHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookingSectionModel.ViewHolder object,
      final int position) {
    // Epoxy compares the current state with the one recorded in addTo and throws with this message
    // if a setter ran in between. This keeps the diffed state and the bound view in step.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BookingSectionModel.ViewHolder object, int position) {
    // The listener runs before the second check, so a listener that changes the model while
    // binding is caught by that check.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BookingSectionModel.ViewHolder object) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Plain getter with no onMutation call, so it can still be read after the model is added.
   */
  public int marginLeftDp() {
    return super.getMarginLeftDp();
  }

  @Override
  public BookingSectionModel_ marginLeftDp(int marginLeftDp) {
    // onMutation comes before the write so that, once the model is in a controller, Epoxy rejects
    // the change before any state is touched.
    onMutation();
    super.setMarginLeftDp(marginLeftDp);
    return this;
  }

  public int marginRightDp() {
    return super.getMarginRightDp();
  }

  @Override
  public BookingSectionModel_ marginRightDp(int marginRightDp) {
    onMutation();
    super.setMarginRightDp(marginRightDp);
    return this;
  }

  public int heightDp() {
    return super.getHeightDp();
  }

  @Override
  public BookingSectionModel_ heightDp(int heightDp) {
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  @Override
  public BookingSectionModel_ onBind(
      OnModelBoundListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener) {
    // Changing a listener counts as a mutation, because whether a listener is set takes part in
    // equals and hashCode.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public BookingSectionModel_ onUnbind(
      OnModelUnboundListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public BookingSectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public BookingSectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionModel_, BookingSectionModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base adds the model first, then addWithDebugValidation records its state so the bind
    // checks have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingSectionModel.ViewHolder object) {
    // The listener is told first, then the base handler runs with the same visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, BookingSectionModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public BookingSectionModel_ reset() {
    // Returns the model to a new instance's state: no listeners, margins 0 and the default height,
    // then base fields, so a reused instance carries nothing over.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setMarginLeftDp(0);
    super.setMarginRightDp(0);
    super.setHeightDp(defaultHeightDp);
    super.reset();
    return this;
  }

  @Override
  public BookingSectionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BookingSectionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingSectionModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public BookingSectionModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public BookingSectionModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BookingSectionModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingSectionModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingSectionModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BookingSectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingSectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BookingSectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public String toString() {
    // Output looks like BookingSectionModel_{marginLeftDp=8, marginRightDp=8, heightDp=40},
    // followed directly by the base class text.
    StringBuilder builder = new StringBuilder();
    builder.append("BookingSectionModel_{");
    builder.append("marginLeftDp=");
    builder.append(getMarginLeftDp());
    builder.append(", ");
    builder.append("marginRightDp=");
    builder.append(getMarginRightDp());
    builder.append(", ");
    builder.append("heightDp=");
    builder.append(getHeightDp());
    builder.append("}");
    builder.append(super.toString());
    return builder.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingSectionModel_)) return false;
    // Base fields are compared first, and a mismatch there ends the check early.
    if (!super.equals(o)) return false;
    BookingSectionModel_ that = (BookingSectionModel_) o;
    // Listeners are compared only by whether they are set. Replacing one lambda with another keeps
    // two models equal and is not seen as a change.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (getMarginLeftDp() != that.getMarginLeftDp()) {
      return false;
    }
    if (getMarginRightDp() != that.getMarginRightDp()) {
      return false;
    }
    if (getHeightDp() != that.getHeightDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals, with each listener adding 1 or 0. For a base hash of 0, no listeners,
    // margins of 0 and a height of 5, every step stays 0 until the last, which gives 31*0+5 = 5.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getMarginLeftDp();
    result = 31 * result + getMarginRightDp();
    result = 31 * result + getHeightDp();
    return result;
  }
}
