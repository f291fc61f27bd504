/*
 * Holds the settings for one recommendation item on top of FnbVerticalRecommendItemModel and
 * connects them to the Epoxy lifecycle hooks. Each setter calls onMutation before it records a
 * theme, a title line count, a click callback or one of four optional listeners, so a change made
 * after the model is added can be caught. Around a bind, handlePreBind and handlePostBind check
 * the model's state against what addWithDebugValidation recorded, and the bound and unbound
 * listeners run around the base class's own work. equals and hashCode supply what Epoxy diffs to
 * decide whether an item must be rebound.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FnbVerticalRecommendItemModel_ extends FnbVerticalRecommendItemModel implements GeneratedModel<FnbVerticalRecommendItemModel.Holder>, FnbVerticalRecommendItemModelBuilder {
  /**
   * This optional callback runs after each bind; equals and hashCode use only whether it is set,
   * not which listener it is.
   */
  public OnModelBoundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> onBind_epoxyGeneratedModel;

  public OnModelUnboundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> onUnbind_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> onVisibilityStateChanged_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> onVisibilityChanged_epoxyGeneratedModel;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it joins the controller, which the later validate
    // calls compare against; it runs after super.addTo, so the model is already in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbVerticalRecommendItemModel_ theme(@NonNull FnbVerticalPageBean.Result.Themes theme) {
    // onMutation comes before the write, so writing to a model that is already in a controller
    // fails before the field changes.
    onMutation();
    this.theme = theme;
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ titleLines(int titleLines) {
    onMutation();
    // Goes through the base class setter instead of a field here; titleLines() reads the value
    // back with getTitleLines.
    super.setTitleLines(titleLines);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ clickListener(@NonNull Function0<Unit> clickListener) {
    onMutation();
    // equals compares only whether a callback is present, so replacing one non-null lambda with
    // another does not by itself make Epoxy rebind the item.
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ onBind(OnModelBoundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener) {
    onMutation();
    this.onBind_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ onUnbind(OnModelUnboundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener) {
    onMutation();
    this.onUnbind_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChanged_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChanged_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload defers to EpoxyModel and only narrows the return type, so a chain keeps
   * access to this model's own setters.
   */
  @Override
  public FnbVerticalRecommendItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds) {
    super.id(key, otherIds);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbVerticalRecommendItemModel.Holder object, final int position) {
    // Runs before the bind; if any setter changed the model after it was added, its current state
    // no longer matches the recorded one, and the check reports this message with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbVerticalRecommendItemModel.Holder object, final int position) {
    // The bound listener runs after the base bind, and the check that follows also catches a
    // listener that changes the model.
    if (onBind_epoxyGeneratedModel != null) {
      onBind_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FnbVerticalRecommendItemModel.Holder object) {
    // The base unbind runs first and the optional listener second, so the listener sees the holder
    // after the base class has finished.
    super.unbind(object);
    if (onUnbind_epoxyGeneratedModel != null) {
      onUnbind_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbVerticalRecommendItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbVerticalRecommendItemModel_ reset() {
    // Returns every property to its starting value: the listeners, theme and click callback to
    // null and titleLines to 0. The base reset then clears the shared EpoxyModel state.
    onBind_epoxyGeneratedModel = null;
    onUnbind_epoxyGeneratedModel = null;
    onVisibilityStateChanged_epoxyGeneratedModel = null;
    onVisibilityChanged_epoxyGeneratedModel = null;
    theme = null;
    super.setTitleLines(0);
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbVerticalRecommendItemModel.Holder object) {
    // The listener is called before the base handler, which receives the same visibility state.
    if (onVisibilityStateChanged_epoxyGeneratedModel != null) {
      onVisibilityStateChanged_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int top,
      int left, FnbVerticalRecommendItemModel.Holder object) {
    if (onVisibilityChanged_epoxyGeneratedModel != null) {
      onVisibilityChanged_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, top, left);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, top, left, object);
  }

  @NonNull
  public FnbVerticalPageBean.Result.Themes theme() {
    return theme;
  }

  public int titleLines() {
    return super.getTitleLines();
  }

  @NonNull
  public Function0<Unit> clickListener() {
    return clickListener;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbVerticalRecommendItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbVerticalRecommendItemModel_ that = (FnbVerticalRecommendItemModel_) o;
    // Listeners are compared only by whether they are null. Two models with different non-null
    // onBind listeners are still equal, so a rebuild that only creates a new lambda does not count
    // as a change.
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
    // The theme is compared by its own equals, and null on both sides counts as equal.
    if (theme != null ? !theme.equals(that.theme) : that.theme != null) {
      return false;
    }
    if (getTitleLines() != that.getTitleLines()) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals so that equal models hash the same; two models
    // that differ only in which non-null click lambda they hold get the same hash.
    result = 31 * result + (onBind_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbind_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (theme != null ? theme.hashCode() : 0);
    result = 31 * result + getTitleLines();
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the theme and titleLines, followed by the base class's text; the listeners and click
    // callback are left out.
    return "FnbVerticalRecommendItemModel_{"
        + "theme=" + theme
        + ", titleLines=" + getTitleLines()
        + "}"
        + super.toString();
  }
}
