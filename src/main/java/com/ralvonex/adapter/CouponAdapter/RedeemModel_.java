/*
 * Describes one redeem row for an Epoxy list and adds listener hooks, chained setters and state
 * checks on top of RedeemModel. Each setter first calls onMutation() and then stores its value.
 * The bind, unbind and visibility callbacks forward to any listener that is set. After addTo, the
 * model's state is checked again before and after binding, so it must not be changed once it is in
 * a controller. equals and hashCode compare defaultCode by value but the listeners and mRedeemItf
 * only by whether they are set, and Epoxy uses them to decide if a row changed.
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

public class RedeemModel_ extends RedeemModel
    implements GeneratedModel<RedeemModel.RedeemHolder>, RedeemModelBuilder {
  /**
   * Each of the four listener fields starts null and is only called when non-null; reset() clears
   * all of them.
   */
  private OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Calls super.addTo first and then addWithDebugValidation, which pairs with the
    // validateStateHasNotChangedSinceAdded checks in the two bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RedeemModel.RedeemHolder object, final int position) {
    // Runs before bind, so a setter called on this model after addTo and before binding is
    // reported here with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RedeemModel.RedeemHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model during
    // binding is caught as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RedeemModel_ onBind(
      OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelBoundListener) {
    // Every setter calls onMutation() before it writes, so Epoxy can run its check against
    // changing a model after it was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(RedeemModel.RedeemHolder object) {
    // The superclass unbind runs first, and only then the unbound listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RedeemModel_ onUnbind(
      OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RedeemModel.RedeemHolder object) {
    // The listener gets the model, holder and state before the superclass handles the same change;
    // the overload below only stores the listener.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RedeemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RedeemModel.RedeemHolder object) {
    // Passes both the percentages and the pixel sizes through unchanged, then defers to the
    // superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RedeemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public RedeemModel_ mRedeemItf(RedeemModel.RedeemItf mRedeemItf) {
    onMutation();
    this.mRedeemItf = mRedeemItf;
    return this;
  }

  public RedeemModel.RedeemItf mRedeemItf() {
    return mRedeemItf;
  }

  @Override
  public RedeemModel_ defaultCode(String defaultCode) {
    onMutation();
    this.defaultCode = defaultCode;
    return this;
  }

  public String defaultCode() {
    return defaultCode;
  }

  @Override
  public RedeemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RedeemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RedeemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RedeemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RedeemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RedeemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RedeemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RedeemModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mRedeemItf = null;
    this.defaultCode = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RedeemModel_)) {
      return false;
    }
    // Returns early if the EpoxyModel fields differ; only after that are this class's fields
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    RedeemModel_ that = (RedeemModel_) o;
    // Compares the listeners only by whether each one is set: two models holding different
    // non-null listeners are still equal.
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
    if ((mRedeemItf == null) != (that.mRedeemItf == null)) {
      return false;
    }
    // defaultCode uses a null-safe String.equals, so two null codes match but a null and an empty
    // string do not.
    if (defaultCode != null ? !defaultCode.equals(that.defaultCode) : that.defaultCode != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners or callback set, the five flag lines leave 31^5·h (h is the superclass
    // hash), and the last line gives 31^6·h plus defaultCode's hash, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mRedeemItf != null ? 1 : 0);
    result = 31 * result + (defaultCode != null ? defaultCode.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints mRedeemItf and defaultCode but no listeners, followed by the superclass string.
    StringBuilder builder = new StringBuilder();
    builder.append("RedeemModel_{");
    builder.append("mRedeemItf=").append(mRedeemItf);
    builder.append(", ");
    builder.append("defaultCode=").append(defaultCode);
    builder.append("}").append(super.toString());
    return builder.toString();
  }
}
