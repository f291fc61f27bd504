/*
 * Wraps ItineraryInfoSpaceModel as an Epoxy model whose only data is an integer heightDp, and adds
 * chainable setters, four optional lifecycle listeners and the equals and hashCode that Epoxy's
 * diffing relies on. Each setter and listener registration calls onMutation before writing. addTo
 * records the model's state, and handlePreBind and handlePostBind check that this state has not
 * changed since, so all configuration has to finish before the model is added to a controller.
 * Bind, unbind and visibility events arrive through the overridden callbacks, which forward them
 * to whichever listener is set.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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

public class ItineraryInfoSpaceModel_ extends ItineraryInfoSpaceModel
    implements GeneratedModel<ItineraryInfoSpaceModel.ViewHolder>,
        ItineraryInfoSpaceModelBuilder {
  /**
   * These public listener fields count in equals and hashCode only by whether they are null, so
   * replacing one non-null listener with another does not make the model look changed to the
   * differ.
   */
  public OnModelBoundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // After super.addTo registers the model with the controller, addWithDebugValidation records
    // the state that the bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ItineraryInfoSpaceModel.ViewHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder instance; the parent view is not consulted.
    return new ItineraryInfoSpaceModel.ViewHolder();
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItineraryInfoSpaceModel_)) return false;
    // The base model's fields are compared first, so a mismatch there returns false before the
    // listener and height checks run.
    if (!super.equals(o)) return false;
    ItineraryInfoSpaceModel_ that = (ItineraryInfoSpaceModel_) o;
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
    // heightDp is the only data field, so two models with the same base state and the same
    // listener presence differ only here; for example, heights 8 and 12 make the differ rebind the
    // view.
    if (getHeightDp() != that.getHeightDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: with base hash h, no listeners and heightDp 8, the four listener steps each
    // multiply by 31 and add 0, and the last step gives h*31^5 + 8; int overflow simply wraps.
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
    // heightDp is printed before the base model's own string, which is appended after the closing
    // brace.
    return "ItineraryInfoSpaceModel_{"
        + "heightDp=" + getHeightDp()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final ItineraryInfoSpaceModel.ViewHolder object,
      int position) {
    // The bind listener runs before the check, so a listener that changes the model during bind is
    // caught immediately by the validation that follows.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ItineraryInfoSpaceModel.ViewHolder object, final int position) {
    // This catches setters called after addTo but before the view is bound, using the state
    // recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItineraryInfoSpaceModel_ heightDp(int heightDp) {
    // onMutation runs before the write, so a height change after the model was added is reported
    // instead of silently changing the hash the differ already saw.
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ hide() {
    // hide, show and layout only delegate to the base model and narrow the return type to this
    // class, so chained calls keep access to heightDp and the listener setters.
    super.hide();
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ onBind(
      OnModelBoundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ onUnbind(
      OnModelUnboundListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ reset() {
    // reset clears all four listeners and sets the height back to 0 before the base reset, so
    // heightDp() returns 0 afterwards; these writes go through super.setHeightDp and do not call
    // onMutation.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHeightDp(0);
    super.reset();
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ItineraryInfoSpaceModel.ViewHolder object) {
    // The base unbind runs before the unbind listener, which is the opposite order from the
    // visibility callbacks, where the listener runs first.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * This no-argument overload reads the height, while heightDp(int) is the chainable setter.
   */
  public int heightDp() {
    return super.getHeightDp();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, ItineraryInfoSpaceModel.ViewHolder object) {
    // The listener receives this model and the holder with the same measurements, and then the
    // base handler runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ItineraryInfoSpaceModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItineraryInfoSpaceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItineraryInfoSpaceModel_, ItineraryInfoSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(long id) {
    // Every id overload passes its keys to the base model unchanged and returns this, so an id
    // call can be chained with the other setters.
    super.id(id);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ItineraryInfoSpaceModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
