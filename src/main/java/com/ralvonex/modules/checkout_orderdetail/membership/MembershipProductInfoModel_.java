/*
 * Concrete Epoxy model for a membership product-info row, holding a BenefitListItem in an
 * inherited field and wrapping MembershipProductInfoModel with lifecycle listeners and state
 * checks. Callers configure it through chained setters, and each setter calls onMutation before it
 * writes. addTo records the current state, and the pre-bind and post-bind hooks compare the
 * hashCode against that record to catch changes made after adding or during binding. equals and
 * hashCode combine the item with whether each listener is set. Epoxy compares these values when it
 * diffs one build against the next.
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
import com.ralvonex.modules.checkout_orderdetail.model.bean.BenefitListItem;

/**
 * Generated file. Do not modify! 
 */
public class MembershipProductInfoModel_ extends MembershipProductInfoModel implements GeneratedModel<MembershipProductInfoModel.Holder>, MembershipProductInfoModelBuilder {
  /**
   * Optional callbacks, where null means none. Equality and hashing see only whether each one is
   * set.
   */
  public OnModelBoundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MembershipProductInfoModel_() {
    super();
  }

  @Override
  public MembershipProductInfoModel.Holder createNewHolder(ViewParent parent) {
    // Creates the model's own nested Holder for each new view, and the parent is not used.
    return new MembershipProductInfoModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must run after super.addTo: it records the current hashCode so that later bind checks can
    // detect changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MembershipProductInfoModel.Holder object,
      final int position) {
    // Runs before binding and flags the model if its state hash no longer matches the one recorded
    // in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final MembershipProductInfoModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the bind, so any change it makes to this model is caught by the
      // check just below.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(MembershipProductInfoModel.Holder object) {
    // The base unbind runs first, and the listener is notified afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MembershipProductInfoModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears the new state before the base model handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MembershipProductInfoModel.Holder object) {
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
    if (!(o instanceof MembershipProductInfoModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MembershipProductInfoModel_ that = (MembershipProductInfoModel_) o;
    // Listeners count only by presence, so replacing one lambda with another leaves two models
    // equal and the row is not rebound for that reason.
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
    // Null-safe comparison of the item: the models match when both items are null or when
    // BenefitListItem.equals reports them equal.
    if (benefitListItem != null ? !benefitListItem.equals(that.benefitListItem) : that.benefitListItem != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: take base hash h, only onUnbind set and a null item. The steps give 31h,
    // then 31·31h+1, then three more multiplications by 31 that add zeros.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (benefitListItem != null ? benefitListItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base description follows the closing brace.
    return "MembershipProductInfoModel_{"
        + "benefitListItem=" + benefitListItem
        + "}" + super.toString();
  }

  public MembershipProductInfoModel_ onBind(
      OnModelBoundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener) {
    // onMutation precedes every write so Epoxy can flag changes to a model that is already in a
    // controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipProductInfoModel_ onUnbind(
      OnModelUnboundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipProductInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public MembershipProductInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MembershipProductInfoModel_ reset() {
    // Clears the listeners and the item before the base reset, so this class's own state is empty
    // again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.benefitListItem = null;
    super.reset();
    return this;
  }

  @Override
  public MembershipProductInfoModel_ hide() {
    // Overrides like this one only narrow the return type, so chained calls keep the concrete
    // model type.
    super.hide();
    return this;
  }

  @Override
  public MembershipProductInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MembershipProductInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @NonNull
  public BenefitListItem benefitListItem() {
    // Returns the stored item, which reset sets to null.
    return this.benefitListItem;
  }

  public MembershipProductInfoModel_ benefitListItem(
      @NonNull BenefitListItem benefitListItem) {
    onMutation();
    // Stores the item by reference, and diffing uses its equals and hashCode, so an equal
    // replacement leaves the row unchanged.
    this.benefitListItem = benefitListItem;
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(long id) {
    // Each id overload delegates to the base id handling and returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MembershipProductInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
