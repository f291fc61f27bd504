/*
 * Chainable Epoxy model for a left-column filter item. It extends FnbLeftItemModel and carries an
 * IFilterEntity, an optional click function, two selection flags and four optional lifecycle
 * listeners. A controller configures it through setters, each of which calls onMutation first, and
 * then adds it with addTo, which also records its state for debug checks. Before and after
 * binding, that recorded state is compared with the current one, so equals and hashCode decide
 * both what counts as a change and when Epoxy rebinds the view.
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
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implementing the builder interface lets callers chain setters, and GeneratedModel gives Epoxy
 * the pre-bind and post-bind hooks defined below.
 */
public class FnbLeftItemModel_ extends FnbLeftItemModel
    implements GeneratedModel<FnbLeftItemModel.Holder>, FnbLeftItemModelBuilder {
  /**
   * Each listener is optional, and null means no callback. Only whether a listener is set feeds
   * equals and hashCode, so replacing one lambda with another does not count as a model change.
   */
  public OnModelBoundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> bindListener;
  public OnModelUnboundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> unbindListener;
  public OnModelVisibilityStateChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> visibilityStateListener;
  public OnModelVisibilityChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent's add so that, with debug validation on, Epoxy records the model's
    // state at add time for the later validateStateHasNotChangedSinceAdded checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbLeftItemModel_)) return false;
    // Parent fields such as id and layout are compared first, and the checks below then cover this
    // model's own state.
    if (!super.equals(o)) return false;
    FnbLeftItemModel_ that = (FnbLeftItemModel_) o;
    // Listeners and the click function are compared only by null-ness, so a fresh lambda with the
    // same null-ness keeps two models equal and does not force a rebind.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The entity is compared with its own equals, so its class decides whether a new filter value
    // counts as changed; two null entities count as equal.
    if (entity != null ? !entity.equals(that.entity) : that.entity != null) {
      return false;
    }
    if ((getItemClickFun() == null) != (that.getItemClickFun() == null)) {
      return false;
    }
    if (getSelect() != that.getSelect()) {
      return false;
    }
    if (getSelectChildren() != that.getSelectChildren()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term mirrors equals. Listeners and the click function contribute presence bits, the
    // entity contributes its hash, and each flag adds 1 or 0. Example: two models that differ only
    // in select differ by 1 at that step, and the final multiply by 31 turns this into a
    // difference of exactly 31 in the result.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (entity != null ? entity.hashCode() : 0);
    result = 31 * result + (getItemClickFun() != null ? 1 : 0);
    result = 31 * result + (getSelect() ? 1 : 0);
    result = 31 * result + (getSelectChildren() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the click function are left out, so only the data fields and the parent's
    // description are printed.
    return "FnbLeftItemModel_{"
        + "entity=" + entity
        + ", select=" + getSelect()
        + ", selectChildren=" + getSelectChildren()
        + "}"
        + super.toString();
  }

  @Override
  public FnbLeftItemModel.Holder createNewHolder(ViewParent parent) {
    // A new, empty holder is created on each call, and Epoxy attaches it to the inflated item view
    // afterwards.
    return new FnbLeftItemModel.Holder();
  }

  @Override
  public FnbLeftItemModel_ id(long id) {
    // Each id overload delegates to the parent and returns this typed as FnbLeftItemModel_, so
    // chained calls keep the concrete setters available.
    super.id(id);
    return this;
  }

  @Override
  public FnbLeftItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbLeftItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbLeftItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbLeftItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FnbLeftItemModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public void handlePostBind(final FnbLeftItemModel.Holder object, int position) {
    // The bind listener runs before the check, so if it mutates the model, the post-bind
    // validation reports it.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final FnbLeftItemModel.Holder object,
      int position) {
    // Catches changes made after addTo but before the view is bound, such as setting a field on a
    // model the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbLeftItemModel_ onBind(
      OnModelBoundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> listener) {
    // onMutation comes before each assignment so that Epoxy's mutation check can reject changes to
    // a model that has already been added to a controller.
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public FnbLeftItemModel_ onUnbind(
      OnModelUnboundListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public void unbind(FnbLeftItemModel.Holder object) {
    // Parent cleanup runs first, so the unbind listener sees the holder after that cleanup.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbLeftItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbLeftItemModel.Holder object) {
    // The listener is told about the new state before the parent handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbLeftItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbLeftItemModel_, FnbLeftItemModel.Holder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, FnbLeftItemModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public FnbLeftItemModel_ entity(@NonNull FnbFilterAndSortBarView.IFilterEntity entity) {
    // entity is written straight to the field, while the other data properties go through the
    // parent's setters.
    onMutation();
    this.entity = entity;
    return this;
  }

  @NonNull
  public FnbFilterAndSortBarView.IFilterEntity entity() {
    return this.entity;
  }

  @Override
  public FnbLeftItemModel_ itemClickFun(
      @Nullable Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> itemClickFun) {
    onMutation();
    // A null function is accepted and clears the click handler; in equals it differs from any
    // non-null one.
    super.setItemClickFun(itemClickFun);
    return this;
  }

  @Nullable
  public Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> itemClickFun() {
    return super.getItemClickFun();
  }

  @Override
  public FnbLeftItemModel_ select(boolean select) {
    onMutation();
    // select and selectChildren are separate flags. Both feed equals and hashCode, so toggling
    // either one makes Epoxy treat the model as changed.
    super.setSelect(select);
    return this;
  }

  public boolean select() {
    return super.getSelect();
  }

  @Override
  public FnbLeftItemModel_ selectChildren(boolean selectChildren) {
    onMutation();
    super.setSelectChildren(selectChildren);
    return this;
  }

  public boolean selectChildren() {
    return super.getSelectChildren();
  }

  @Override
  public FnbLeftItemModel_ layout(@LayoutRes int arg0) {
    // layout, spanSizeOverride, show and hide delegate to the parent and only narrow the return
    // type for chaining.
    super.layout(arg0);
    return this;
  }

  @Override
  public FnbLeftItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public FnbLeftItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbLeftItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbLeftItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbLeftItemModel_ reset() {
    // Returns listeners and data to null and both flags to false, then lets super.reset clear the
    // parent's own fields.
    this.bindListener = null;
    this.unbindListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.entity = null;
    super.setItemClickFun(null);
    super.setSelect(false);
    super.setSelectChildren(false);
    super.reset();
    return this;
  }
}
