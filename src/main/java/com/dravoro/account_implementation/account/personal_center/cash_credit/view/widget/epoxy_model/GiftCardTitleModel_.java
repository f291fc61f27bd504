/*
 * Wraps GiftCardTitleModel as an Epoxy model with chainable setters for the title resource,
 * right-button flag, button text and click callback, plus optional bind, unbind and visibility
 * listeners. Every property or listener setter calls onMutation before writing, and handlePreBind
 * and handlePostBind check that nothing changed after the model was added to a controller, so
 * state must be set before addTo. Listener callbacks run around the parent's own bind, unbind and
 * visibility hooks. equals and hashCode use the property values and whether each listener is set,
 * which is what lets Epoxy tell whether a model changed between builds.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GiftCardTitleModel_ extends GiftCardTitleModel implements GeneratedModel<GiftCardTitleModel.ViewHolder>, GiftCardTitleModelBuilder {
  /**
   * Optional callbacks: each is null until its setter runs, is cleared by reset, and takes part in
   * equals and hashCode only as set or unset.
   */
  private OnModelBoundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public GiftCardTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first; the debug validation then records the model's current
    // state, which the later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public GiftCardTitleModel.ViewHolder createNewHolder(ViewParent parent) {
    // The holder is built without the parent view; the parent class is left to fill in its views
    // when bound.
    return new GiftCardTitleModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final GiftCardTitleModel.ViewHolder object, final int position) {
    // Throws if any property changed between addTo and this bind, naming the position so the bad
    // model can be found.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(GiftCardTitleModel.ViewHolder object, int position) {
    // The bound listener sees the holder after the parent's bind has run, so views set up there
    // are already filled.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked again after the listener, because a listener or bind that mutates the model would
    // otherwise go unnoticed until the next diff.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * This may be useful, for example, if you want to cache the view in the holder for later use.
   * <p>
   * Note: You should rarely use this
   * method. Generally it is better to handle logic in the view object, where you have access to
   * the view and layout params. For example if you need the view width you could handle that in
   * the view with an OnLayoutChangeListener.
   */
  @Override
  public GiftCardTitleModel_ onBind(
      OnModelBoundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> listener) {
    // Records the change, and fails if the model has already been added and frozen; the same guard
    // precedes each property setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GiftCardTitleModel_ onUnbind(
      OnModelUnboundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GiftCardTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GiftCardTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GiftCardTitleModel.ViewHolder holder) {
    // The parent unbinds first and the listener runs afterwards, so it sees a holder the parent
    // has already released.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GiftCardTitleModel.ViewHolder object) {
    // The listener runs before the parent's handler on each visibility change; the state-change
    // method below keeps the same order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GiftCardTitleModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GiftCardTitleModel_ titleResId(int titleResId) {
    onMutation();
    // Writes through the parent's setter, so the value stays in the parent's field and the getters
    // below read it back.
    super.setTitleResId(titleResId);
    return this;
  }

  /**
   * Getter overload with no argument, read from the parent, so the model can be inspected with the
   * same name used to set it.
   */
  public int titleResId() {
    return super.getTitleResId();
  }

  @Override
  public GiftCardTitleModel_ showRightButton(boolean showRightButton) {
    onMutation();
    super.setShowRightButton(showRightButton);
    return this;
  }

  public boolean showRightButton() {
    return super.getShowRightButton();
  }

  @Override
  public GiftCardTitleModel_ rightButtonText(@NonNull String rightButtonText) {
    onMutation();
    super.setRightButtonText(rightButtonText);
    return this;
  }

  @NonNull
  public String rightButtonText() {
    return super.getRightButtonText();
  }

  @Override
  public GiftCardTitleModel_ rightClick(@Nullable Function0<Unit> rightClick) {
    onMutation();
    super.setRightClick(rightClick);
    return this;
  }

  @Nullable
  public Function0<Unit> rightClick() {
    return super.getRightClick();
  }

  @Override
  public GiftCardTitleModel_ reset() {
    // Returns the model to its starting state so it can be reused: listeners are cleared first,
    // then each property goes back to 0, false or null.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitleResId(0);
    super.setShowRightButton(false);
    super.setRightButtonText(null);
    super.setRightClick(null);
    // The parent's reset runs last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public GiftCardTitleModel_ show(boolean show) {
    // Only narrows the return type for chaining; the parent handles visibility, and these id,
    // layout and span overloads add no mutation check of their own.
    super.show(show);
    return this;
  }

  @Override
  public GiftCardTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GiftCardTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GiftCardTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GiftCardTitleModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GiftCardTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    // The click callback is left out; only the title id, button flag and text are printed,
    // followed by the parent's text.
    return "GiftCardTitleModel_{"
        + "titleResId=" + getTitleResId()
        + ", showRightButton=" + getShowRightButton()
        + ", rightButtonText=" + getRightButtonText()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftCardTitleModel_)) return false;
    // The parent's comparison runs before the fields below, so a model with a different id or
    // layout is rejected there.
    if (!super.equals(o)) return false;
    GiftCardTitleModel_ that = (GiftCardTitleModel_) o;
    // Listeners count only by presence: two models each holding a different non-null bound
    // listener still compare equal here.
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
    if (getTitleResId() != that.getTitleResId()) {
      return false;
    }
    if (getShowRightButton() != that.getShowRightButton()) {
      return false;
    }
    // Compares the text without failing on null: both null counts as equal, and one null against a
    // non-null value counts as different.
    if (getRightButtonText() != null ? !getRightButtonText().equals(that.getRightButtonText()) : that.getRightButtonText() != null) {
      return false;
    }
    // The callback is compared with its own equals, so a callback that does not override equals
    // matches only itself.
    if (getRightClick() != null ? !getRightClick().equals(that.getRightClick()) : that.getRightClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals; for example, setting only the
    // unbind listener adds 1 at its step, which is then multiplied by 31 six more times.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The resource id is added as is; after reset it is 0 and adds nothing at this step.
    result = 31 * result + getTitleResId();
    result = 31 * result + (getShowRightButton() ? 1 : 0);
    result = 31 * result + (getRightButtonText() != null ? getRightButtonText().hashCode() : 0);
    result = 31 * result + (getRightClick() != null ? getRightClick().hashCode() : 0);
    return result;
  }
}
