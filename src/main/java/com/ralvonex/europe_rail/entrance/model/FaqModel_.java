/*
 * Extends FaqModel with optional bind, unbind and visibility listeners, builder setters for
 * roundedTop and noMargin, and the equality Epoxy uses to diff models. Every setter calls
 * onMutation before writing. The bind callbacks check that the model's state has not changed since
 * it was added to the controller, so a model must be fully set up before addTo. reset clears the
 * listeners and flags but keeps the FAQ bean and the expanded and animating flags.
 */
package com.ralvonex.europe_rail.entrance.model;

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
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

public class FaqModel_ extends FaqModel implements GeneratedModel<FaqModel.ViewHolder>, FaqModelBuilder {
  public OnModelBoundListener<FaqModel_, FaqModel.ViewHolder> onBindListener_epoxyGeneratedModel;

  public OnModelUnboundListener<FaqModel_, FaqModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<FaqModel_, FaqModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<FaqModel_, FaqModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public FaqModel_(
      EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean bean) {
    super(bean);
  }

  public FaqModel_(
      String question, String details) {
    super(question, details);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    // After adding, this records the model's state so later bind callbacks can tell whether it
    // changed after being added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FaqModel_)) {
      return false;
    }
    // super.equals compares the base model fields first.
    if (!super.equals(o)) {
      return false;
    }
    FaqModel_ that = (FaqModel_) o;
    // Listeners count only by whether one is set, so swapping one listener for another does not
    // make two models differ.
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
    // faqBean, expanded and animating take no part, so among this model's own fields only
    // roundedTop and noMargin decide equality.
    if (roundedTop != that.roundedTop) {
      return false;
    }
    if (noMargin != that.noMargin) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals with the usual 31 multiplier. From a base hash h, a model with no listeners
    // and only roundedTop true gives h·31^6 + 31; with h = 1 that is 887503681 + 31 = 887503712.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (roundedTop ? 1 : 0);
    result = 31 * result + (noMargin ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels roundedTop as isFirst and noMargin as isEndLine, matching the builder names.
    return "FaqModel_{"
        + "isFirst=" + roundedTop
        + ", isEndLine=" + noMargin
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(FaqModel.ViewHolder object, int position) {
    // The bind listener runs before the check, so the check also covers anything the listener
    // changed.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FaqModel.ViewHolder object,
      final int position) {
    // Before binding only the check runs, and its message names the window between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FaqModel_ hide() {
    super.hide();
    return this;
  }

  public FaqModel_ isEndLine(boolean isEndLine) {
    // onMutation precedes every write so Epoxy can reject changes to a model that has already been
    // added.
    onMutation();
    this.noMargin = isEndLine;
    return this;
  }

  public boolean isEndLine() {
    return noMargin;
  }

  /**
   * isFirst writes roundedTop, which bind turns into the rounded top background.
   */
  public FaqModel_ isFirst(boolean isFirst) {
    onMutation();
    this.roundedTop = isFirst;
    return this;
  }

  public boolean isFirst() {
    return roundedTop;
  }

  @Override
  public FaqModel_ onBind(
      OnModelBoundListener<FaqModel_, FaqModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FaqModel_ onUnbind(
      OnModelUnboundListener<FaqModel_, FaqModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FaqModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FaqModel_, FaqModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FaqModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FaqModel_, FaqModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload defers to the base and returns this typed as FaqModel_, so chains keep the
   * subclass type.
   */
  public FaqModel_ id(long id) {
    super.id(id);
    return this;
  }

  public FaqModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public FaqModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public FaqModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public FaqModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public FaqModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FaqModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FaqModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FaqModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FaqModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FaqModel.ViewHolder object) {
    // Base unbind runs before the unbind listener; the visibility callbacks below reverse this and
    // call the listener first.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull FaqModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull FaqModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FaqModel_ reset() {
    // Only the listeners and the two flags are cleared here. faqBean, expanded and animating keep
    // their values, so a reused model keeps its open state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    roundedTop = false;
    noMargin = false;
    super.reset();
    return this;
  }
}
