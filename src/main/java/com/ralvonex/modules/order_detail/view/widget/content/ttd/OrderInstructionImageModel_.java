/*
 * Epoxy model that shows a list of image instructions. A controller configures it with chained
 * calls to image(...), id(...) and the listener setters, each of which returns this, and then adds
 * it with addTo. Each setter calls onMutation before writing, so changing a model that has already
 * been added is refused. addTo saves the state that handlePreBind and handlePostBind later check
 * through validateStateHasNotChangedSinceAdded. equals and hashCode feed Epoxy's diffing: image is
 * compared by value, while the four listener fields are compared only by whether they are set.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;

import java.util.List;

public class OrderInstructionImageModel_ extends OrderInstructionImageModel implements GeneratedModel<OrderInstructionImageModel.ViewHolder>, OrderInstructionImageModelBuilder {
  /**
   * Filled through onBind and called from handlePostBind. The field is raw-typed, so the typed
   * setter is what keeps the generic arguments consistent.
   */
  public OnModelBoundListener onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo has registered the model. It saves the current hashCode, which the
    // two validate calls compare against later.
    addWithDebugValidation(controller);
  }


  @Override
  public OrderInstructionImageModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call returns a new, empty holder.
    return new OrderInstructionImageModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderInstructionImageModel_)) return false;
    // super.equals first compares the base model's own state, such as id and layout, before this
    // class checks its fields.
    if (!super.equals(o)) return false;
    OrderInstructionImageModel_ that = (OrderInstructionImageModel_) o;
    // Listeners count only by presence. Replacing one lambda with another keeps two models equal,
    // so Epoxy does not rebind for that alone. Going from null to set does make them unequal.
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
    // The lists are compared with List.equals, element by element. Two null lists count as equal.
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 0 or 1, which mirrors equals looking only at null-ness. This keeps equal
    // models at equal hashes.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The list's hash is part of the result. Editing the list in place after addTo therefore
    // changes the hash that the validate calls compare, even though no setter ran.
    result = 31 * result + (image != null ? image.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only image is printed. super.toString appends the base model's fields.
    return "OrderInstructionImageModel_{" +
        "image=" + image +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final OrderInstructionImageModel.ViewHolder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      // The listener receives this model, the holder and the adapter position.
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that alters the model during bind is
    // caught. It compares hashCode with the value saved in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OrderInstructionImageModel.ViewHolder object,
      final int position) {
    // Catches changes made between addTo and binding, for example an edit to the image list in
    // place.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderInstructionImageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderInstructionImageModel_ image(@NonNull List<ParticipateNoticeResult.ImageInstruction> image) {
    // onMutation runs before the write so that a model already added is rejected before its state
    // changes. The list is stored by reference, not copied.
    this.onMutation();
    this.image = image;
    return this;
  }

  @Override
  public OrderInstructionImageModel_ onBind(
      OnModelBoundListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderInstructionImageModel_ onUnbind(
      OnModelUnboundListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderInstructionImageModel_ reset() {
    // The listeners and image of this class are cleared first. super.reset then restores the base
    // model's state.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.image = null;
    super.reset();
    return this;
  }

  @Override
  public OrderInstructionImageModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderInstructionImageModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(OrderInstructionImageModel.ViewHolder holder) {
    // The base unbind runs before the listener. This is the reverse of bind, where the listener
    // runs after the base work.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public List<ParticipateNoticeResult.ImageInstruction> image() {
    // Returns the stored list itself, so a caller that edits it changes this model's hash.
    return image;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderInstructionImageModel.ViewHolder object) {
    // The listener is called first and the base visibility handling runs afterwards. The state
    // callback below uses the same order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderInstructionImageModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderInstructionImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderInstructionImageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(long id) {
    // Each id overload passes to EpoxyModel.id and returns this, so chaining keeps the concrete
    // type.
    super.id(id);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public OrderInstructionImageModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }
}
