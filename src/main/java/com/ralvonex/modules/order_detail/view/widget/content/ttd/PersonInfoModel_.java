/*
 * Wraps PersonInfoModel as a chainable Epoxy model that holds one ParticipateNoticeResult.Content
 * and up to four lifecycle listeners. Each setter calls onMutation, writes its field and returns
 * this, so a controller can configure the model in one chain before addTo registers it. equals and
 * hashCode cover personInfo but record only whether each listener is set. Epoxy relies on them to
 * decide when to rebind and to check that the model was not edited after being added. Bind, unbind
 * and visibility callbacks from the library are passed on to whichever listeners are present.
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

public class PersonInfoModel_ extends PersonInfoModel implements GeneratedModel<PersonInfoModel.ViewHolder>, PersonInfoModelBuilder {
  /**
   * Each listener stays null until its builder method sets it, and every dispatch site below
   * checks for null first, so an unset listener is skipped.
   */
  public OnModelBoundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PersonInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and registers the model for the library's debug validation, which the
    // checks in handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public PersonInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is unused, and each call returns a fresh holder.
    return new PersonInfoModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PersonInfoModel_)) return false;
    if (!super.equals(o)) return false;
    PersonInfoModel_ that = (PersonInfoModel_) o;
    // Listeners are compared only by whether they are set, not by identity, so replacing one
    // non-null listener with another leaves the models equal and causes no rebind on its own.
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
    // personInfo is compared with its own equals, and two null values count as equal.
    if (personInfo != null ? !personInfo.equals(that.personInfo) : that.personInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 or 0 before the next multiply by 31. Example: two models with
    // the same super hash and personInfo, where only one has a bound listener, differ by 31^4 =
    // 923521 (modulo int overflow), because that 1 is multiplied by 31 four more times.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (personInfo != null ? personInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only personInfo is printed, ahead of the superclass text, and the listeners are left out.
    return "PersonInfoModel_{"
        + "personInfo=" + personInfo
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final PersonInfoModel.ViewHolder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model during bind
    // is reported by validateStateHasNotChangedSinceAdded with this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PersonInfoModel.ViewHolder object, final int position) {
    // Catches edits made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PersonInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PersonInfoModel_ onBind(
      OnModelBoundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> boundListener)
    {
    // onMutation comes before the write so the library can flag changes to a model already added
    // to a controller. onUnbind, personInfo and both visibility setters follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = boundListener;
    return this;
  }

  @Override
  public PersonInfoModel_ onUnbind(
      OnModelUnboundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> unboundListener)
    {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = unboundListener;
    return this;
  }

  @Override
  public PersonInfoModel_ personInfo(@NonNull ParticipateNoticeResult.Content personInfo) {
    onMutation();
    // The stored content feeds equals, hashCode and toString, so a different value makes the model
    // unequal and leads to a rebind.
    this.personInfo = personInfo;
    return this;
  }

  @Override
  public PersonInfoModel_ reset() {
    // Returns the model to new-instance values: all four listeners and personInfo become null,
    // then super.reset clears the base fields.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.personInfo = null;
    super.reset();
    return this;
  }

  @Override
  public PersonInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PersonInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PersonInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(PersonInfoModel.ViewHolder object) {
    super.unbind(object);
    // Here the superclass runs first and the listener is told afterwards, the reverse of the two
    // visibility callbacks, where the listener goes first.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, PersonInfoModel.ViewHolder object) {
    // The listener receives the visibility values before super.onVisibilityChanged handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PersonInfoModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @NonNull
  public ParticipateNoticeResult.Content personInfo() {
    // Returns the field as stored, which is null after reset or before personInfo(...) has been
    // called.
    return personInfo;
  }

  @Override
  public PersonInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PersonInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onVisibilityChanged)
    {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public PersonInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onVisibilityStateChanged)
    {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public PersonInfoModel_ id(long id) {
    // Every id overload delegates to the base model and returns this typed as PersonInfoModel_, so
    // chaining can continue with the setters above.
    super.id(id);
    return this;
  }

  @Override
  public PersonInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PersonInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PersonInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PersonInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public PersonInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
