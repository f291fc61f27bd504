/*
 * Builds a selected-filter row for an Epoxy list by extending FnbFilterSelectItemModel with four
 * optional lifecycle and visibility hooks, a name and a delete callback. Setters call onMutation,
 * write the value and return this. After addTo records the model's hash, the pre-bind and
 * post-bind checks report any change made since. Equality compares the name by content, but
 * compares hooks and the delete callback only by whether they are set. A new name therefore makes
 * Epoxy's diff rebind the row, while a new lambda does not.
 */
package com.ralvonex.modules.fnb_module.filter_sort.epoxy_model;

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

public class FnbFilterSelectItemModel_ extends FnbFilterSelectItemModel implements GeneratedModel<FnbFilterSelectItemModel.Holder>, FnbFilterSelectItemModelBuilder {
  /**
   * These hook fields start as null and are cleared by reset(). Each callback method invokes them
   * only when they are non-null.
   */
  public OnModelBoundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onBindListener;
  public OnModelUnboundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The hash taken here, after the model is added to the controller, is the reference for both
    // later validation checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FnbFilterSelectItemModel.Holder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder every time, without using the parent view.
    return new FnbFilterSelectItemModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FnbFilterSelectItemModel.Holder object, final int position) {
    // Reports a model changed between addTo and binding, for example by a name(...) call made
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FnbFilterSelectItemModel.Holder object, final int position) {
    // The bind hook runs after the base bind. The following check then catches a hook that changed
    // the model during binding.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(FnbFilterSelectItemModel.Holder object) {
    // Base unbind runs before the unbind hook.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Nullable
  public Function0<Unit> deleteListener() {
    // Reads the base class's delete callback without onMutation, because reading changes nothing.
    return super.getDeleteListener();
  }

  @NonNull
  public String name() {
    // Returns the field as stored. After reset() it can be null despite the annotation.
    return name;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbFilterSelectItemModel.Holder object) {
    // The visibility hook fires before the base handling, whereas the bind hook fires after it.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbFilterSelectItemModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbFilterSelectItemModel_ hide() {
    // These overrides only narrow the return type for chaining. The state change is done by the
    // base model.
    super.hide();
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(long id) {
    // Each id overload passes to the base id logic and returns this.
    super.id(id);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ deleteListener(
      @Nullable Function0<Unit> deleteListener) {
    // onMutation comes first, so setting a callback on a model already added to a controller is
    // reported rather than silently applied.
    onMutation();
    super.setDeleteListener(deleteListener);
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ name(@NonNull String name) {
    // Replaces the name in place. Because the name is compared by content, a different value
    // changes equals and hashCode and so triggers a rebind.
    onMutation();
    this.name = name;
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ onBind(
      OnModelBoundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onBind) {
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ onUnbind(
      OnModelUnboundListener<FnbFilterSelectItemModel_, FnbFilterSelectItemModel.Holder> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public FnbFilterSelectItemModel_ reset() {
    // Clears the hooks, the name and the delete callback before the base reset, so this class's
    // own equality terms match a fresh instance.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    this.name = null;
    super.setDeleteListener(null);
    super.reset();
    return this;
  }

  // Listeners are compared only by whether they are set.
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbFilterSelectItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbFilterSelectItemModel_ that = (FnbFilterSelectItemModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    // The name is the only value compared by content here. It is null-safe, so two null names are
    // equal and a null name is never equal to a non-null one.
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if ((getDeleteListener() == null) != (that.getDeleteListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // For example, with a base hash of 0 and no hooks set, the result is still 0 at this line. The
    // name "A" (String hash 65) then gives 65, and the unset delete callback multiplies that by 31
    // to give 2015.
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (getDeleteListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // For the name "Pizza" this starts with FnbFilterSelectItemModel_{name=Pizza}, and a null name
    // prints as name=null. The base description is appended after the braces.
    return "FnbFilterSelectItemModel_{"
        + "name=" + name
        + "}"
        + super.toString();
  }
}
