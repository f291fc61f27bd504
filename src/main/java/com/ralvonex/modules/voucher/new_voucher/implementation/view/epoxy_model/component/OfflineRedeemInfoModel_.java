/*
 * Wraps OfflineRedeemInfoModel as the chainable Epoxy model behind OfflineRedeemInfoModelBuilder.
 * The data lives in the superclass: redeemItemList and language are written directly as fields,
 * while viewRedeemClick, hasShadow and backgroundColor go through superclass setters, and the four
 * lifecycle listeners are held here. Every content and listener setter calls onMutation before
 * writing, and addTo registers the model for debug validation. handlePreBind and handlePostBind
 * then confirm the state is unchanged around the bind, firing the bind listener in between. equals
 * and hashCode decide rebinds during diffing, comparing data by value but callbacks only by
 * presence.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OfflineRedeemInfoModel_ extends OfflineRedeemInfoModel implements GeneratedModel<OfflineRedeemInfoModel.ViewHolder>, OfflineRedeemInfoModelBuilder {
  /**
   * Optional callbacks, where null means none. They affect equality only through whether each one
   * is set.
   */
  public OnModelBoundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registration happens after the add, so the validation baseline is the state at the moment of
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OfflineRedeemInfoModel_)) return false;
    if (!super.equals(o)) return false;
    OfflineRedeemInfoModel_ that = (OfflineRedeemInfoModel_) o;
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
    // List.equals compares element by element in order, relying on RedeemItem.equals, so the same
    // items in a different order make the models differ.
    if (redeemItemList != null ? !redeemItemList.equals(that.redeemItemList) : that.redeemItemList != null) {
      return false;
    }
    // The click callback counts only as present or absent, so replacing one lambda with another
    // never triggers a rebind by itself.
    if ((getViewRedeemClick() == null) != (that.getViewRedeemClick() == null)) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The list's content hash enters the result, so changing the list's items changes the model's
    // hash even without any setter call.
    result = 31 * result + (redeemItemList != null ? redeemItemList.hashCode() : 0);
    result = 31 * result + (getViewRedeemClick() != null ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public OfflineRedeemInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    return new OfflineRedeemInfoModel.ViewHolder();
  }

  @Override
  public String toString() {
    // The listeners and the click callback are omitted, and the base model's text is appended
    // after the brace.
    return "OfflineRedeemInfoModel_{"
        + "redeemItemList=" + redeemItemList
        + ", language=" + language
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public OfflineRedeemInfoModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public void handlePostBind(final OfflineRedeemInfoModel.ViewHolder holder,
      final int position) {
    // The listener fires before the check, so a listener that mutates this model is reported as a
    // change during the bind.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final OfflineRedeemInfoModel.ViewHolder object,
      final int position) {
    // This compares the current state with the state registered in addTo and reports any change
    // made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OfflineRedeemInfoModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ language(@NonNull String language) {
    onMutation();
    // The field is written directly, not through a superclass setter, after onMutation has had its
    // chance to reject the change.
    this.language = language;
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ onBind(
      OnModelBoundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ onUnbind(
      OnModelUnboundListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ redeemItemList(
      @NonNull List<VoucherCodeBean.RedeemItem> redeemItemList) {
    onMutation();
    // The list is stored by reference, so its contents must stay unchanged once the model is
    // added: they feed hashCode, and the pre-bind check would see the difference.
    this.redeemItemList = redeemItemList;
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    // Every field, including the direct fields redeemItemList and language, is cleared before
    // super.reset restores the base Epoxy defaults. No onMutation call is made here.
    this.redeemItemList = null;
    super.setViewRedeemClick(null);
    this.language = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ viewRedeemClick(@Nullable Function0<Unit> viewRedeemClick) {
    onMutation();
    super.setViewRedeemClick(viewRedeemClick);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(OfflineRedeemInfoModel.ViewHolder holder) {
    // The base unbind runs before the unbind listener is notified with the same holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public @Nullable String backgroundColor() {
    return super.getBackgroundColor();
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  /**
   * This returns the field exactly as last set by language(String) or cleared by reset.
   */
  public @NonNull String language() {
    return language;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, OfflineRedeemInfoModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    // The listener is notified first, and the base model then receives the same values in its own
    // argument order.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OfflineRedeemInfoModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * This reads back the same list instance that was passed to redeemItemList.
   */
  public @NonNull List<VoucherCodeBean.RedeemItem> redeemItemList() {
    return redeemItemList;
  }

  @Override
  public OfflineRedeemInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * This returns the callback held by the superclass, or null if none was set.
   */
  public @Nullable Function0<Unit> viewRedeemClick() {
    return super.getViewRedeemClick();
  }

  @Override
  public OfflineRedeemInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener)
      {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineRedeemInfoModel_, OfflineRedeemInfoModel.ViewHolder> listener)
      {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The id overloads delegate to EpoxyModel.id and return this typed as OfflineRedeemInfoModel_
   * for chaining.
   */
  @Override
  public OfflineRedeemInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OfflineRedeemInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
