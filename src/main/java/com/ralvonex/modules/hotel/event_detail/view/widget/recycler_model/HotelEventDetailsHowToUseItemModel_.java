/*
 * Adds chained setters, optional bind, unbind and visibility listeners, and value equality to the
 * usage-step row model. Each setter first calls onMutation, which lets Epoxy notice a model
 * changed after being added to a controller. handlePreBind and handlePostBind check that the state
 * did not change before or during binding. equals and hashCode compare the step fields and only
 * whether each listener is set, so Epoxy's diffing treats rows with equal text, index and flag as
 * the same.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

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

public class HotelEventDetailsHowToUseItemModel_ extends HotelEventDetailsHowToUseItemModel
    implements GeneratedModel<HotelEventDetailsHowToUseItemModel.Holder>,
        HotelEventDetailsHowToUseItemModelBuilder {
  /**
   * Each listener stays null until its setter runs. A null listener means the matching callback is
   * skipped.
   */
  public OnModelBoundListener<HotelEventDetailsHowToUseItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HotelEventDetailsHowToUseItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelEventDetailsHowToUseItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HotelEventDetailsHowToUseItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The id, layout and span overrides only delegate to EpoxyModel and return this as the subclass
   * type, so a chain of calls keeps access to content, index and isLastItem.
   */
  @Override
  public HotelEventDetailsHowToUseItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ content(String content) {
    // onMutation runs before the write so that Epoxy's change check sees the model as it was added
    // to a controller.
    onMutation();
    super.content = content;
    return this;
  }

  /**
   * Reads the base-class field directly. index() and isLastItem() work the same way.
   */
  public String content() {
    return super.content;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ index(int index) {
    onMutation();
    super.index = index;
    return this;
  }

  public int index() {
    return super.index;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ isLastItem(boolean isLastItem) {
    onMutation();
    super.isLastItem = isLastItem;
    return this;
  }

  public boolean isLastItem() {
    return super.isLastItem;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ onBind(
      OnModelBoundListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ onUnbind(
      OnModelUnboundListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelEventDetailsHowToUseItemModel_, HotelEventDetailsHowToUseItemModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HotelEventDetailsHowToUseItemModel.Holder object, final int position) {
    // Runs before bind. It compares the current state with the state recorded when the model was
    // added, for this adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelEventDetailsHowToUseItemModel.Holder object,
      final int position) {
    // The bound listener fires after bind has filled the views. The second check then catches
    // fields changed by bind itself or by this listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(HotelEventDetailsHowToUseItemModel.Holder holder) {
    // The base unbind runs first, and only then is the listener told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HotelEventDetailsHowToUseItemModel.Holder holder) {
    // Here the listener is told before the base handler runs, the reverse of unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      HotelEventDetailsHowToUseItemModel.Holder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public HotelEventDetailsHowToUseItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.content = null;
    super.index = 0;
    super.isLastItem = false;
    super.reset();
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation follows super.addTo and records the model's state at add time, which
    // the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HotelEventDetailsHowToUseItemModel_)) return false;
    if (!super.equals(o)) return false;
    HotelEventDetailsHowToUseItemModel_ that = (HotelEventDetailsHowToUseItemModel_) o;
    // Listeners count only by whether they are set. Two models with different non-null listeners
    // still compare equal, so swapping one listener for another does not appear as a change.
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
    // Null-safe text comparison: two null contents are equal, while null and non-null are not.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if (index != that.index) {
      return false;
    }
    if (isLastItem != that.isLastItem) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, each folded in with the multiplier 31. From a base hash h, a
    // model with no listeners, null content, index 2 and isLastItem false gives 31^7·h + 62, with
    // int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + index;
    result = 31 * result + (isLastItem ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the step fields, then appends the base model's own toString.
    return "HotelEventDetailsHowToUseItemModel_{" +
        "content=" + content +
        ", index=" + index +
        ", isLastItem=" + isLastItem +
        "}" + super.toString();
  }
}
