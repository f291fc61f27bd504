/*
 * Holds a list of award strings and an optional no-argument callback as a list row for an Epoxy
 * controller, and it builds the nested Holder as its view holder. Each setter calls onMutation
 * before it writes. The pre-bind and post-bind checks require the row's hashed state to match what
 * addTo recorded. The callback itself lives in the parent class and is reached only through
 * setListener and getListener. equals and hashCode use the list by content, but the callback and
 * the lifecycle listeners only by whether they are set. reset clears all of this state for reuse.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FnbEventDetailsMultiAwardsModel_ extends FnbEventDetailsMultiAwardsModel
    implements GeneratedModel<FnbEventDetailsMultiAwardsModel.Holder>, FnbEventDetailsMultiAwardsModelBuilder {
  /**
   * These lifecycle listeners stay null until they are set through the builder methods. A null
   * field means that lifecycle step skips the callout.
   */
  public OnModelBoundListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsModel_, FnbEventDetailsMultiAwardsModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public FnbEventDetailsMultiAwardsModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is registered with the controller first, and then the state is recorded for the
    // bind-time validation.
    addWithDebugValidation(controller);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public Holder createNewHolder(ViewParent parent) {
    // Each call makes a new Holder, and the parent view is not used.
    return new Holder();
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbEventDetailsMultiAwardsModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsMultiAwardsModel_ that = (FnbEventDetailsMultiAwardsModel_) o;
    // As with the other listeners, only presence is compared, so a new lambda instance on each
    // build does not make the row differ.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // List.equals compares element by element, so the strings and their order both matter, and two
    // null lists count as equal.
    if (awardList != null ? !awardList.equals(that.awardList) : that.awardList != null) return false;
    // The parent's callback is read through getListener and counts only by whether it is null.
    if ((getListener() == null) != (that.getListener() == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (awardList != null ? awardList.hashCode() : 0);
    // For example, if super.hashCode() is 0, nothing else is set and awardList is null, the five
    // zero steps keep the result at 0. Setting only the callback then makes the result 1.
    _result = 31 * _result + (getListener() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "FnbEventDetailsMultiAwardsModel_{" +
        "awardList=" + awardList +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object,
      final int position) {
    // Validation fails here when a hashed field, for example the content of awardList, changed
    // between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, final int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      // The bind listener runs first. The validation afterwards then catches a listener that
      // modified the model during bind.
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(long id) {
    // Like the other id overrides, this one passes the value to the base model and returns this
    // concrete type so that chaining can continue.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds) {
    super.id(key, otherIds);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ onBind(
      OnModelBoundListener<FnbEventDetailsMultiAwardsModel_, Holder> listener) {
    // Every listener setter calls onMutation before assigning, so setting a listener on a model
    // that is already added is refused.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsMultiAwardsModel_, Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsModel_, Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsModel_, Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ awardList(@NonNull List<String> awardList) {
    onMutation();
    // The list reference is kept as given, not copied. Editing the list later bypasses onMutation
    // and only shows up as a hash mismatch during the bind checks.
    this.awardList = awardList;
    return this;
  }

  @NonNull
  public List<String> awardList() {
    return awardList;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ listener(
      @Nullable Function0<Unit> listener) {
    // onMutation guards the change first, and then the callback is handed to the parent's
    // setListener.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Nullable
  public Function0<Unit> listener() {
    // The callback is read back through the parent's getter, so this model keeps no separate copy
    // of it.
    return super.getListener();
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs before the unbind listener is notified with the same holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    // The listener sees the state change before the base model processes it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The visible percentages and pixel sizes go to the listener first and then to the base
      // model, unchanged.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public FnbEventDetailsMultiAwardsModel_ reset() {
    // The four listeners, the list and the parent's callback are all cleared before super.reset,
    // so a reused instance starts empty.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    awardList = null;
    super.setListener(null);
    super.reset();
    return this;
  }
}
