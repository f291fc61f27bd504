/*
 * Epoxy model subclass that adds four optional lifecycle listeners (bound, unbound, visibility
 * state and visibility) to SiteChangIndicationModel, and its setters return itself so calls can be
 * chained. Each listener setter calls onMutation before storing, and the bind hooks call
 * validateStateHasNotChangedSinceAdded, so Epoxy can report a model that was changed after it was
 * added to a controller. equals and hashCode look only at whether each listener is set, on top of
 * the parent's fields, so swapping one listener for another is not a change when diffing.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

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
import com.ralvonex.adapter.BaseEpoxyHolder2;

public class SiteChangIndicationModel_ extends SiteChangIndicationModel
    implements GeneratedModel<BaseEpoxyHolder2>, SiteChangIndicationModelBuilder {
  /**
   * The listener fields may be null, each hook checks for null before calling its listener, and
   * reset clears all four.
   */
  public OnModelBoundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> boundListener;
  public OnModelUnboundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> unboundListener;
  public OnModelVisibilityStateChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> visibilityChangedListener;

  /**
   * The parent adds the model to the controller first, and then the model is registered with
   * Epoxy's debug validation so later mutations can be detected.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Each new view gets a fresh BaseEpoxyHolder2, and the parent ViewParent is not used.
   */
  @Override
  public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
    return new BaseEpoxyHolder2();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SiteChangIndicationModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SiteChangIndicationModel_ that = (SiteChangIndicationModel_) o;
    // Only the presence of each listener is compared, not its identity, so two models with
    // different non-null bound listeners are equal when their parent fields match.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener folds in 1 if it is set and 0 if not, which keeps hashCode consistent with
    // equals. For example, with only boundListener set, the four steps fold in 1, 0, 0 and 0.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of this class are printed, and the parent's string follows the empty braces.
    return "SiteChangIndicationModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Runs after the view is bound: the bound listener fires first, and then the check fails if the
   * model was changed during binding, including by that listener.
   */
  @Override
  public void handlePostBind(BaseEpoxyHolder2 object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, checks that the model was not changed after it was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BaseEpoxyHolder2 object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SiteChangIndicationModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SiteChangIndicationModel_ onBind(
      OnModelBoundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> boundListener) {
    // onMutation comes before the assignment so that Epoxy can reject the change when the model is
    // already added to a controller, and the other listener setters follow the same order.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public SiteChangIndicationModel_ onUnbind(
      OnModelUnboundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  /**
   * Clears the four listeners and then lets the parent reset its own state, so a reused model
   * keeps no old callbacks.
   */
  @Override
  public SiteChangIndicationModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public SiteChangIndicationModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SiteChangIndicationModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * The parent unbinds first, and then the unbound listener is told, with the same holder.
   */
  @Override
  public void unbind(BaseEpoxyHolder2 object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * The visibility listener is called before the parent's handler, and the same order holds for
   * visibility state changes below.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }

    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SiteChangIndicationModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public SiteChangIndicationModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  /**
   * The id overloads, like the layout, show, hide and span-size overrides, only delegate to
   * EpoxyModel and narrow the return type so chained calls keep this type.
   */
  @Override
  public SiteChangIndicationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SiteChangIndicationModel_ id(@Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }
}
