/*
 * Extends NotchDividerModel into a chainable Epoxy model whose setters report each change through
 * onMutation, so Epoxy can catch edits made after the model was added to a controller. Its state
 * is the hasShadow and backgroundColor values kept in the superclass, plus four optional lifecycle
 * listeners held here. A controller calls addTo, which registers the model for debug validation.
 * handlePreBind and handlePostBind then check that the state is unchanged around the bind, firing
 * the bind listener in between. unbind and the two visibility callbacks forward to their
 * listeners, and equals and hashCode, which drive Epoxy's diffing, treat each listener only as
 * present or absent.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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

public class NotchDividerModel_ extends NotchDividerModel implements GeneratedModel<NotchDividerModel.ViewHolder>, NotchDividerModelBuilder {
  /**
   * Optional lifecycle callbacks, where null means none. Their setters call onMutation first, and
   * equals and hashCode look only at whether each one is null, so replacing one non-null listener
   * with another does not make the model differ.
   */
  public OnModelBoundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added to the controller before debug validation is registered, so later checks
    // compare against the state as it was when the model was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public NotchDividerModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is ignored, and a fresh, empty holder is returned for every new view.
    return new NotchDividerModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof test rejects null and every other model type before super.equals compares the
    // base Epoxy state such as the id and the layout.
    if (!(o instanceof NotchDividerModel_)) return false;
    if (!super.equals(o)) return false;
    NotchDividerModel_ that = (NotchDividerModel_) o;
    // Listeners count only as set or unset. Two models with different non-null bind listeners are
    // equal, so swapping in a new lambda alone does not make Epoxy rebind the view.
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
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    // This is a null-safe comparison: a null colour equals only another null colour, and non-null
    // colours are compared with String.equals.
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals field by field, so equal models always hash alike. Starting from a
    // base hash h, a set bind listener gives 31*h+1 and an unset one gives 31*h+0, and each later
    // field is folded in the same way.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out, and the base model's own text is appended after the closing brace.
    return "NotchDividerModel_{"
        + "hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public NotchDividerModel_ backgroundColor(@Nullable String backgroundColor) {
    // onMutation runs before the write, so Epoxy can reject a change to a model that has already
    // been added to a controller.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public void handlePostBind(final NotchDividerModel.ViewHolder holder,
      final int position) {
    // The bind listener runs before the validation, so a listener that changes this model makes
    // the check fail for this position.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final NotchDividerModel.ViewHolder object,
      final int position) {
    // This runs before the bind and compares the current state with the state registered by addTo,
    // so any setter call made after adding is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NotchDividerModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public NotchDividerModel_ hide() {
    // The visibility, layout and span overrides only narrow the return type for chaining, and
    // unlike the content setters they call no onMutation here.
    super.hide();
    return this;
  }

  @Override
  public NotchDividerModel_ onBind(
      OnModelBoundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener) {
    onMutation();
    // Passing null removes the bind listener.
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotchDividerModel_ onUnbind(
      OnModelUnboundListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotchDividerModel_ reset() {
    // The listeners and the two superclass properties are set back to their defaults (no shadow,
    // null colour) before super.reset clears the base Epoxy state. No onMutation call is made.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public NotchDividerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NotchDividerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotchDividerModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(NotchDividerModel.ViewHolder holder) {
    // The base unbind runs first, and the listener is called after it with the same holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * This no-argument overload is the reader matching the backgroundColor(String) setter, and it
   * returns the superclass value.
   */
  public @Nullable String backgroundColor() {
    return super.getBackgroundColor();
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, NotchDividerModel.ViewHolder object) {
    // The listener receives the model and holder first, followed by the raw percentages and sizes,
    // and only then does the base model handle the same values.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NotchDividerModel.ViewHolder object) {
    // Here too the listener is notified before the base model sees the new visibility state.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotchDividerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NotchDividerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener)
      {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotchDividerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotchDividerModel_, NotchDividerModel.ViewHolder> listener)
      {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NotchDividerModel_ id(long id) {
    // Each id overload delegates to EpoxyModel.id, which builds the model id from the given keys,
    // and returns this typed as NotchDividerModel_ so calls can chain.
    super.id(id);
    return this;
  }

  @Override
  public NotchDividerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NotchDividerModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NotchDividerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotchDividerModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NotchDividerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
