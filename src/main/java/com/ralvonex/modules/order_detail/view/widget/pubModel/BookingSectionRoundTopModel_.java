/*
 * Wraps the round-top section model for the Epoxy list library. Callers set the height and up to
 * four listeners through fluent setters, and the framework then drives addTo, the bind hooks, the
 * visibility callbacks, unbind and reset. Each setter calls onMutation before writing. equals and
 * hashCode cover the height and whether each listener is set, which lets Epoxy tell changed models
 * apart when diffing. The hash taken at add time is checked again before and after binding, so
 * changing the height or adding or removing a listener after add fails that check.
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

/**
 * Implements both the GeneratedModel contract and the builder interface, so every builder method
 * returns this concrete type and calls can be chained.
 */
public class BookingSectionRoundTopModel_ extends BookingSectionRoundTopModel
    implements GeneratedModel<BookingSectionRoundTopModel.ViewHolder>, BookingSectionRoundTopModelBuilder {
  /**
   * The listener fields are public and may be null; a null field means the matching callback is
   * skipped. Only whether each one is set, not which object it is, enters equals and hashCode.
   */
  public OnModelBoundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Read once when the instance is built, after the base constructor has set its initial height,
   * so reset can return to that value; later calls to heightDp(int) do not change it.
   */
  private final int defaultHeightDp_epoxyGeneratedModel = getHeightDp();

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation records this model's state at add time
    // for the checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public BookingSectionRoundTopModel.ViewHolder createNewHolder(ViewParent parent) {
    // Returns a fresh holder on each call; the parent view is not used.
    return new BookingSectionRoundTopModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    // Requires the same concrete class and an equal base part. Each listener is compared only by
    // whether it is set, so swapping one non-null listener for another leaves two models equal.
    if (o == this) return true;
    if (!(o instanceof BookingSectionRoundTopModel_)) return false;
    if (!super.equals(o)) return false;
    BookingSectionRoundTopModel_ that = (BookingSectionRoundTopModel_) o;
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
    if (getHeightDp() != that.getHeightDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals with the usual multiplier 31. With base hash h, no listeners
    // and height 12, the result is 31^5·h + 12 = 28629151·h + 12, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + getHeightDp();
    return result;
  }

  @Override
  public String toString() {
    // Lists heightDp first, then appends the base class string.
    return "BookingSectionRoundTopModel_{"
        + "heightDp=" + getHeightDp()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final BookingSectionRoundTopModel.ViewHolder object, int position) {
    // The bound listener runs after the view is bound, and the state check follows it, so a change
    // made during the bind or by the listener is caught by that check.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BookingSectionRoundTopModel.ViewHolder object, final int position) {
    // Before binding, confirms that the hash still matches the one recorded at add, so changes
    // made between add and bind are flagged.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BookingSectionRoundTopModel_ heightDp(int heightDp) {
    // onMutation runs before the write, so a change to a model already added to a controller can
    // be rejected before the height is stored.
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  /**
   * Getter paired with the fluent setter; it reads the base height directly.
   */
  public int heightDp() {
    return super.getHeightDp();
  }

  @Override
  public BookingSectionRoundTopModel_ onBind(
      OnModelBoundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> listener) {
    // Follows the same pattern as heightDp: onMutation first, then store. Passing null removes the
    // listener and changes equality and the hash.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ onUnbind(
      OnModelUnboundListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionRoundTopModel_, BookingSectionRoundTopModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookingSectionRoundTopModel.ViewHolder view) {
    // The listener gets the raw visibility values before the base class handles them.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingSectionRoundTopModel.ViewHolder view) {
    // As with the visibility values, the listener is called before the base handler.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public BookingSectionRoundTopModel_ id(long id) {
    // The id, layout, show, hide and span overrides only forward to the base and narrow the return
    // type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BookingSectionRoundTopModel_ reset() {
    // Clears all four listeners so a reused model fires no callbacks from earlier use.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    // Restores the declared default height before the base reset, so a reused model carries no state
    // from earlier.
    super.setHeightDp(defaultHeightDp_epoxyGeneratedModel);
    super.reset();
    return this;
  }

  @Override
  public void unbind(BookingSectionRoundTopModel.ViewHolder holder) {
    // The base unbind runs first, so the unbind listener is called after the base cleanup of the
    // holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }
}
