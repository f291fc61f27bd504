/*
 * Builds and tracks one Epoxy list item for a cash voucher entry. Callers chain setters such as
 * fnbPackageItemBean, showNeedsTags and itemClickListener, and each of these calls onMutation
 * before writing the parent's state; addTo then registers the model with an EpoxyController.
 * equals and hashCode cover the package bean and the three flags by value, but each listener only
 * by whether it is set, and the bind hooks check that this hash has not changed since the model
 * was added. Optional bound, unbound and visibility listeners are kept in public fields here and
 * called around the parent's own lifecycle methods, and reset clears all of them together with the
 * attributes.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;

public class FnbEventDetailsCashVoucherItemModel_ extends FnbEventDetailsCashVoucherItemModel
    implements GeneratedModel<FnbEventDetailsCashVoucherItemModel.Holder>, FnbEventDetailsCashVoucherItemModelBuilder {
  /**
   * Each of these four listener fields stays null until onBind, onUnbind, onVisibilityStateChanged
   * or onVisibilityChanged sets it, and null means the matching hook runs only the parent's
   * behaviour.
   */
  public OnModelBoundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  public FnbEventDetailsCashVoucherItemModel_() {
    super();
  }

  /**
   * Register this model with the given {@link EpoxyController}.
   *
   * <p>Calling this method is necessary in order for the model to be added to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent registration runs first, then addWithDebugValidation records the model's current
    // state, which handlePreBind and handlePostBind later compare against to detect changes after
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and every call returns a new, empty Holder.
    return new FnbEventDetailsCashVoucherItemModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only this model type can be equal, so a plain FnbEventDetailsCashVoucherItemModel is
    // rejected before super.equals compares the base model state.
    if (!(o instanceof FnbEventDetailsCashVoucherItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbEventDetailsCashVoucherItemModel_ that = (FnbEventDetailsCashVoucherItemModel_) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listeners of the same kind still count as equal.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The bean is compared with its own equals; two null beans match, while a null bean and a
    // non-null bean do not.
    if (getFnbPackageItemBean() != null ? !getFnbPackageItemBean().equals(that.getFnbPackageItemBean()) : that.getFnbPackageItemBean() != null) {
      return false;
    }
    if (getShowNeedsTags() != that.getShowNeedsTags()) {
      return false;
    }
    if (getShowAvailableTag() != that.getShowAvailableTag()) {
      return false;
    }
    if (getShowMarketPrice() != that.getShowMarketPrice()) {
      return false;
    }
    // Like the lifecycle listeners, the click listener counts only by presence, so the wrapper
    // that itemClickListener creates never changes equality.
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value into the hash in the same order equals checks them, multiplying by 31 at
    // each step, and a listener adds 1 if set and 0 if not, so equal models hash equally. Worked
    // example: two models that differ only in showMarketPrice differ by 31, because the flag adds
    // 1 and the one later step multiplies by 31. Overflow simply wraps the int.
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getFnbPackageItemBean() != null ? getFnbPackageItemBean().hashCode() : 0);
    result = 31 * result + (getShowNeedsTags() ? 1 : 0);
    result = 31 * result + (getShowAvailableTag() ? 1 : 0);
    result = 31 * result + (getShowMarketPrice() ? 1 : 0);
    result = 31 * result + (getItemClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The parent's toString is appended after the closing brace, so the base model details follow
    // the attribute list.
    return "FnbEventDetailsCashVoucherItemModel_{"
        + "fnbPackageItemBean=" + getFnbPackageItemBean()
        + ", showNeedsTags=" + getShowNeedsTags()
        + ", showAvailableTag=" + getShowAvailableTag()
        + ", showMarketPrice=" + getShowMarketPrice()
        + ", itemClickListener=" + getItemClickListener()
        + "}"
        + super.toString();
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ fnbPackageItemBean(
      @Nullable FnbPackageInfoBean.FnbPackageItemBean fnbPackageItemBean) {
    // onMutation runs before the write so that Epoxy can refuse a change to a model that is
    // already added to a controller, and every other attribute and listener setter here follows
    // the same order.
    onMutation();
    super.setFnbPackageItemBean(fnbPackageItemBean);
    return this;
  }

  @Override
  public void handlePostBind(FnbEventDetailsCashVoucherItemModel.Holder holder, int position) {
    // The bound listener runs after the parent bind. The validation runs after the listener, so a
    // listener that changes the model during bind is also caught.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      FnbEventDetailsCashVoucherItemModel.Holder object, final int position) {
    // Runs before binding and checks that the state recorded in addTo still matches, catching
    // changes made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ hide() {
    // This method, show, layout, spanSizeOverride and the id overloads only forward to the parent
    // and return this, so chained calls keep this subclass's type.
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ onBind(
      OnModelBoundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ reset() {
    // Clears the four lifecycle listeners and sets every attribute to null or false, then lets
    // super.reset restore the base model state, so a reused model keeps none of its earlier
    // values.
    this.boundListener_epoxyGeneratedModel = null;
    this.unboundListener_epoxyGeneratedModel = null;
    this.visibilityStateChangedListener_epoxyGeneratedModel = null;
    this.visibilityChangedListener_epoxyGeneratedModel = null;
    super.setFnbPackageItemBean(null);
    super.setShowNeedsTags(false);
    super.setShowAvailableTag(false);
    super.setShowMarketPrice(false);
    super.setItemClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ showAvailableTag(boolean showAvailableTag) {
    onMutation();
    super.setShowAvailableTag(showAvailableTag);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ showMarketPrice(boolean showMarketPrice) {
    onMutation();
    super.setShowMarketPrice(showMarketPrice);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ showNeedsTags(boolean showNeedsTags) {
    onMutation();
    super.setShowNeedsTags(showNeedsTags);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ itemClickListener(
      @Nullable OnModelClickListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener) {
    onMutation();
    // A null listener clears the click field directly. A non-null one is wrapped in
    // WrappedEpoxyModelClickListener, which adapts the model-aware callback to the
    // View.OnClickListener the parent stores. This overload and the View.OnClickListener one write
    // the same field, so the last call wins.
    if (listener == null) {
      super.setItemClickListener(null);
    } else {
      super.setItemClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(FnbEventDetailsCashVoucherItemModel.Holder holder) {
    // The parent's unbind work runs first, and the unbound listener is told afterwards.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public FnbPackageInfoBean.FnbPackageItemBean fnbPackageItemBean() {
    // Reads back the parent's bean without calling onMutation. The showAvailableTag,
    // showMarketPrice, showNeedsTags and itemClickListener getters below work the same way beside
    // their same-named setters.
    return super.getFnbPackageItemBean();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailsCashVoucherItemModel.Holder object) {
    // The custom listener is called before the parent's handler, the reverse of the order in
    // unbind; onVisibilityStateChanged below uses the same order.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FnbEventDetailsCashVoucherItemModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public boolean showAvailableTag() {
    return super.getShowAvailableTag();
  }

  public boolean showMarketPrice() {
    return super.getShowMarketPrice();
  }

  public boolean showNeedsTags() {
    return super.getShowNeedsTags();
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ itemClickListener(
      @Nullable View.OnClickListener itemClickListener) {
    onMutation();
    // Stores the listener as given, without wrapping, and replaces whatever the model-aware
    // overload set.
    super.setItemClickListener(itemClickListener);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener) {
    onMutation();
    // Setting a visibility listener changes equals and hashCode only when the field goes from null
    // to non-null or back.
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Nullable
  public View.OnClickListener itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsCashVoucherItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
