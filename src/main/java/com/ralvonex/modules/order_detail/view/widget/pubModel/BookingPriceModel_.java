/*
 * Describes one price row in an Epoxy list, backed by an OrderDetailBean.Result in the inherited
 * result field, plus four optional lifecycle listeners. Setters call onMutation first and return
 * this for chaining. addTo captures the model's state so that handlePreBind and handlePostBind can
 * report edits made after adding or during binding. On bind, the bind listener runs in
 * handlePostBind; on unbind, the parent runs before the unbind listener. equals and hashCode use
 * the Result's own equals and hashCode, but count listeners only by whether they are set.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;

public class BookingPriceModel_ extends BookingPriceModel implements GeneratedModel<BookingPriceModel.ViewHolder>, BookingPriceModelBuilder {
  /**
   * Invoked from handlePostBind with this model, the holder and the position; it counts only by
   * presence in equals and hashCode.
   */
  public OnModelBoundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> bindListener;
  public OnModelUnboundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> unbindListener;
  public OnModelVisibilityStateChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> visibilityListener;

  @Override
  public BookingPriceModel.ViewHolder createNewHolder(ViewParent parent) {
    return new BookingPriceModel.ViewHolder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BookingPriceModel.ViewHolder object, final int position) {
    // Compares the state captured at addTo with the current state, so a result or listener changed
    // after adding is reported before the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, capturing the state that the pre-bind and post-bind checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final BookingPriceModel.ViewHolder object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that calls result(...) on this model triggers the
    // during-bind check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(BookingPriceModel.ViewHolder object) {
    // The parent's unbind runs before the unbind listener is notified.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public BookingPriceModel_ hide() {
    super.hide();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeightPx, int visibleWidthPx, BookingPriceModel.ViewHolder object) {
    if (visibilityListener != null) {
      // Sizes arrive in pixels and fractions as floats; the listener sees them before the parent
      // does.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  @Override
  public BookingPriceModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, BookingPriceModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BookingPriceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Register a listener for a view becoming visible or invisible.
   *
   * @param listener Pass null to remove a previously set listener.
   */
  @Override
  public BookingPriceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener) {
    // onMutation comes before the write, so an already-added model can be refused before it
    // changes; null removes the listener.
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
  public BookingPriceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener) {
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
  public BookingPriceModel_ onBind(
      OnModelBoundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener) {
    onMutation();
    this.bindListener = listener;
    return this;
  }

  /**
   * Register a listener that will be called after this model is unbound from a view
   *
   * @param listener Pass null to remove the listener
   */
  @Override
  public BookingPriceModel_ onUnbind(
      OnModelUnboundListener<BookingPriceModel_, BookingPriceModel.ViewHolder> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @NonNull
  public OrderDetailBean.Result result() {
    // Returns the field as stored; after reset it stays null until result(...) is called again.
    return result;
  }

  @Override
  public BookingPriceModel_ result(
      @NonNull OrderDetailBean.Result result) {
    onMutation();
    // Stores the given Result by reference, so later changes to that object are not seen through a
    // setter call.
    this.result = result;
    return this;
  }

  @Override
  public BookingPriceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BookingPriceModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingPriceModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BookingPriceModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingPriceModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2All) {
    super.id(key1, key2All);
    return this;
  }

  @Override
  public BookingPriceModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BookingPriceModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingPriceModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BookingPriceModel_ reset() {
    bindListener = null;
    unbindListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    // Nulls the Result along with the listeners before the parent reset.
    result = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingPriceModel_)) return false;
    if (!super.equals(o)) return false;
    BookingPriceModel_ that = (BookingPriceModel_) o;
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
    // Compares the Result with its own equals, so two separate Result objects can match; null
    // matches only null.
    if (result != null ? !result.equals(that.result) : that.result != null) {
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
    // this.result is required because the local int result hides the field. A null Result adds 0,
    // so with no listeners the hash is h·31^5 + r, where r is the Result's hash.
    result = 31 * result + (this.result != null ? this.result.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the Result through its toString, then appends the parent's text.
    return "BookingPriceModel_{"
        + "result=" + result
        + "}"
        + super.toString();
  }
}
