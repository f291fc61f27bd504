/*
 * Concrete Epoxy model for the voucher activity-title row: it extends VoucherActivityTitleModel,
 * stores the title data, language, click callback, shadow flag, background colour and four
 * optional lifecycle listeners, and exposes them through chained setters and plain getters. Each
 * setter calls onMutation before writing, and addTo records the model's state when it joins a
 * controller. handlePreBind and handlePostBind then compare the current hashCode with that record
 * and fail if the model changed after being added. For this reason equals and hashCode cover every
 * bound field, and they look only at whether each listener is present.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ActivityTitleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements both GeneratedModel, which supplies the bind hooks Epoxy calls, and the builder
 * interface, whose return types are narrowed here to this class.
 */
public class VoucherActivityTitleModel_ extends VoucherActivityTitleModel implements GeneratedModel<VoucherActivityTitleModel.ViewHolder>, VoucherActivityTitleModelBuilder {
  /**
   * Optional callbacks set through the builder; each stays null unless a caller sets it, and reset
   * clears all four.
   */
  public OnModelBoundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> boundListener;
  public OnModelUnboundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> visibilityChangedListener;

  public VoucherActivityTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first; addWithDebugValidation then stores the state that the
    // later bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Two models are equal only if every displayed value matches. Epoxy relies on this to decide
   * whether a row must be rebound after a rebuild.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VoucherActivityTitleModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VoucherActivityTitleModel_ that = (VoucherActivityTitleModel_) o;
    // Listeners are compared only by presence. A fresh lambda built for the same slot on each
    // rebuild therefore does not make the models differ.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (mTitleResult != null ? !mTitleResult.equals(that.mTitleResult) : that.mTitleResult != null) {
      return false;
    }
    // The click callback is likewise compared by presence, not identity.
    if ((getPackageDetailClick() == null) != (that.getPackageDetailClick() == null)) {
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
   * The holder is created without using the parent; its views are filled in by the superclass's
   * holder logic.
   */
  @Override
  public VoucherActivityTitleModel.ViewHolder createNewHolder(ViewParent parent) {
    return new VoucherActivityTitleModel.ViewHolder();
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds one field's contribution. Listeners
    // add 1 when set and 0 when null, so starting from 2, a set boundListener gives 31*2+1 = 63
    // and an unset one gives 62. The fields are the same as in equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (mTitleResult != null ? mTitleResult.hashCode() : 0);
    result = 31 * result + (getPackageDetailClick() != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the click callback are left out, and the superclass string is appended after
    // the closing brace.
    return "VoucherActivityTitleModel_{" +
        "language=" + language +
        ", mTitleResult=" + mTitleResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public VoucherActivityTitleModel_ backgroundColor(@Nullable String backgroundColor) {
    // onMutation comes before the write so Epoxy can flag a change made after the model was added
    // to a controller. Every state setter below follows the same pattern.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public void handlePostBind(final VoucherActivityTitleModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final VoucherActivityTitleModel.ViewHolder object, final int position) {
    // Runs before binding and fails if the model changed between addTo and this bind; the message
    // names that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VoucherActivityTitleModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ language(@NonNull String language) {
    onMutation();
    // language and mTitleResult are fields written directly, while the click callback, shadow and
    // colour go through superclass setters.
    this.language = language;
    return this;
  }

  /**
   * Plain getter paired with the chained setter of the same name.
   */
  @NonNull
  public String language() {
    return language;
  }

  @Override
  public VoucherActivityTitleModel_ mTitleResult(@NonNull ActivityTitleResult mTitleResult) {
    onMutation();
    this.mTitleResult = mTitleResult;
    return this;
  }

  @NonNull
  public ActivityTitleResult mTitleResult() {
    return mTitleResult;
  }

  @Override
  public VoucherActivityTitleModel_ onBind(
      OnModelBoundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ onUnbind(
      OnModelUnboundListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * The listener sees the visibility figures before the superclass handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherActivityTitleModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherActivityTitleModel.ViewHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Passes the callback to the superclass setter; a null value is stored the same way.
   */
  @Override
  public VoucherActivityTitleModel_ packageDetailClick(@Nullable Function0<Unit> packageDetailClick) {
    onMutation();
    super.setPackageDetailClick(packageDetailClick);
    return this;
  }

  @Nullable
  public Function0<Unit> packageDetailClick() {
    return super.getPackageDetailClick();
  }

  @Override
  public VoucherActivityTitleModel_ reset() {
    // Returns every field to its default, with null listeners and values, no shadow and no colour,
    // and only then lets the superclass reset its own state, so the model can be set up again.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    language = null;
    mTitleResult = null;
    super.setPackageDetailClick(null);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide delegate to the superclass without calling onMutation
   * here; they only narrow the return type for chaining.
   */
  @Override
  public VoucherActivityTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherActivityTitleModel_, VoucherActivityTitleModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Each id overload forwards to the matching EpoxyModel overload and returns this class for
   * chaining.
   */
  @Override
  public VoucherActivityTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherActivityTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Getter for the shadow flag, read through the superclass accessor.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public void unbind(VoucherActivityTitleModel.ViewHolder object) {
    // The superclass unbinds first, and the unbound listener is notified after that.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }
}
