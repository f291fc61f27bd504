/*
 * Describes one divider row in an Epoxy list. It holds top and bottom padding in dp and four
 * optional lifecycle listeners, and creates a new BookingLineDividerModel.ViewHolder for each
 * view. Setters call onMutation before writing and return this, so calls can be chained. addTo
 * captures the model's state, and handlePreBind and handlePostBind check that state to catch edits
 * made after adding or during binding. On bind, the bound listener runs in handlePostBind; on
 * unbind, the parent runs first and the unbound listener after. equals and hashCode cover both
 * paddings but only whether each listener is set, so swapping one listener for another is not seen
 * as a change.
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

public class BookingLineDividerModel_ extends BookingLineDividerModel implements GeneratedModel<BookingLineDividerModel.ViewHolder>, BookingLineDividerModelBuilder {
  /**
   * Invoked from handlePostBind with this model, the holder and the position; null means no
   * callback. Only its presence counts in equals and hashCode.
   */
  public OnModelBoundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> boundListener;
  public OnModelUnboundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> visibilityListener;

  @Override
  public BookingLineDividerModel.ViewHolder createNewHolder(ViewParent parent) {
    return new BookingLineDividerModel.ViewHolder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BookingLineDividerModel.ViewHolder object, final int position) {
    // Runs before binding and compares the state captured by addWithDebugValidation with the
    // current one, so an edit made after adding is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, capturing the model's state for the later checks in handlePreBind
    // and handlePostBind.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final BookingLineDividerModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a bound listener that sets padding or a listener on
    // this model fails it with the during-bind message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(BookingLineDividerModel.ViewHolder object) {
    // The parent's unbind runs first, so the unbound listener is called after the parent has
    // finished with the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public BookingLineDividerModel_ hide() {
    super.hide();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookingLineDividerModel.ViewHolder object) {
    if (visibilityListener != null) {
      // The listener fires before the parent handles the same event, with the arguments passed
      // through unchanged.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BookingLineDividerModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingLineDividerModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BookingLineDividerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Register a listener for a view becoming visible or invisible.
   *
   * @param listener Pass null to remove a previously set listener.
   */
  @Override
  public BookingLineDividerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener) {
    // onMutation is called before the field changes, so Epoxy can refuse edits to a model already
    // added to a controller; passing null clears the listener.
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  /**
   * Register a listener for a change in the visibility state of this view.
   *
   * @param listener Pass null to remove a previously set listener.
   */
  @Override
  public BookingLineDividerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * Register a listener that will be called after this model is bound to a view.
   *
   * @param listener Pass null to remove the listener
   */
  @Override
  public BookingLineDividerModel_ onBind(
      OnModelBoundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Register a listener that will be called after this model is unbound from a view
   *
   * @param listener Pass null to remove the listener
   */
  @Override
  public BookingLineDividerModel_ onUnbind(
      OnModelUnboundListener<BookingLineDividerModel_, BookingLineDividerModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * A no-argument getter that shares its name with the setter below, in the builder's style.
   */
  public int paddingTopDp() {
    return super.getPaddingTopDp();
  }

  @Override
  public BookingLineDividerModel_ paddingTopDp(int paddingTopDp) {
    onMutation();
    // The value goes through the parent's setter with no range check here, so zero and negative
    // values are stored as given.
    super.setPaddingTopDp(paddingTopDp);
    return this;
  }

  public int paddingBottomDp() {
    return super.getPaddingBottomDp();
  }

  @Override
  public BookingLineDividerModel_ paddingBottomDp(int paddingBottomDp) {
    onMutation();
    super.setPaddingBottomDp(paddingBottomDp);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(long id) {
    // The id overloads forward to the parent and return this, so the chain keeps this type.
    super.id(id);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2All) {
    super.id(key1, key2All);
    return this;
  }

  @Override
  public BookingLineDividerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BookingLineDividerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingLineDividerModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BookingLineDividerModel_ reset() {
    // Clears all four listeners and puts both paddings back to 0 before the parent reset, so a
    // reused model compares equal to a newly built one with the same settings.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setPaddingTopDp(0);
    super.setPaddingBottomDp(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingLineDividerModel_)) return false;
    if (!super.equals(o)) return false;
    BookingLineDividerModel_ that = (BookingLineDividerModel_) o;
    // Listeners are compared by presence only: two models with different non-null bound listeners
    // still count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (getPaddingTopDp() != that.getPaddingTopDp()) {
      return false;
    }
    if (getPaddingBottomDp() != that.getPaddingBottomDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. With no listeners, a parent hash h, top 8 and bottom 4, the result is h·31^6
    // + 8·31 + 4 = h·887503681 + 252, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + getPaddingTopDp();
    result = 31 * result + getPaddingBottomDp();
    return result;
  }

  @Override
  public String toString() {
    // Prints only the two paddings, then appends the parent's text; listeners are left out.
    return "BookingLineDividerModel_{"
        + "paddingTopDp=" + getPaddingTopDp()
        + ", paddingBottomDp=" + getPaddingBottomDp()
        + "}"
        + super.toString();
  }
}
