/*
 * Epoxy list model for one theme selector item: it holds a name, a select flag and an optional
 * click callback, plus optional bind, unbind and visibility listeners. Each builder-style setter
 * calls onMutation before writing state and returns this for chaining. Epoxy calls addTo when a
 * controller adds the model, then handlePreBind, bind, handlePostBind, unbind and the visibility
 * callbacks, and the pre- and post-bind hooks check the model against the state recorded at add
 * time. equals and hashCode decide whether Epoxy treats a rebuilt model as changed.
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

/**
 * Generated file. Do not modify! 
 */
public class FnbThemeSelectorItemModel_ extends FnbThemeSelectorItemModel
    implements GeneratedModel<FnbThemeSelectorItemModel.Holder>, FnbThemeSelectorItemModelBuilder {
  /**
   * Optional callbacks fired from handlePostBind, unbind and the two visibility methods; equals
   * and hashCode look only at whether each one is set, never at which listener it is.
   */
  public OnModelBoundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;


  /**
   * Adds the model to the controller first, then registers it for debug validation so the bind
   * hooks can detect changes made after adding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners and the click callback count only by presence, so rebuilding the model with a new
   * lambda each time does not make Epoxy see a change, while a different name or select value
   * does. Example: two models named "A", both selected, with different click lambdas are equal;
   * flipping select on one makes them unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FnbThemeSelectorItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbThemeSelectorItemModel_ that = (FnbThemeSelectorItemModel_) o;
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
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if ((getItemClickFun() == null) != (that.getItemClickFun() == null)) {
      return false;
    }
    if (getSelect() != that.getSelect()) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field for field so that equal models hash alike: the running result is
   * multiplied by 31 each step, and each listener or the callback adds 1 if set and 0 if not.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (getItemClickFun() != null ? 1 : 0);
    result = 31 * result + (getSelect() ? 1 : 0);
    return result;
  }

  /**
   * Shows only name and select; the listeners and the click callback are left out.
   */
  @Override
  public String toString() {
    return "FnbThemeSelectorItemModel_{" +
        "name=" + name +
        ", select=" + getSelect() +
        "}" + super.toString();
  }

  @Override
  public FnbThemeSelectorItemModel.Holder createNewHolder(ViewParent parent) {
    return new FnbThemeSelectorItemModel.Holder();
  }

  /**
   * Runs the bind listener before validating, so a listener that mutates this model during bind is
   * reported with the bind-call message.
   */
  @Override
  public void handlePostBind(final FnbThemeSelectorItemModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches mutations made after addTo but before binding; the position is passed along for the
   * error report.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbThemeSelectorItemModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbThemeSelectorItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Every setter calls onMutation before writing, so a change to a model that is already added is
   * flagged before any state changes.
   */
  @Override
  public FnbThemeSelectorItemModel_ itemClickFun(@Nullable Function0<Unit> itemClickFun) {
    onMutation();
    super.setItemClickFun(itemClickFun);
    return this;
  }

  @Nullable
  public Function0<Unit> itemClickFun() {
    return super.getItemClickFun();
  }

  @Override
  public FnbThemeSelectorItemModel_ name(@NonNull String name) {
    onMutation();
    this.name = name;
    return this;
  }

  @NonNull
  public String name() {
    return name;
  }

  /**
   * The new listener replaces any previous one. Passing null removes it, and equals then sees the
   * model as changed if a listener was set before.
   */
  @Override
  public FnbThemeSelectorItemModel_ onBind(
      OnModelBoundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ onUnbind(
      OnModelUnboundListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbThemeSelectorItemModel_, FnbThemeSelectorItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The superclass unbind runs before the unbind listener, which is the reverse of the visibility
   * methods, where the listener is called first.
   */
  @Override
  public void unbind(FnbThemeSelectorItemModel.Holder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Returns every property to its default: all listeners, the name and the click callback become
   * null and select becomes false, and then super.reset runs.
   */
  @Override
  public FnbThemeSelectorItemModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    name = null;
    super.setItemClickFun(null);
    super.setSelect(false);
    super.reset();
    return this;
  }

  /**
   * Forwards to the listener first, then lets the superclass handle the state change.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FnbThemeSelectorItemModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalHeightVisible, int totalWidthVisible, FnbThemeSelectorItemModel.Holder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public FnbThemeSelectorItemModel_ select(boolean select) {
    onMutation();
    super.setSelect(select);
    return this;
  }

  /**
   * Reads the flag through the superclass getter, the same value that equals and hashCode use.
   */
  public boolean select() {
    return super.getSelect();
  }

  /**
   * show, hide and spanSizeOverride only narrow the return type to this class, so chained builder
   * calls keep access to the setters above.
   */
  @Override
  public FnbThemeSelectorItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Each id overload passes its keys through to EpoxyModel unchanged and returns this; the id is
   * what Epoxy uses to match models across rebuilds, while equals decides whether a matched model
   * changed.
   */
  @Override
  public FnbThemeSelectorItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public FnbThemeSelectorItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
