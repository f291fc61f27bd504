/*
 * Concrete Epoxy model for the membership title row: it adds lifecycle listeners and state checks
 * around MembershipOrderDetailTitleModel and keeps a MembershipCustomInfoBean in an inherited
 * field. A controller configures it through chained setters, and each setter calls onMutation
 * before it writes. addTo records the model's state, and the pre-bind and post-bind hooks then
 * compare the current hashCode against that record, so a change after adding or during binding is
 * reported. equals and hashCode combine the bean with whether each listener is set. Epoxy's
 * diffing compares these values between builds.
 */
package com.ralvonex.modules.checkout_orderdetail.membership;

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
import com.ralvonex.adapter.BaseEpoxyHolder;
import com.ralvonex.modules.checkout_orderdetail.model.bean.MembershipCustomInfoBean;

/**
 * Generated file. Do not modify! 
 */
public class MembershipOrderDetailTitleModel_ extends MembershipOrderDetailTitleModel implements GeneratedModel<BaseEpoxyHolder>, MembershipOrderDetailTitleModelBuilder {
  /**
   * Optional callbacks, where null means none. Only their presence, not their identity, counts in
   * equals and hashCode.
   */
  public OnModelBoundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MembershipOrderDetailTitleModel_() {
    super();
  }

  @Override
  public BaseEpoxyHolder createNewHolder(ViewParent parent) {
    // Holders are plain BaseEpoxyHolder instances, and the parent view is not used.
    return new BaseEpoxyHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This call must follow super.addTo: it records the model's current hashCode so that later
    // checks can detect changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxyHolder object,
      final int position) {
    // Runs before binding and flags the model if its state hash differs from the one recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the bind, so any change it makes to this model is caught by the
      // check that follows.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(BaseEpoxyHolder object) {
    // The base unbind runs first, and only then is the listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears the new state before the base model handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The order is the same: the listener first, then the base handler.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @SuppressWarnings({
      "unchecked",
      "MismatchedReadAndWriteOfArray"
  })
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MembershipOrderDetailTitleModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MembershipOrderDetailTitleModel_ that = (MembershipOrderDetailTitleModel_) o;
    // Listeners count only by whether they are set, so swapping one lambda for another leaves two
    // models equal and Epoxy sees no change.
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
    // Null-safe comparison of the bean: the models match when both beans are null or when the
    // bean's equals says they are equal.
    if (membershipTitleModel != null ? !membershipTitleModel.equals(that.membershipTitleModel) : that.membershipTitleModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: take base hash h, only an onBind listener set and a null bean. The steps
    // give 31h+1, then 31(31h+1), then three more multiplications by 31 that add zeros. The result
    // is the same for any onBind listener.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (membershipTitleModel != null ? membershipTitleModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base description follows the closing brace.
    return "MembershipOrderDetailTitleModel_{"
        + "membershipTitleModel=" + membershipTitleModel
        + "}" + super.toString();
  }

  public MembershipOrderDetailTitleModel_ onBind(
      OnModelBoundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener) {
    // onMutation comes before each write so Epoxy can flag changes to a model that has already
    // been added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipOrderDetailTitleModel_ onUnbind(
      OnModelUnboundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipOrderDetailTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipOrderDetailTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ reset() {
    // Clears the listeners and the bean before the base reset, so this class's own state is empty
    // again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.membershipTitleModel = null;
    super.reset();
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ hide() {
    // Overrides like this one only narrow the return type, so chains keep the concrete model type.
    super.hide();
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @NonNull
  public MembershipCustomInfoBean membershipTitleModel() {
    // Returns the stored bean, which reset sets to null.
    return this.membershipTitleModel;
  }

  public MembershipOrderDetailTitleModel_ membershipTitleModel(
      @NonNull MembershipCustomInfoBean membershipTitleModel) {
    // Diffing uses the bean's equals and hashCode, so replacing it with an equal bean does not
    // show as a change to the row.
    onMutation();
    this.membershipTitleModel = membershipTitleModel;
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(long id) {
    // Each id overload delegates to the base id handling and returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MembershipOrderDetailTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
