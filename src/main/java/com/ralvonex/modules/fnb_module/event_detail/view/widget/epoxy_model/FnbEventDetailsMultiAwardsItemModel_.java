/*
 * Holds one awards string as a list row for an Epoxy controller and wraps optional bind, unbind
 * and visibility callbacks around the base model's lifecycle. Every setter calls onMutation before
 * it writes. Both bind hooks call validateStateHasNotChangedSinceAdded, so the row must stay
 * unchanged once addTo has run. equals and hashCode cover the awards text and whether each
 * listener is set, and the controller relies on them to decide whether a row changed. reset clears
 * every field so the instance can be reused.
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
import com.ralvonex.adapter.BaseEpoxyHolder;

public class FnbEventDetailsMultiAwardsItemModel_ extends FnbEventDetailsMultiAwardsItemModel
    implements GeneratedModel<BaseEpoxyHolder>, FnbEventDetailsMultiAwardsItemModelBuilder {
  /**
   * The four listener fields are public and are null when unset. Each one is invoked only from its
   * matching lifecycle method below.
   */
  public OnModelBoundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  public FnbEventDetailsMultiAwardsItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller first. addWithDebugValidation then runs
    // the base model's checks and records its state, which handlePreBind and handlePostBind later
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public BaseEpoxyHolder createNewHolder(ViewParent parent) {
    // The parent view is not used. Each call returns a new, empty holder.
    return new BaseEpoxyHolder();
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbEventDetailsMultiAwardsItemModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsMultiAwardsItemModel_ that = (FnbEventDetailsMultiAwardsItemModel_) o;
    // Listeners are compared only by whether they are null. Replacing one non-null lambda with
    // another therefore leaves the model equal and its hash unchanged, and the row is not treated
    // as modified.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The awards text is compared by content, and two null values count as equal.
    if (awards != null ? !awards.equals(that.awards) : that.awards != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Worked example: if super.hashCode() is 0, only onBind is set and awards is null, the result
    // steps through 1, 31, 961 and 29791 to reach 923521. Larger values simply wrap on int
    // overflow.
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (awards != null ? awards.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "FnbEventDetailsMultiAwardsItemModel_{" +
        "awards=" + awards +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxyHolder object,
      final int position) {
    // This check fails when any hashed field, such as awards or whether a listener is set, has
    // changed since addTo recorded the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder object, final int position) {
    // The bind listener runs before the check on the next line. If the listener changes the model
    // during bind, that check catches it.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(long id) {
    // The id, layout and spanSizeOverride overrides store nothing themselves. The base model keeps
    // the value, and the override only returns this concrete type so that chaining can continue.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(@Nullable CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherIds) {
    super.id(key, otherIds);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ onBind(
      OnModelBoundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener) {
    // onMutation runs before the field is written, so a change to a model that is already added to
    // a controller is rejected instead of escaping the diff.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ awards(@NonNull String awards) {
    onMutation();
    // The string reference is stored as given.
    this.awards = awards;
    return this;
  }

  @NonNull
  public String awards() {
    return awards;
  }

  @Override
  public void unbind(BaseEpoxyHolder holder) {
    // The base unbind runs first, and then the unbind listener receives the same holder.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder holder) {
    // The listener is told about the new state before the base model handles it.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public FnbEventDetailsMultiAwardsItemModel_ reset() {
    // All four listeners and the awards text are cleared before super.reset, so a reused instance
    // carries nothing over from its previous configuration.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    awards = null;
    super.reset();
    return this;
  }
}
