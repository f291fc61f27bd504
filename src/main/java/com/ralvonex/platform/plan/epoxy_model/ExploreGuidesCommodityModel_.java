/*
 * Turns ExploreGuidesCommodityModel into a chainable Epoxy list model carrying a blog Item plus
 * city, area, index and length values. Setters call onMutation() before writing and return this.
 * addTo records the model's hash, and the pre-bind and post-bind checks compare against it, so
 * properties covered by equals and hashCode must not change once the model is added. Optional
 * bind, unbind and visibility listeners are held in four public fields and called around the base
 * handling. reset() clears all of them.
 */
package com.ralvonex.platform.plan.epoxy_model;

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
import com.ralvonex.platform.plan.bean.Item;

/**
 * Also implements ExploreGuidesCommodityModelBuilder, so code written against the builder still
 * receives this class from each call.
 */
public class ExploreGuidesCommodityModel_ extends ExploreGuidesCommodityModel
    implements GeneratedModel<ExploreGuidesCommodityModel.ViewHolder>,
        ExploreGuidesCommodityModelBuilder {
  /**
   * Null means no callback. Only whether each field is set takes part in equality and hashing.
   */
  public OnModelBoundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * parent is not used, and a fresh holder is returned on every call.
   */
  @Override
  public ExploreGuidesCommodityModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ExploreGuidesCommodityModel.ViewHolder();
  }

  /**
   * Order matters: the model joins the controller, then its hash is stored for the bind-time
   * validations below.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Throws with this message if the model's hash no longer matches the value stored in addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ExploreGuidesCommodityModel.ViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calling the listener before validating means a listener that mutates the model during bind
   * still triggers the check.
   */
  @Override
  public void handlePostBind(final ExploreGuidesCommodityModel.ViewHolder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation() guards against changes to an already added model before the listener field is
   * replaced.
   */
  @Override
  public ExploreGuidesCommodityModel_ onBind(
      OnModelBoundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Runs the base unbind first, then notifies the listener with the same holder.
   */
  @Override
  public void unbind(ExploreGuidesCommodityModel.ViewHolder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ExploreGuidesCommodityModel_ onUnbind(
      OnModelUnboundListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener is notified before the base class handles the new visible size.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExploreGuidesCommodityModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExploreGuidesCommodityModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener again precedes the base handling of the new visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ExploreGuidesCommodityModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExploreGuidesCommodityModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreGuidesCommodityModel_, ExploreGuidesCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Drives the library's change detection for models with the same id: base state, listener
   * presence, blog and the four integers must all match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExploreGuidesCommodityModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExploreGuidesCommodityModel_ that = (ExploreGuidesCommodityModel_) o;
    // Presence-only comparison: swapping one set listener for a different one does not make the
    // models unequal.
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
    // Two null blogs count as equal, and otherwise Item.equals decides.
    if (blog != null ? !blog.equals(that.blog) : that.blog != null) {
      return false;
    }
    if (getCityId() != that.getCityId()) {
      return false;
    }
    if (getAreaId() != that.getAreaId()) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    if (getLength() != that.getLength()) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields as equals so equal models share a hash. Each step multiplies by 31 and
   * adds the next value. For example, with super.hashCode() = 2 and no listeners, the four
   * listener steps give 62, 1922, 59582 and 1847042.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (blog != null ? blog.hashCode() : 0);
    result = 31 * result + getCityId();
    result = 31 * result + getAreaId();
    result = 31 * result + getIndex();
    result = 31 * result + getLength();
    return result;
  }

  @Override
  public String toString() {
    return "ExploreGuidesCommodityModel_{" +
        "blog=" + blog +
        ", cityId=" + getCityId() +
        ", areaId=" + getAreaId() +
        ", index=" + getIndex() +
        ", length=" + getLength() +
        "}" + super.toString();
  }

  /**
   * Every id overload delegates to the base model and returns this class for chaining.
   */
  @Override
  public ExploreGuidesCommodityModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Keeps the given Item reference. Because blog is compared via Item.equals and hashCode,
   * changing that Item after add shifts the hash that the bind checks use.
   */
  @Override
  public ExploreGuidesCommodityModel_ blog(@NonNull Item blog) {
    onMutation();
    this.blog = blog;
    return this;
  }

  /**
   * Returns the stored Item, which is null after reset() until blog(...) is called again.
   */
  @NonNull
  public Item blog() {
    return blog;
  }

  /**
   * Each integer setter calls onMutation(), writes through the base setter and returns this.
   */
  @Override
  public ExploreGuidesCommodityModel_ cityId(int cityId) {
    onMutation();
    super.setCityId(cityId);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ areaId(int areaId) {
    onMutation();
    super.setAreaId(areaId);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ index(int index) {
    onMutation();
    super.setIndex(index);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ length(int length) {
    onMutation();
    super.setLength(length);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Getters mirroring the setter names and reading through the base getters.
   */
  public int cityId() {
    return super.getCityId();
  }

  public int areaId() {
    return super.getAreaId();
  }

  public int index() {
    return super.getIndex();
  }

  public int length() {
    return super.getLength();
  }

  /**
   * Nulls the listeners and blog and zeroes the four integers, then lets super.reset() clear the
   * base state.
   */
  @Override
  public ExploreGuidesCommodityModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    blog = null;
    super.setCityId(0);
    super.setAreaId(0);
    super.setIndex(0);
    super.setLength(0);
    super.reset();
    return this;
  }

  /**
   * show, show(boolean) and hide delegate to the base model and return this.
   */
  @Override
  public ExploreGuidesCommodityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExploreGuidesCommodityModel_ hide() {
    super.hide();
    return this;
  }
}
