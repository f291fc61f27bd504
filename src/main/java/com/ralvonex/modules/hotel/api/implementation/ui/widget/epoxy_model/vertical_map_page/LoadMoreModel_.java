/*
 * Adds chainable, change-guarded setters and lifecycle hooks to LoadMoreModel for its three
 * nullable Boolean flags, loading, tip and error, so a load-more row can be described inside an
 * Epoxy controller. Each flag setter calls onMutation and then passes the value to the matching
 * base setter, and the four public listener fields are invoked around the base bind, unbind and
 * visibility callbacks. addTo registers the model and then calls addWithDebugValidation, and
 * handlePreBind and handlePostBind later check that the model has not changed since. Each flag has
 * three states, null, TRUE and FALSE, and equals and hashCode keep all three distinct.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page;

import android.view.ViewParent;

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

public class LoadMoreModel_ extends LoadMoreModel implements GeneratedModel<LoadMoreModel.Holder>, LoadMoreModelBuilder {
  /**
   * Optional hooks set through the builder methods below; each one is invoked only when non-null,
   * and reset sets all four back to null.
   */
  public OnModelBoundListener<LoadMoreModel_, LoadMoreModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<LoadMoreModel_, LoadMoreModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadMoreModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<LoadMoreModel_, LoadMoreModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public LoadMoreModel_() {
    super();
  }

  /**
   * onMutation runs before the write so that a change made after addTo can be detected; null is
   * stored as is, as a third state distinct from FALSE.
   */
  @Override
  public LoadMoreModel_ loading(@Nullable Boolean loading) {
    onMutation();
    super.setLoading(loading);
    return this;
  }

  /**
   * May return null; unboxing the result to boolean without a null check throws
   * NullPointerException.
   */
  @Nullable
  public Boolean loading() {
    return super.getLoading();
  }

  @Override
  public LoadMoreModel_ tip(@Nullable Boolean tip) {
    onMutation();
    super.setTip(tip);
    return this;
  }

  @Nullable
  public Boolean tip() {
    return super.getTip();
  }

  @Override
  public LoadMoreModel_ error(@Nullable Boolean error) {
    onMutation();
    super.setError(error);
    return this;
  }

  @Nullable
  public Boolean error() {
    return super.getError();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadMoreModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LoadMoreModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoadMoreModel.Holder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadMoreModel_ onBind(OnModelBoundListener<LoadMoreModel_, LoadMoreModel.Holder> onBind) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBind;
    return this;
  }

  @Override
  public LoadMoreModel_ onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadMoreModel.Holder> onUnbind) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public LoadMoreModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadMoreModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public LoadMoreModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadMoreModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadMoreModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreModel.Holder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The id, layout, visibility and span setters delegate to the base model and return this so that
   * builder chains keep this concrete type.
   */
  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadMoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadMoreModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LoadMoreModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setLoading(null);
    super.setTip(null);
    super.setError(null);
    super.reset();
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoadMoreModel_)) return false;
    if (!super.equals(o)) return false;
    LoadMoreModel_ that = (LoadMoreModel_) o;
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
    if (getLoading() != null ? !getLoading().equals(that.getLoading()) : that.getLoading() != null) {
      return false;
    }
    if (getTip() != null ? !getTip().equals(that.getTip()) : that.getTip() != null) {
      return false;
    }
    if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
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
    result = 31 * result + (getLoading() != null ? getLoading().hashCode() : 0);
    result = 31 * result + (getTip() != null ? getTip().hashCode() : 0);
    result = 31 * result + (getError() != null ? getError().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoadMoreModel_{" +
        "loading=" + getLoading() +
        ", tip=" + getTip() +
        ", error=" + getError() +
        "}" + super.toString();
  }

  @Override
  public LoadMoreModel.Holder createNewHolder(ViewParent parent) {
    return new LoadMoreModel.Holder();
  }

  @Override
  public LoadMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadMoreModel_ id(@Nullable Number... _epoxyIdHash) {
    super.id(_epoxyIdHash);
    return this;
  }

  @Override
  public LoadMoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }
}
