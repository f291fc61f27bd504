/*
 * Models a spacer for an Epoxy list and builds HorSpaceView in code instead of inflating a layout.
 * The width and backgroundColor setters store ints after onMutation. The one-argument bind pushes
 * both values to the view, while the two-argument bind compares them with a previously bound model
 * of the same class and sets only the values that changed. addTo records the state that
 * handlePreBind and handlePostBind later check, and equals and hashCode decide whether Epoxy
 * rebinds the item. getSpanSize makes the spacer span the full row.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model;

import android.view.ViewGroup;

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

public class HorSpaceViewModel_ extends EpoxyModel<HorSpaceView> implements GeneratedModel<HorSpaceView>, HorSpaceViewModelBuilder {
  public OnModelBoundListener<HorSpaceViewModel_, HorSpaceView> onBind_epoxyGeneratedModel;

  public OnModelUnboundListener<HorSpaceViewModel_, HorSpaceView> onUnbind_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<HorSpaceViewModel_, HorSpaceView> onVisibilityStateChanged_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<HorSpaceViewModel_, HorSpaceView> onVisibilityChanged_epoxyGeneratedModel;

  /**
   * The width passed to setWidth on bind; it is 0 until the width setter is called and goes back
   * to 0 after reset.
   */
  public int width_Int = 0;

  /**
   * The colour int passed to setBackgroundColor on bind; it defaults to 0.
   */
  public int backgroundColor_Int = 0;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it joins the controller, so the later pre-bind and post-bind
    // checks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public HorSpaceViewModel_ onBind(OnModelBoundListener<HorSpaceViewModel_, HorSpaceView> listener) {
    onMutation();
    this.onBind_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HorSpaceViewModel_ onUnbind(OnModelUnboundListener<HorSpaceViewModel_, HorSpaceView> listener) {
    onMutation();
    this.onUnbind_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HorSpaceViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorSpaceViewModel_, HorSpaceView> listener) {
    onMutation();
    this.onVisibilityStateChanged_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HorSpaceViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HorSpaceViewModel_, HorSpaceView> listener) {
    onMutation();
    this.onVisibilityChanged_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds) {
    super.id(key, otherIds);
    return this;
  }

  @Override
  public HorSpaceViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HorSpaceViewModel_ layout(@LayoutRes int layoutRes) {
    // This model has no layout resource, so setting one fails at once instead of being ignored.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HorSpaceViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HorSpaceViewModel_ width(int width) {
    onMutation();
    this.width_Int = width;
    return this;
  }

  @Override
  public HorSpaceViewModel_ backgroundColor(int backgroundColor) {
    onMutation();
    this.backgroundColor_Int = backgroundColor;
    return this;
  }

  @Override
  public HorSpaceView buildView(ViewGroup parent) {
    HorSpaceView view = new HorSpaceView(parent.getContext());
    // The width fills the parent and the height wraps its content; width_Int is applied later
    // through setWidth in bind, not here.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HorSpaceView object,
      final int position) {
    // Fails with this message if a setter changed the model after addTo recorded its state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HorSpaceView object, final int position) {
    if (onBind_epoxyGeneratedModel != null) {
      // The listener runs after the base bind, so the check that follows also catches a listener
      // that changes the model.
      onBind_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(HorSpaceView object) {
    // The base unbind runs before the optional listener.
    super.unbind(object);
    if (onUnbind_epoxyGeneratedModel != null) {
      onUnbind_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HorSpaceViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HorSpaceViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HorSpaceViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HorSpaceViewModel_ reset() {
    onBind_epoxyGeneratedModel = null;
    onUnbind_epoxyGeneratedModel = null;
    onVisibilityStateChanged_epoxyGeneratedModel = null;
    onVisibilityChanged_epoxyGeneratedModel = null;
    // Both ints go back to 0 along with the cleared listeners, before the base reset.
    width_Int = 0;
    backgroundColor_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HorSpaceView object) {
    if (onVisibilityStateChanged_epoxyGeneratedModel != null) {
      onVisibilityStateChanged_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int offSetHeight, int offSetWidth, HorSpaceView object) {
    if (onVisibilityChanged_epoxyGeneratedModel != null) {
      onVisibilityChanged_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offSetHeight, offSetWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offSetHeight, offSetWidth, object);
  }

  @Override
  public void bind(HorSpaceView object) {
    super.bind(object);
    // The colour is set before the width, and both are set on every full bind whatever the view
    // showed before.
    object.setBackgroundColor(backgroundColor_Int);
    object.setWidth(width_Int);
  }

  // Only pushes the values that differ from the previously bound model.
  @Override
  public void bind(HorSpaceView object, EpoxyModel<?> previousModel) {
    // A previous model of another class has no comparable values, so the full bind runs instead.
    if (!(previousModel instanceof HorSpaceViewModel_)) {
      bind(object);
      return;
    }
    HorSpaceViewModel_ that = (HorSpaceViewModel_) previousModel;
    super.bind(object);

    // For example, if the previous model had width 16 and the new one has width 16 with a
    // different colour, only setBackgroundColor is called and setWidth is skipped.
    if (backgroundColor_Int != that.backgroundColor_Int) {
      object.setBackgroundColor(backgroundColor_Int);
    }
    if (width_Int != that.width_Int) {
      object.setWidth(width_Int);
    }
  }

  public int width() {
    return width_Int;
  }

  public int backgroundColor() {
    return backgroundColor_Int;
  }

  @Override
  public int getDefaultLayout() {
    // Like layout(), this fails because there is no layout to inflate; buildView supplies the view
    // instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HorSpaceViewModel_)) return false;
    if (!super.equals(o)) return false;
    HorSpaceViewModel_ that = (HorSpaceViewModel_) o;
    // Listeners are compared only by whether they are null, so swapping one non-null listener for
    // another leaves the models equal.
    if ((onBind_epoxyGeneratedModel == null) != (that.onBind_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbind_epoxyGeneratedModel == null) != (that.onUnbind_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChanged_epoxyGeneratedModel == null) != (that.onVisibilityStateChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChanged_epoxyGeneratedModel == null) != (that.onVisibilityChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    // Width and colour are compared exactly, and any difference makes the models unequal, so Epoxy
    // treats the item as changed.
    if (width_Int != that.width_Int) {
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
    result = 31 * result + (onBind_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbind_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChanged_epoxyGeneratedModel != null ? 1 : 0);
    // The ints are folded in with multiplier 31; with a running result r, width 8 and colour 0
    // give 31 * (31 * r + 8) + 0.
    result = 31 * result + width_Int;
    result = 31 * result + backgroundColor_Int;
    return result;
  }

  @Override
  public String toString() {
    // Prints both ints followed by the base class's text; the listeners are not shown.
    return "HorSpaceViewModel_{"
        + "width_Int=" + width_Int
        + ", backgroundColor_Int=" + backgroundColor_Int
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the spacer take a whole grid row, for example 3 of 3
    // spans.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returns 0 instead of a layout id because this view has no layout resource.
    return 0;
  }
}
