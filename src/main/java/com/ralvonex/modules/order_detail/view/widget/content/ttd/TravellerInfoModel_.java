/*
 * Makes TravellerInfoModel a chainable Epoxy model that carries one
 * ParticipateNoticeResult.TravellerInfo, a bottom margin in dp and up to four lifecycle listeners.
 * Each setter calls onMutation, stores the value and returns this, so a controller can configure
 * the model before addTo registers it. equals, hashCode and toString include travellerInfo and the
 * margin, while listeners count only as set or unset. Epoxy uses these to decide on rebinding and
 * to check that the model was not changed after it was added. Lifecycle callbacks from the library
 * are forwarded to whichever listeners are set.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;

public class TravellerInfoModel_ extends TravellerInfoModel implements GeneratedModel<TravellerInfoModel.ViewHolder>, TravellerInfoModelBuilder {
  /**
   * Stays null until set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged, and each dispatch site below tests for null first.
   */
  public OnModelBoundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public TravellerInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and sets up the debug state that validateStateHasNotChangedSinceAdded
    // later compares against in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public TravellerInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    return new TravellerInfoModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TravellerInfoModel_)) return false;
    if (!super.equals(o)) return false;
    TravellerInfoModel_ that = (TravellerInfoModel_) o;
    // Only the presence of each listener is compared, so swapping one set listener for another
    // does not make the models unequal and causes no rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (travellerInfo != null ? !travellerInfo.equals(that.travellerInfo) : that.travellerInfo != null) {
      return false;
    }
    // The margin is read through the getter because the superclass holds it. Two models that
    // differ only by margin are unequal, so a margin change rebinds the row.
    if (getBottomMarginDp() != that.getBottomMarginDp()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, then travellerInfo's hash follows, and the margin is added last
    // without a multiply. Example: with the same super hash, no listeners and equal travellerInfo,
    // margins of 8 and 12 give hashes that differ by exactly 4.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (travellerInfo != null ? travellerInfo.hashCode() : 0);
    result = 31 * result + getBottomMarginDp();
    return result;
  }

  @Override
  public String toString() {
    return "TravellerInfoModel_{"
        + "travellerInfo=" + travellerInfo
        + ", bottomMarginDp=" + getBottomMarginDp()
        + "}"
        + super.toString();
  }

  @Override
  public TravellerInfoModel_ bottomMarginDp(int marginDp) {
    // The value is stored through the superclass setter after onMutation, not by a direct field
    // write.
    onMutation();
    super.setBottomMarginDp(marginDp);
    return this;
  }

  @Override
  public void handlePostBind(final TravellerInfoModel.ViewHolder object, int position) {
    // The bound listener runs before validation, so a listener that edits the model during bind is
    // reported with this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TravellerInfoModel.ViewHolder object, final int position) {
    // Checks before binding that the model still matches the state it had when addTo ran.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TravellerInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TravellerInfoModel_ onBind(
      OnModelBoundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> boundListener)
    {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = boundListener;
    return this;
  }

  @Override
  public TravellerInfoModel_ onUnbind(
      OnModelUnboundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> unboundListener)
    {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = unboundListener;
    return this;
  }

  @Override
  public TravellerInfoModel_ reset() {
    // Restores new-instance values: the listeners and travellerInfo become null and the margin 0,
    // then super.reset clears the base state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.travellerInfo = null;
    super.setBottomMarginDp(0);
    super.reset();
    return this;
  }

  @Override
  public TravellerInfoModel_ travellerInfo(
      @NonNull ParticipateNoticeResult.TravellerInfo travellerInfo) {
    // As in the other setters, onMutation comes before the write, so the library can flag changes
    // to a model already added to a controller.
    onMutation();
    this.travellerInfo = travellerInfo;
    return this;
  }

  @Override
  public TravellerInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TravellerInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TravellerInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(TravellerInfoModel.ViewHolder object) {
    // The superclass handles the holder first, and only then is the unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public int bottomMarginDp() {
    // Reads the margin held by the superclass. The name matches the builder style of
    // bottomMarginDp(int).
    return super.getBottomMarginDp();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, TravellerInfoModel.ViewHolder object) {
    // In both visibility callbacks the listener runs first and the superclass second.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      TravellerInfoModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TravellerInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @NonNull
  public ParticipateNoticeResult.TravellerInfo travellerInfo() {
    // Null before travellerInfo(...) is called or after reset.
    return travellerInfo;
  }

  @Override
  public TravellerInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onVisibilityChanged)
    {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public TravellerInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onVisibilityStateChanged)
    {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public TravellerInfoModel_ id(long id) {
    // Every id overload forwards to the base model and returns the TravellerInfoModel_ type, so
    // chaining can continue with the setters.
    super.id(id);
    return this;
  }

  @Override
  public TravellerInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TravellerInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TravellerInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TravellerInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TravellerInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
