/*
 * Epoxy model for a CombineBookingView built in code that shows one booking item with an optional
 * divider line. Callers chain setters from CombineBookingViewModelBuilder and then add the model
 * to an EpoxyController, which checks that a booking item was supplied. On binding, either both
 * values are pushed to the view or, when a previous model of the same type is given, only the
 * changed ones. After the bind, the bound listener runs and view.showBooking() is called. Equality
 * and hash cover the two values plus whether each listener is set.
 */
package com.ralvonex.modules.order_detail.view.widget.combine;

import android.view.ViewGroup;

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
import com.ralvonex.modules.order_detail.model.bean.CombineBookingResult;

import java.util.BitSet;

/**
 * Generated file. Do not modify!
 */
public class CombineBookingViewModel_ extends EpoxyModel<CombineBookingView> implements GeneratedModel<CombineBookingView>, CombineBookingViewModelBuilder {
  /**
   * Listener fields stay null until set through the builder, and reset() nulls them again. equals
   * and hashCode only look at whether each one is present.
   */
  public OnModelBoundListener<CombineBookingViewModel_, CombineBookingView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CombineBookingViewModel_, CombineBookingView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CombineBookingViewModel_, CombineBookingView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CombineBookingViewModel_, CombineBookingView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that bookingItem(...) has been called, and addTo checks it; only bit 0 is
   * touched here.
   */
  public final BitSet requiredFlags = new BitSet(2);

  public CombineBookingResult.BookingItem bookingItem;
  /**
   * Defaults to false, so the divider is hidden unless showLine(true) is called; reset() restores
   * this default.
   */
  public boolean showLine = false;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after adding, so a model with no booking item fails here with an
    // IllegalStateException rather than later at bind time.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setBookingItem");
    }
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public CombineBookingView buildView(ViewGroup parent) {
    // Full width and content height; MarginLayoutParams allows margins to be set on the row.
    CombineBookingView view = new CombineBookingView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public void bind(CombineBookingView view) {
    super.bind(view);
    view.setBookingItem(bookingItem);
    view.setShowLine(showLine);
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation", "UnnecessaryLocalVariable"})
  public void bind(CombineBookingView view, EpoxyModel previousModel) {
    // Without a previous model of the same type there is nothing to diff against, so every value
    // goes through the full bind.
    if (!(previousModel instanceof CombineBookingViewModel_)) {
      bind(view);
      return;
    }
    CombineBookingViewModel_ that = (CombineBookingViewModel_) previousModel;
    super.bind(view);
    // Only changed values reach the view. For example, if the previous model had showLine false
    // and this one has true with an equal booking item, only setShowLine(true) is called. The
    // two-sided null test also covers a previous model whose item was null.
    if ((bookingItem != null && !this.bookingItem.equals(that.bookingItem))
            || (bookingItem == null && that.bookingItem != null)) {
      view.setBookingItem(bookingItem);
    }
    if (showLine != that.showLine) {
      view.setShowLine(showLine);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CombineBookingView view, final int position) {
    // Runs before the bind and fails if a field was changed after the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CombineBookingView view, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after every bind, once both setters have run, so showBooking sees the item and line
    // flag already set.
    view.showBooking();
  }

  @Override
  public CombineBookingViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the flags means a reset model must get bookingItem(...) again before addTo will
    // accept it.
    requiredFlags.clear();
    this.bookingItem = null;
    this.showLine = false;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row; with a grid of 3 spans this returns 3.
    return totalSpanCount;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public void unbind(CombineBookingView view) {
    super.unbind(view);
    // The unbound listener runs after the base class unbind.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CombineBookingViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CombineBookingViewModel_ that = (CombineBookingViewModel_) o;
    // Listeners are compared by presence, not identity, so two models with different bound
    // listeners are equal as long as both have one. hashCode below mirrors this with 1 or 0 per
    // listener.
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
    if (bookingItem != null ? !bookingItem.equals(that.bookingItem) : that.bookingItem != null) {
      return false;
    }
    if (showLine != that.showLine) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bookingItem != null ? bookingItem.hashCode() : 0);
    result = 31 * result + (showLine ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both values before the base class's description.
    return "CombineBookingViewModel_{" +
        "bookingItem_BookingItem=" + bookingItem +
        ", showLine_Boolean=" + showLine +
        "}" + super.toString();
  }

  @Override
  public CombineBookingViewModel_ bookingItem(@NonNull CombineBookingResult.BookingItem bookingItem) {
    // Checks at runtime because the annotation alone does not stop a null argument, and the
    // required flag is set only after this check passes.
    if (bookingItem == null) {
      throw new IllegalArgumentException("bookingItem cannot be null");
    }
    requiredFlags.set(0);
    // onMutation runs before the field changes, so the base class's checks for edits made after
    // adding run first.
    onMutation();
    this.bookingItem = bookingItem;
    return this;
  }

  @NonNull
  public CombineBookingResult.BookingItem bookingItem() {
    return bookingItem;
  }

  @Override
  public CombineBookingViewModel_ showLine(boolean showLine) {
    onMutation();
    this.showLine = showLine;
    return this;
  }

  public boolean showLine() {
    return showLine;
  }

  @Override
  public CombineBookingViewModel_ id(long id) {
    // Each id overload delegates to the base class and returns this typed as the concrete model,
    // so chaining keeps access to bookingItem and showLine.
    super.id(id);
    return this;
  }

  @Override
  public CombineBookingViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CombineBookingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CombineBookingViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CombineBookingViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CombineBookingViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CombineBookingViewModel_ layout(@LayoutRes int layoutRes) {
    // Rejected for the same reason getDefaultLayout throws: the view is never inflated.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CombineBookingViewModel_ onBind(OnModelBoundListener<CombineBookingViewModel_, CombineBookingView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CombineBookingViewModel_ onUnbind(OnModelUnboundListener<CombineBookingViewModel_, CombineBookingView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CombineBookingViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CombineBookingViewModel_, CombineBookingView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CombineBookingViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CombineBookingViewModel_, CombineBookingView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CombineBookingViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CombineBookingView view) {
    // The custom listener runs before the base class handler, for both visibility callbacks.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, CombineBookingView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public CombineBookingViewModel_ show() {
    // show and hide delegate to the base class and only narrow the return type for chaining.
    super.show();
    return this;
  }

  @Override
  public CombineBookingViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CombineBookingViewModel_ hide() {
    super.hide();
    return this;
  }
}
