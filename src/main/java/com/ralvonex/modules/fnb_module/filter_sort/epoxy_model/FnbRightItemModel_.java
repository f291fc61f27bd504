/*
 * Wraps FnbRightItemModel as an Epoxy model whose setters chain and whose equality drives list
 * diffing. A caller sets entity, itemClickFun, select and enable, plus optional lifecycle
 * listeners, and then adds the model to an EpoxyController. Every attribute setter calls
 * onMutation first, so a change to a model that is already in a controller is caught. equals and
 * hashCode compare the entity, select and enable by value, but the click function and the
 * listeners only by whether they are set. The hash recorded when the model is added is checked
 * again before and after binding, and the bind, unbind and visibility callbacks go to the stored
 * listeners when they are present.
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
 * Generated file. Do not modify! See {@link FnbRightItemModel}.
 */
public class FnbRightItemModel_ extends FnbRightItemModel implements GeneratedModel<FnbRightItemModel.Holder>, FnbRightItemModelBuilder {
  /**
   * Lifecycle listeners, each null until set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged, and set back to null by reset.
   */
  public OnModelBoundListener<FnbRightItemModel_, FnbRightItemModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbRightItemModel_, FnbRightItemModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  public FnbRightItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listener and click-function fields count only as set or unset, so two models holding different
   * non-null lambdas are equal and a rebuild that only swaps the lambda is not seen as a change.
   * entity uses its own equals, and select and enable compare by value.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbRightItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbRightItemModel_ that = (FnbRightItemModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) return false;
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (entity != null ? !entity.equals(that.entity) : that.entity != null) return false;
    if ((getItemClickFun() == null) != (that.getItemClickFun() == null)) return false;
    if (getSelect() != that.getSelect()) return false;
    if (getEnable() != that.getEnable()) return false;
    return true;
  }

  /**
   * The parent is not used, and each call returns a new, empty Holder.
   */
  @Override
  public Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  public int hashCode() {
    // Follows equals term by term so equal models give equal hashes. For example, with select true
    // and enable false and r the running value before select, the last two steps give
    // 31*(31*r+1)+0.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (entity != null ? entity.hashCode() : 0);
    result = 31 * result + (getItemClickFun() != null ? 1 : 0);
    result = 31 * result + (getSelect() ? 1 : 0);
    result = 31 * result + (getEnable() ? 1 : 0);
    return result;
  }

  public String toString() {
    // Shows only entity, select and enable before the base description; the click function and the
    // listeners are left out.
    return "FnbRightItemModel_{" +
        "entity=" + entity +
        ", select=" + getSelect() +
        ", enable=" + getEnable() +
        "}" + super.toString();
  }

  @Override
  public FnbRightItemModel_ enable(boolean enable) {
    // onMutation runs before the value is stored, so a model that is already in a controller is
    // caught before it changes.
    onMutation();
    super.setEnable(enable);
    return this;
  }

  /**
   * Getter overload, told apart from the setter only by its empty parameter list.
   */
  public boolean enable() {
    return super.getEnable();
  }

  @Override
  public FnbRightItemModel_ entity(@NonNull FnbFilterAndSortBarView.IFilterEntity entity) {
    // Assigns the field directly, unlike the other attribute setters, which go through superclass
    // setters.
    onMutation();
    this.entity = entity;
    return this;
  }

  @NonNull
  public FnbFilterAndSortBarView.IFilterEntity entity() {
    return entity;
  }

  @Override
  public FnbRightItemModel_ itemClickFun(@Nullable Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> itemClickFun) {
    onMutation();
    super.setItemClickFun(itemClickFun);
    return this;
  }

  @Nullable
  public Function1<? super FnbFilterAndSortBarView.IFilterEntity, Unit> itemClickFun() {
    return super.getItemClickFun();
  }

  @Override
  public FnbRightItemModel_ onBind(
      OnModelBoundListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbRightItemModel_ onUnbind(
      OnModelUnboundListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbRightItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbRightItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbRightItemModel_, FnbRightItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Throws through validateStateHasNotChangedSinceAdded if the hash no longer matches the one
   * recorded in addTo. This catches edits made between adding and binding; the holder arguments
   * are not used.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      FnbRightItemModel.Holder object, final int position_epoxyGeneratedModel) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position_epoxyGeneratedModel);
  }

  public boolean select() {
    return super.getSelect();
  }

  @Override
  public FnbRightItemModel_ select(boolean select) {
    onMutation();
    super.setSelect(select);
    return this;
  }

  /**
   * show, hide, layout and spanSizeOverride only delegate and narrow the return type for chaining;
   * they do not call onMutation.
   */
  @Override
  public FnbRightItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbRightItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbRightItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbRightItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbRightItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * The user listener sees each visibility change before the base class handles it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      FnbRightItemModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Same order as onVisibilityChanged: the listener runs first with the state value, then the base
   * class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbRightItemModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The bound listener runs before the hash check, so a change the listener makes to the model
   * during the bind is also reported.
   */
  @Override
  public void handlePostBind(final FnbRightItemModel.Holder object,
      final int position_epoxyGeneratedModel) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position_epoxyGeneratedModel);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position_epoxyGeneratedModel);
  }

  @Override
  public void unbind(FnbRightItemModel.Holder object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * Each id overload passes its keys straight to EpoxyModel, which builds the identity used for
   * diffing. The overload returns this so chains keep the FnbRightItemModel_ type.
   */
  @Override
  public FnbRightItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbRightItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbRightItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbRightItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbRightItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbRightItemModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public FnbRightItemModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    entity = null;
    super.setItemClickFun(null);
    super.setSelect(false);
    super.setEnable(false);
    super.reset();
    return this;
  }
}
