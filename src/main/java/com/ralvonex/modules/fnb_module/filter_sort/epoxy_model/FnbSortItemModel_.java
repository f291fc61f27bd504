/*
 * Wraps FnbSortItemModel as a chainable Epoxy model for one sort option, holding a SortType
 * entity, an optional click callback and a selected flag. Each attribute and listener setter calls
 * onMutation before writing, so edits to a model that is already in a controller are caught.
 * Diffing relies on equals and hashCode, which compare the entity with its own equals and select
 * by value, but the callback and listeners only by whether they are set. A hash recorded in addTo
 * is checked again around binding, and the bind, unbind and visibility events are relayed to any
 * listeners that are set.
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
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! See {@link FnbSortItemModel}.
 */
public class FnbSortItemModel_ extends FnbSortItemModel implements GeneratedModel<FnbSortItemModel.Holder>, FnbSortItemModelBuilder {
  /**
   * Optional listeners, null by default and after reset, and invoked only when set.
   */
  public OnModelBoundListener<FnbSortItemModel_, FnbSortItemModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbSortItemModel_, FnbSortItemModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  public FnbSortItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * A rebuild that swaps one non-null click lambda for another still yields equal models, so the
   * row is not marked as changed; a different SortType or select value does mark it.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbSortItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbSortItemModel_ that = (FnbSortItemModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) return false;
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (entity != null ? !entity.equals(that.entity) : that.entity != null) return false;
    if ((getItemClickFun() == null) != (that.getItemClickFun() == null)) return false;
    if (getSelect() != that.getSelect()) return false;
    return true;
  }

  /**
   * Ignores the parent and returns a new, empty Holder.
   */
  @Override
  public Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  public int hashCode() {
    // Same terms in the same order as equals. For instance, with no listeners, no entity, a click
    // function set and select false, the steps add 0,0,0,0,0,1,0 after each multiply by 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (entity != null ? entity.hashCode() : 0);
    result = 31 * result + (getItemClickFun() != null ? 1 : 0);
    result = 31 * result + (getSelect() ? 1 : 0);
    return result;
  }

  public String toString() {
    // The callback and listeners are not printed.
    return "FnbSortItemModel_{" +
        "entity=" + entity +
        ", select=" + getSelect() +
        "}" + super.toString();
  }

  @Override
  public FnbSortItemModel_ entity(@NonNull FnbVerticalOptionPageBean.Result.SortType entity) {
    // onMutation comes first, so a model that is already in a controller is caught before the
    // entity changes.
    onMutation();
    this.entity = entity;
    return this;
  }

  @NonNull
  public FnbVerticalOptionPageBean.Result.SortType entity() {
    return entity;
  }

  @Override
  public FnbSortItemModel_ itemClickFun(@Nullable Function1<? super FnbVerticalOptionPageBean.Result.SortType, Unit> itemClickFun) {
    onMutation();
    super.setItemClickFun(itemClickFun);
    return this;
  }

  @Nullable
  public Function1<? super FnbVerticalOptionPageBean.Result.SortType, Unit> itemClickFun() {
    return super.getItemClickFun();
  }

  @Override
  public FnbSortItemModel_ onBind(
      OnModelBoundListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbSortItemModel_ onUnbind(
      OnModelUnboundListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbSortItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbSortItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbSortItemModel_, FnbSortItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Checks that the hash still matches the one taken in addTo, so edits made after adding but
   * before binding are reported with the given message.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      FnbSortItemModel.Holder object, final int position_epoxyGeneratedModel) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position_epoxyGeneratedModel);
  }

  /**
   * Read-only overload of select, reading the superclass value.
   */
  public boolean select() {
    return super.getSelect();
  }

  /**
   * Writes through the superclass setter after onMutation.
   */
  @Override
  public FnbSortItemModel_ select(boolean select) {
    onMutation();
    super.setSelect(select);
    return this;
  }

  /**
   * These overrides only delegate and return this with the narrower type; they skip onMutation.
   */
  @Override
  public FnbSortItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbSortItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbSortItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbSortItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbSortItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * The listener is called before the base class handles the change.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      FnbSortItemModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbSortItemModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The listener runs first and the hash check last, so a mutation made inside the bound listener
   * is caught too.
   */
  @Override
  public void handlePostBind(final FnbSortItemModel.Holder object,
      final int position_epoxyGeneratedModel) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position_epoxyGeneratedModel);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  /**
   * The base unbind comes before the unbound listener.
   */
  @Override
  public void unbind(FnbSortItemModel.Holder object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Every id overload forwards its keys to EpoxyModel and returns this for chaining.
   */
  @Override
  public FnbSortItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbSortItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbSortItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbSortItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbSortItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbSortItemModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  /**
   * Nulls every listener, the entity and the click function, sets select to false without
   * onMutation, and then calls super.reset.
   */
  @Override
  public FnbSortItemModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    entity = null;
    super.setItemClickFun(null);
    super.setSelect(false);
    super.reset();
    return this;
  }
}
