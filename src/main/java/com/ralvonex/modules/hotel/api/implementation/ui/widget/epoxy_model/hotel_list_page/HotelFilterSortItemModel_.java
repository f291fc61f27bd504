/*
 * Adds chainable, change-guarded setters and lifecycle hooks to HotelFilterSortItemModel so one
 * filter or sort item can be described inside an Epoxy controller. Each attribute and listener
 * setter calls onMutation before writing to the base model and returns this, so calls chain and
 * keep the concrete type. The four public listener fields are invoked around the base bind, unbind
 * and visibility callbacks. addTo registers the model and then calls addWithDebugValidation, and
 * handlePreBind and handlePostBind later check that the model has not changed since. equals and
 * hashCode define what counts as a change: fliterItem and selected by value, listeners only by
 * whether they are set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.dravoro.hotel_external.bean.HotelSortFilter;

public class HotelFilterSortItemModel_ extends HotelFilterSortItemModel implements GeneratedModel<HotelFilterSortItemModel.Holder>, HotelFilterSortItemModelBuilder {
  /**
   * Optional hooks set through the builder methods below; each one is invoked only when non-null,
   * and reset sets all four back to null.
   */
  public OnModelBoundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public HotelFilterSortItemModel_() {
    super();
  }

  /**
   * onMutation runs before the write so that a change to a model already added to a controller can
   * be detected; the value goes straight into the base model's field.
   */
  @Override
  public HotelFilterSortItemModel_ fliterItem(@NonNull HotelSortFilter fliterItem) {
    onMutation();
    super.fliterItem = fliterItem;
    return this;
  }

  @NonNull
  public HotelSortFilter fliterItem() {
    return super.fliterItem;
  }

  /**
   * Returns whatever was stored last, which is a WrappedEpoxyModelClickListener when the
   * model-aware overload was used.
   */
  @NonNull
  public View.OnClickListener onClickListener() {
    return super.onClickListener;
  }

  /**
   * Reads through the base getter getSelected, the same source that equals, hashCode and reset
   * use.
   */
  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HotelFilterSortItemModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelFilterSortItemModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(HotelFilterSortItemModel.Holder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HotelFilterSortItemModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onClickListener(@NonNull View.OnClickListener onClickListener) {
    onMutation();
    super.onClickListener = onClickListener;
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onClickListener(@NonNull OnModelClickListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onClickListener) {
    onMutation();
    if (onClickListener == null) {
      super.onClickListener = null;
    } else {
      super.onClickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
    }
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onBind(OnModelBoundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onBind) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBind;
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onUnbind(OnModelUnboundListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onUnbind) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HotelFilterSortItemModel_, HotelFilterSortItemModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelFilterSortItemModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HotelFilterSortItemModel.Holder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HotelFilterSortItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.fliterItem = null;
    super.onClickListener = null;
    super.setSelected(false);
    super.reset();
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo comes first, then addWithDebugValidation, which Epoxy uses so that the
    // pre-bind and post-bind checks have a saved state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HotelFilterSortItemModel_)) return false;
    if (!super.equals(o)) return false;
    HotelFilterSortItemModel_ that = (HotelFilterSortItemModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (fliterItem != null ? !fliterItem.equals(that.fliterItem) : that.fliterItem != null) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (fliterItem != null ? fliterItem.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HotelFilterSortItemModel_{" +
        "fliterItem=" + fliterItem +
        ", onClickListener=" + onClickListener +
        ", selected=" + selected() +
        "}" + super.toString();
  }

  @Override
  public HotelFilterSortItemModel.Holder createNewHolder(ViewParent parent) {
    return new HotelFilterSortItemModel.Holder();
  }

  @Override
  public HotelFilterSortItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ id(@Nullable Number... _epoxyIdHash) {
    super.id(_epoxyIdHash);
    return this;
  }

  @Override
  public HotelFilterSortItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }
}
