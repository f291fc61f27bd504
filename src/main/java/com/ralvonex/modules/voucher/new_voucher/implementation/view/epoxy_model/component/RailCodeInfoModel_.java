/*
 * Describes one rail-code info row in an Epoxy list, built from a single
 * VoucherRedeem2Result.RailCodeGroup plus a shadow flag, a background color and four optional
 * listeners. The fluent setters return this model for chaining. addTo records the model's state,
 * and the pre-bind and post-bind hooks compare against it. The bind, unbind and visibility
 * callbacks forward to any listener that is set. equals, hashCode and reset each cover the same
 * set of fields.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherRedeem2Result;

public class RailCodeInfoModel_ extends RailCodeInfoModel implements GeneratedModel<RailCodeInfoModel.ViewHolder>, RailCodeInfoModelBuilder {
  /**
   * Listener slots, null until set through the matching on-method; every call site checks for null
   * first.
   */
  public OnModelBoundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelBound_epoxyGeneratedModel;
  public OnModelUnboundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelUnbound_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityStateChanged_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityChanged_epoxyGeneratedModel;

  /**
   * After the parent adds the model, its state is recorded for the later bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * onMutation precedes the write; the group is stored directly in the inherited field and read
   * back as is by the getter below.
   */
  @Override
  public RailCodeInfoModel_ codeGroup(@NonNull VoucherRedeem2Result.RailCodeGroup codeGroup) {
    onMutation();
    this.codeGroup = codeGroup;
    return this;
  }

  @NonNull
  public VoucherRedeem2Result.RailCodeGroup codeGroup() {
    return codeGroup;
  }

  /**
   * The shadow flag and the color use the parent's setters and getters instead of field access.
   */
  @Override
  public RailCodeInfoModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public RailCodeInfoModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  /**
   * Ignores the parent view and always returns a fresh holder.
   */
  @Override
  public RailCodeInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    return new RailCodeInfoModel.ViewHolder();
  }

  /**
   * Reports the message if any setter ran between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, RailCodeInfoModel.ViewHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calls the bound listener, then rechecks the state, so a change made inside the listener or the
   * bind is reported.
   */
  @Override
  public void handlePostBind(final RailCodeInfoModel.ViewHolder object, int position) {
    if (onModelBound_epoxyGeneratedModel != null) {
      onModelBound_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The unbound listener is notified only after the parent's unbind returns.
   */
  @Override
  public void unbind(final RailCodeInfoModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnbound_epoxyGeneratedModel != null) {
      onModelUnbound_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final RailCodeInfoModel.ViewHolder object) {
    if (onModelVisibilityChanged_epoxyGeneratedModel != null) {
      onModelVisibilityChanged_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The listener sees the new state before the parent handles it, the same order as
   * onVisibilityChanged above.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final RailCodeInfoModel.ViewHolder object) {
    if (onModelVisibilityStateChanged_epoxyGeneratedModel != null) {
      onModelVisibilityStateChanged_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * These overloads only forward to the parent and return this typed model for chaining.
   */
  @Override
  public RailCodeInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RailCodeInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RailCodeInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RailCodeInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RailCodeInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RailCodeInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RailCodeInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RailCodeInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RailCodeInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RailCodeInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RailCodeInfoModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Stores the listener after onMutation, since its presence affects equals and hashCode.
   */
  @Override
  public RailCodeInfoModel_ onBind(
      OnModelBoundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelBound) {
    onMutation();
    this.onModelBound_epoxyGeneratedModel = onModelBound;
    return this;
  }

  @Override
  public RailCodeInfoModel_ onUnbind(
      OnModelUnboundListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelUnbound) {
    onMutation();
    this.onModelUnbound_epoxyGeneratedModel = onModelUnbound;
    return this;
  }

  @Override
  public RailCodeInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChanged_epoxyGeneratedModel = onModelVisibilityStateChanged;
    return this;
  }

  @Override
  public RailCodeInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RailCodeInfoModel_, RailCodeInfoModel.ViewHolder> onModelVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChanged_epoxyGeneratedModel = onModelVisibilityChanged;
    return this;
  }

  /**
   * Restores defaults: null listeners, null codeGroup, shadow off and no color, followed by the
   * parent's reset.
   */
  @Override
  public RailCodeInfoModel_ reset() {
    onModelBound_epoxyGeneratedModel = null;
    onModelUnbound_epoxyGeneratedModel = null;
    onModelVisibilityStateChanged_epoxyGeneratedModel = null;
    onModelVisibilityChanged_epoxyGeneratedModel = null;
    this.codeGroup = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  /**
   * Parent state is compared first, then listener presence, then codeGroup, the shadow flag and
   * the color.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RailCodeInfoModel_)) return false;
    if (!super.equals(o)) return false;
    RailCodeInfoModel_ that = (RailCodeInfoModel_) o;
    if ((onModelBound_epoxyGeneratedModel == null) != (that.onModelBound_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnbound_epoxyGeneratedModel == null) != (that.onModelUnbound_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChanged_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChanged_epoxyGeneratedModel == null) != (that.onModelVisibilityChanged_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two null groups count as equal; otherwise RailCodeGroup's own equals decides.
    if (codeGroup != null ? !codeGroup.equals(that.codeGroup) : that.codeGroup != null) {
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

  /**
   * Seven fields are folded in with factor 31. With parent hash h and only the bound listener set,
   * the first step gives 31h+1 and the six zero steps multiply that by 31 to the sixth power,
   * giving h·31^7 + 31^6.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBound_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnbound_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChanged_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (codeGroup != null ? codeGroup.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  /**
   * Shows codeGroup, the shadow flag and the color, with no listeners, and then appends the
   * parent's text.
   */
  @Override
  public String toString() {
    return "RailCodeInfoModel_{" +
        "codeGroup=" + codeGroup +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
