/*
 * Adds listener hooks, chained setters and state checks to the unusable coupon heading model.
 * Setters call onMutation() before they write. Bind, unbind and visibility events are forwarded to
 * the listeners after the model is added to a controller. Its state is checked before and after
 * binding and must stay fixed in between. equals and hashCode compare mItemType by value and the
 * four listeners only by whether they are set.
 */
package com.ralvonex.adapter.CouponAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class UnuseableCouponTitleModel_ extends UnuseableCouponTitleModel
    implements GeneratedModel<UnuseableCouponTitleModel.UnuseableCouponTitleHolder>, UnuseableCouponTitleModelBuilder {
  /**
   * All four listener fields start null and are called only when set; reset() sets each back to
   * null.
   */
  private OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the superclass addTo and works together with the two state
    // checks in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UnuseableCouponTitleModel.UnuseableCouponTitleHolder object, final int position) {
    // Runs before bind and reports any change made through a setter between addTo and this
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UnuseableCouponTitleModel.UnuseableCouponTitleHolder object, int position) {
    // The bound listener runs first and the state check after it, so a listener that calls a
    // setter is also reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UnuseableCouponTitleModel_ onBind(
      OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelBoundListener) {
    // Each listener setter calls onMutation() before it stores the listener and returns this for
    // chaining.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    // The listener is told about the unbind only after the superclass has unbound the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UnuseableCouponTitleModel_ onUnbind(
      OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    // As in the other visibility hook, the listener is called before the superclass gets the
    // event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UnuseableCouponTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UnuseableCouponTitleModel.UnuseableCouponTitleHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UnuseableCouponTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ mItemType(int mItemType) {
    onMutation();
    this.mItemType = mItemType;
    return this;
  }

  /**
   * Plain getter for mItemType.
   */
  public int mItemType() {
    return mItemType;
  }

  @Override
  public UnuseableCouponTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public UnuseableCouponTitleModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mItemType = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UnuseableCouponTitleModel_)) {
      return false;
    }
    // Fields kept in EpoxyModel are compared first and decide the result before any field here.
    if (!super.equals(o)) {
      return false;
    }
    UnuseableCouponTitleModel_ that = (UnuseableCouponTitleModel_) o;
    // Listeners are compared only by whether each one is set, so replacing one non-null listener
    // with another keeps the models equal.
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
    // mItemType is compared by value, so changing it is a change Epoxy can see.
    if (mItemType != that.mItemType) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners set, the four flag lines give 31^4·h (h is the superclass hash), and
    // adding mItemType 1 gives 31^5·h + 1, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + mItemType;
    return result;
  }

  @Override
  public String toString() {
    // Lists only mItemType and then the superclass string; the listeners are not printed.
    StringBuilder builder = new StringBuilder();
    builder.append("UnuseableCouponTitleModel_{");
    builder.append("mItemType=").append(mItemType);
    builder.append("}").append(super.toString());
    return builder.toString();
  }
}
