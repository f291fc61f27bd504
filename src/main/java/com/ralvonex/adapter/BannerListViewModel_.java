/*
 * Epoxy model for a BannerListView that adds optional bind, unbind and visibility listeners,
 * chainable setters and state checks on top of BannerListViewModel. Each setter that changes state
 * calls onMutation before writing. addTo registers the model for the checks that handlePreBind and
 * handlePostBind run at bind time. equals and hashCode, which Epoxy uses to diff models, cover the
 * banner list but only whether each listener is set. The hide, show, id, layout and
 * spanSizeOverride overrides delegate to the parent and return this subtype so calls can be
 * chained.
 */
package com.ralvonex.adapter;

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
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.ralvonex.view.BannerListView;

import java.util.List;

public class BannerListViewModel_ extends BannerListViewModel implements GeneratedModel<BannerListView>, BannerListViewModelBuilder {
  /**
   * Listeners are compared only by whether they are null, so replacing one non-null listener with
   * another does not count as a model change.
   */
  public OnModelBoundListener<BannerListViewModel_, BannerListView> boundListener;
  public OnModelUnboundListener<BannerListViewModel_, BannerListView> unboundListener;
  public OnModelVisibilityStateChangedListener<BannerListViewModel_, BannerListView> visibilityStateListener;
  public OnModelVisibilityChangedListener<BannerListViewModel_, BannerListView> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller for the later validateStateHasNotChangedSinceAdded
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BannerListViewModel_)) return false;
    if (!super.equals(o)) return false;
    BannerListViewModel_ that = (BannerListViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    // Banner lists are compared with List.equals, element by element and in order, so two models
    // with equal entries are equal; a null list equals only another null list.
    if (mData() != null ? !mData().equals(that.mData()) : that.mData() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds only 1 or 0, so the hash agrees with equals, which also looks only at
    // whether each listener is set.
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + (mData() != null ? mData().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "BannerListViewModel_{" +
        "mData=" + mData() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(BannerListView object, int position) {
    if (boundListener != null) {
      // The bound listener runs before the check, so a listener that changes this model during
      // bind is caught by the validation below.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BannerListView object, final int position) {
    // Fails if the model changed after addTo but before binding; no listener runs at this stage.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(BannerListView view) {
    super.unbind(view);
    if (unboundListener != null) {
      // The parent's unbind has already run when the unbound listener is called.
      unboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public BannerListViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BannerListViewModel_ mData(List<BannerEntity> mData) {
    // onMutation runs before the write so Epoxy can flag a change to a model that is already added
    // to a controller.
    onMutation();
    super.mData = mData;
    return this;
  }

  @Override
  public BannerListViewModel_ onBind(
      OnModelBoundListener<BannerListViewModel_, BannerListView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public BannerListViewModel_ onUnbind(
      OnModelUnboundListener<BannerListViewModel_, BannerListView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public BannerListViewModel_ reset() {
    // Clears every listener and the list before the parent reset, returning the model to an
    // unconfigured state.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.mData = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BannerListView view) {
    if (visibilityListener != null) {
      // The visibility listener is notified before the parent's own handler runs.
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BannerListView view) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public BannerListViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BannerListViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BannerListViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BannerListViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BannerListViewModel_, BannerListView> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public BannerListViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BannerListViewModel_, BannerListView> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public BannerListViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Read accessor for the inherited list; equals, hashCode and toString go through it.
   */
  public List<BannerEntity> mData() {
    return super.mData;
  }

  @Override
  public BannerListViewModel_ id(long id) {
    // The id overloads only delegate to the parent and narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public BannerListViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BannerListViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BannerListViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BannerListViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BannerListViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }
}
