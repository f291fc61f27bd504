/*
 * Concrete UpdateModel with chainable setters, optional bind, unbind and visibility listeners, and
 * equality over its attributes. Every setter that changes state calls onMutation before writing.
 * handlePreBind and handlePostBind check that the model's state has not changed since it was
 * added, and fail with their message if it has. equals and hashCode compare the two attributes by
 * value but the four listeners only by whether they are set, so diffing does not treat a new
 * listener instance as a change.
 */
package com.ralvonex.adapter;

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
import com.ralvonex.view.UpdateInfosView;

/**
 * Generated file. Do not modify!
 */
public class UpdateModel_ extends UpdateModel
    implements GeneratedModel<UpdateInfosView>, UpdateModelBuilder {
  /**
   * Optional callbacks, where null means none. reset clears all four.
   */
  private OnModelBoundListener<UpdateModel_, UpdateInfosView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UpdateModel_, UpdateInfosView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers the model with the controller, then lets the controller track it for the change
    // checks made in the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UpdateInfosView object,
      final int position) {
    // Runs before bind and fails with this message if any attribute was changed after the model
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UpdateInfosView object, final int position) {
    // The bound listener runs after UpdateModel.bind has filled the view. The check that follows
    // also catches a listener that changes the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UpdateModel_ onBind(
      OnModelBoundListener<UpdateModel_, UpdateInfosView> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the write, so a model that has already been added cannot be changed
    // silently.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(UpdateInfosView object) {
    // The superclass unbind runs first, then the optional listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UpdateModel_ onUnbind(
      OnModelUnboundListener<UpdateModel_, UpdateInfosView> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UpdateInfosView object) {
    // The listener is called before the superclass handler, and visibilityState is passed last to
    // match the listener's parameter order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UpdateModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UpdateInfosView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UpdateModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UpdateModel_, UpdateInfosView> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public UpdateModel_ updateInfoViewEvent(
      UpdateInfosView.UpdateInfoData updateInfoViewEvent) {
    onMutation();
    // Writes the field declared in UpdateModel, which bind reads.
    super.updateInfoViewEvent = updateInfoViewEvent;
    return this;
  }

  /**
   * Getter with the same name as the setter. It skips onMutation because it changes nothing.
   */
  public UpdateInfosView.UpdateInfoData updateInfoViewEvent() {
    return super.updateInfoViewEvent;
  }

  @Override
  public UpdateModel_ mOnClose(UpdateInfosView.UpdateInfosCloseListener mOnClose) {
    onMutation();
    super.mOnClose = mOnClose;
    return this;
  }

  public UpdateInfosView.UpdateInfosCloseListener mOnClose() {
    return super.mOnClose;
  }

  /**
   * The id overloads only forward to the superclass and narrow the return type, so chained calls
   * keep the UpdateModel_ type.
   */
  @Override
  public UpdateModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UpdateModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UpdateModel_ id(long id0, long id1) {
    super.id(id0, id1);
    return this;
  }

  @Override
  public UpdateModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UpdateModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public UpdateModel_ id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public UpdateModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UpdateModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show, show(boolean) and hide likewise forward to the superclass and narrow the return type.
   */
  @Override
  public UpdateModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UpdateModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UpdateModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public UpdateModel_ reset() {
    // Clears the listeners and attributes before the superclass reset, leaving the model as if
    // newly built.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.updateInfoViewEvent = null;
    super.mOnClose = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateModel_)) return false;
    if (!super.equals(o)) return false;

    UpdateModel_ that = (UpdateModel_) o;

    // Listeners are compared by presence only, so two models whose listeners are different objects
    // but both set count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Attributes are compared with their own equals, so UpdateInfoData and the close listener
    // decide what counts as a change.
    if (updateInfoViewEvent != null ? !updateInfoViewEvent.equals(that.updateInfoViewEvent) : that.updateInfoViewEvent != null) return false;
    if (mOnClose != null ? !mOnClose.equals(that.mOnClose) : that.mOnClose != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The hash mirrors equals: each listener adds 1 or 0, so a set listener turns result into 31 *
    // result + 1 whatever object it is.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (updateInfoViewEvent != null ? updateInfoViewEvent.hashCode() : 0);
    result = 31 * result + (mOnClose != null ? mOnClose.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener fields are left out, and the superclass string is appended after the closing brace.
    return "UpdateModel_{" +
        "updateInfoViewEvent=" + updateInfoViewEvent +
        ", mOnClose=" + mOnClose +
        "}" + super.toString();
  }
}
