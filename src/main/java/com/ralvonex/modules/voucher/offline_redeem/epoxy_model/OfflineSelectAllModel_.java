/*
 * Concrete, chainable select-all row model that extends OfflineSelectAllModel. It holds the
 * selection parameters, an OfflineRedeemEvent listener and four optional lifecycle and visibility
 * callbacks. Setters call onMutation() before changing state, so the base class can object to
 * edits made after the model was added. addTo records the model's state, and handlePreBind and
 * handlePostBind check that it is unchanged. offlineSelectParam is compared by value in equals and
 * hashCode, while the listener and the callbacks count only by whether they are set, so a new
 * parameter value is a change but a new listener instance is not.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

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
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent;
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineSelectParam;

public class OfflineSelectAllModel_ extends OfflineSelectAllModel
		implements GeneratedModel<OfflineSelectAllModel.ViewHolder>, OfflineSelectAllModelBuilder {
	  /**
	   * Called after each bind with this model, the holder and the adapter position; null skips
	   * it.
	   */
	  public OnModelBoundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
	  /**
	   * Called after the base unbind has run.
	   */
	  public OnModelUnboundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
	  public OnModelVisibilityStateChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	  public OnModelVisibilityChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	  @Override
	  public void handlePreBind(final EpoxyViewHolder holder, final OfflineSelectAllModel.ViewHolder object, final int position) {
	    // Fails the check if a setter ran after addTo recorded the state but before this bind.
	    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	  }

	  @Override
	  public void handlePostBind(final OfflineSelectAllModel.ViewHolder object, int position) {
	    // The listener runs before validation, so a change made inside the listener is reported by
	    // the check that follows.
	    if (onModelBoundListener_epoxyGeneratedModel != null) {
	      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
	    }
	    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	  }

	  @Override
	  public void unbind(OfflineSelectAllModel.ViewHolder object) {
	    super.unbind(object);
	    if (onModelUnboundListener_epoxyGeneratedModel != null) {
	      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
	    }
	  }

	  @Override
	  public OfflineSelectAllModel_ onBind(
	      OnModelBoundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelBoundListener) {
	    onMutation();
	    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ onUnbind(
	      OnModelUnboundListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelUnboundListener) {
	    onMutation();
	    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ onVisibilityStateChanged(
	      OnModelVisibilityStateChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityStateChangedListener) {
	    onMutation();
	    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ onVisibilityChanged(
	      OnModelVisibilityChangedListener<OfflineSelectAllModel_, OfflineSelectAllModel.ViewHolder> onModelVisibilityChangedListener) {
	    onMutation();
	    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
	    return this;
	  }

	  @Override
	  public void onVisibilityStateChanged(int visibilityState, OfflineSelectAllModel.ViewHolder object) {
	    // The callback runs first and then the base handler, so the callback observes each state
	    // change before OfflineSelectAllModel does.
	    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
	      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
	    }
	    super.onVisibilityStateChanged(visibilityState, object);
	  }

	  @Override
	  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	      int visibleHeight, int visibleWidth, OfflineSelectAllModel.ViewHolder object) {
	    // The same order applies to the callback that receives percentage and pixel visibility.
	    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
	      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
	    }
	    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	  }

	  @Override
	  public OfflineSelectAllModel_ offlineSelectParam(@NonNull OfflineSelectParam offlineSelectParam) {
	    onMutation();
	    // Writes the inherited field directly. The assignment stores the reference, so the
	    // caller's object becomes the model's state and is what equals compares.
	    this.offlineSelectParam = offlineSelectParam;
	    return this;
	  }

	  @NonNull
	  public OfflineSelectParam offlineSelectParam() {
	    return offlineSelectParam;
	  }

	  @Override
	  public OfflineSelectAllModel_ layout(@LayoutRes int layoutRes) {
	    super.layout(layoutRes);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ spanSizeOverride(
	      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
	    super.spanSizeOverride(spanSizeCallback);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(long id) {
	    super.id(id);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(@Nullable Number... ids) {
	    super.id(ids);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(long id1, long id2) {
	    super.id(id1, id2);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(@Nullable CharSequence key) {
	    super.id(key);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
	    super.id(key, otherKeys);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ id(@Nullable CharSequence key1, long id2) {
	    super.id(key1, id2);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ hide() {
	    super.hide();
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ show() {
	    super.show();
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ show(boolean show) {
	    super.show(show);
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel.ViewHolder createNewHolder(ViewParent parent) {
	    return new OfflineSelectAllModel.ViewHolder();
	  }

	  @Override
	  public OfflineSelectAllModel_ reset() {
	    onModelBoundListener_epoxyGeneratedModel = null;
	    onModelUnboundListener_epoxyGeneratedModel = null;
	    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
	    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
	    // Clears this class's own fields before the base reset, including the selection parameters
	    // and the listener held by the base class.
	    offlineSelectParam = null;
	    super.setListener(null);
	    super.reset();
	    return this;
	  }

	  @Override
	  public OfflineSelectAllModel_ listener(@Nullable OfflineRedeemEvent listener) {
	    onMutation();
	    // Stored through the base setter and read back through getListener().
	    super.setListener(listener);
	    return this;
	  }

	  @Nullable
	  public OfflineRedeemEvent listener() {
	    return super.getListener();
	  }

	  @Override
	  public void addTo(EpoxyController controller) {
	    // Base registration comes first, so the model is attached before its state is recorded for
	    // the bind checks.
	    super.addTo(controller);
	    addWithDebugValidation(controller);
	  }

	  @Override
	  public boolean equals(Object o) {
	    if (o == this) return true;

	    if (!(o instanceof OfflineSelectAllModel_)) {
	      return false;
	    }

	    if (!super.equals(o)) return false;
	    OfflineSelectAllModel_ that = (OfflineSelectAllModel_) o;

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
	    // Null-safe value comparison: two null params are equal, one null and one set are not, and
	    // otherwise OfflineSelectParam.equals decides.
	    if (offlineSelectParam != null ? !offlineSelectParam.equals(that.offlineSelectParam) : that.offlineSelectParam != null) {
	      return false;
	    }
	    // The listener is checked by presence only, as the callbacks above are.
	    if ((getListener() == null) != (that.getListener() == null)) {
	      return false;
	    }
	    return true;
	  }

	  @Override
	  public int hashCode() {
	    // Uses the same folding with multiplier 31. The param adds its own hashCode, or 0 when
	    // null, and the listener adds 1 if set. For example, base hash h, no callbacks, param hash
	    // p and a listener set give 31^6*h + 31*p + 1.
	    int result = super.hashCode();
	    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (offlineSelectParam != null ? offlineSelectParam.hashCode() : 0);
	    result = 31 * result + (getListener() != null ? 1 : 0);
	    return result;
	  }

	  @Override
	  public String toString() {
	    // Unlike equals, this prints the listener itself through its own toString.
	    return "OfflineSelectAllModel_{" +
	        "offlineSelectParam=" + offlineSelectParam +
	        ", listener=" + getListener() +
	        "}" + super.toString();
	  }
}
