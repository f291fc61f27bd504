/*
 * Describes one full-width blank item for an Epoxy list: a SpaceView built in code, whose height
 * and background color come from two int fields. Chained setters call onMutation() and then store
 * values, and bind pushes the values onto the view. The two-argument bind re-applies only the
 * properties that differ from the previous model. Optional bind, unbind and visibility listeners
 * are kept in fields and called around the base-class callbacks. equals and hashCode cover the two
 * ints but only whether each listener is set, and pre- and post-bind checks require that the model
 * is not changed after it is added to a controller.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model;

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

/**
 * Implementing SpaceViewModelBuilder while returning SpaceViewModel_ from every setter lets calls
 * chain without casts.
 */
public class SpaceViewModel_ extends EpoxyModel<SpaceView>
    implements GeneratedModel<SpaceView>, SpaceViewModelBuilder {
  /**
   * Null means no callback, and equals/hashCode look only at whether each of these four is null,
   * never at which listener object is held.
   */
  public OnModelBoundListener<SpaceViewModel_, SpaceView> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<SpaceViewModel_, SpaceView> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<SpaceViewModel_, SpaceView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SpaceViewModel_, SpaceView> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Both default to 0, which reset() restores.
   */
  public int height_Int = 0;
  public int backgroundColor_Int = 0;

  /**
   * Display the item at the given height
   */
  @Override
  public SpaceViewModel_ height(int height) {
    // onMutation() runs before the write, so the base class can reject an edit to a model that is
    // already added to a controller before the field changes.
    onMutation();
    this.height_Int = height;
    return this;
  }

  /**
   * Plain read with no onMutation(), so it can be called at any time, including during bind.
   */
  public int height() {
    return height_Int;
  }

  /**
   * Use the given color as the background color of the item
   */
  @Override
  public SpaceViewModel_ backgroundColor(int backgroundColor) {
    onMutation();
    this.backgroundColor_Int = backgroundColor;
    return this;
  }

  public int backgroundColor() {
    return backgroundColor_Int;
  }

  @Override
  public SpaceViewModel_ layout(@LayoutRes int layoutRes) {
    // There is no layout resource for this model because buildView creates the view in code, so
    // asking for one always fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SpaceViewModel_ onBind(
      OnModelBoundListener<SpaceViewModel_, SpaceView> listener) {
    // Listener setters also count as mutations, because listener presence is part of equals and
    // hashCode.
    onMutation();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpaceViewModel_ onUnbind(
      OnModelUnboundListener<SpaceViewModel_, SpaceView> listener) {
    onMutation();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpaceViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpaceViewModel_, SpaceView> listener) {
    onMutation();
    onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SpaceViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpaceViewModel_, SpaceView> listener) {
    onMutation();
    onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(@NonNull SpaceView object) {
    // The base unbind runs first, so the listener sees the view after the base class has finished
    // with it.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull SpaceView object) {
    // The listener is called before the base callback, the reverse of unbind's order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull SpaceView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SpaceViewModel_ reset() {
    // Clears every listener and sets both ints back to 0 before the base reset, leaving the model
    // as if newly constructed.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    height_Int = 0;
    backgroundColor_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a 3-column grid this returns 3, so the space never shares a
    // row with another item.
    return totalSpanCount;
  }

  @Override
  public SpaceViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpaceViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpaceViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, this registers the model for the debug checks done later by
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @LayoutRes
  @Override
  public int getDefaultLayout() {
    // Like layout(), this always throws, because buildView supplies the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SpaceView buildView(@NonNull ViewGroup parent) {
    SpaceView view = new SpaceView(parent.getContext());
    // Width fills the parent and height starts as WRAP_CONTENT, and the stored height is applied
    // only later in bind through setHeight.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void bind(@NonNull SpaceView object) {
    super.bind(object);
    // A full bind always sets both properties, background first and then height.
    object.setBackgroundColor(backgroundColor_Int);
    object.setHeight(height_Int);
  }

  @Override
  public void bind(@NonNull SpaceView object, @NonNull EpoxyModel previousModel) {
    // If the previous model is of another type, nothing can be compared, so this falls back to a
    // full bind.
    if (!(previousModel instanceof SpaceViewModel_)) {
      bind(object);
      return;
    }
    SpaceViewModel_ that = (SpaceViewModel_) previousModel;
    super.bind(object);
    // Only changed values are pushed: if the previous height was 16 and the new one is 16 but the
    // color differs, only setBackgroundColor is called.
    if (backgroundColor_Int != that.backgroundColor_Int) {
      object.setBackgroundColor(backgroundColor_Int);
    }
    if (height_Int != that.height_Int) {
      object.setHeight(height_Int);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SpaceView object, final int position) {
    // Fails the bind if the model's state differs from what it was when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(@NonNull SpaceView object, int position) {
    // The bound listener runs before the check, so a listener that mutates the model during bind
    // is caught here.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getViewType() {
    // Returns a constant 0 rather than a layout resource ID, since this model has no layout.
    return 0;
  }

  /**
   * Each id overload forwards to the base class and returns this concrete type for chaining.
   */
  @Override
  public SpaceViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpaceViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpaceViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SpaceViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SpaceViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpaceViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // A null callback is accepted here as the annotation allows; the override only narrows the
    // return type.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Two models are equal only if the base fields match, each listener slot is set or unset in
    // both, and the height and color are the same. Swapping one listener object for another does
    // not change equality.
    if (this == o) return true;
    if (!(o instanceof SpaceViewModel_)) return false;
    if (!super.equals(o)) return false;
    SpaceViewModel_ that = (SpaceViewModel_) o;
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
    if (height_Int != that.height_Int) {
      return false;
    }
    if (backgroundColor_Int != that.backgroundColor_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds only a 1 or 0 for presence, then height and color are
    // folded in with the usual 31 multiplier.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + height_Int;
    result = 31 * result + backgroundColor_Int;
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; only the two ints are shown, followed by the base class's text.
    return "SpaceViewModel_{"
        + "height_Int=" + height_Int
        + ", backgroundColor_Int=" + backgroundColor_Int
        + "}"
        + super.toString();
  }
}
