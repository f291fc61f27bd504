/*
 * Turns ExploreCommodityModel into a chainable list model for the Epoxy RecyclerView library. Each
 * setter calls onMutation() and returns this, so a controller can set products, city, area, index,
 * length, the POI page flag and the POI id in one expression. After addTo records the model,
 * handlePreBind and handlePostBind check that its hash still matches the recorded one. The state
 * covered by equals and hashCode must therefore stay fixed between adding and binding. Four
 * optional listener fields receive bind, unbind and visibility callbacks next to the base class's
 * own handling, and reset() puts every property back to its default.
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
import com.ralvonex.platform.plan.bean.Products;

/**
 * Implementing ExploreCommodityModelBuilder lets callers hold only the builder interface while
 * every call still returns this concrete model.
 */
public class ExploreCommodityModel_ extends ExploreCommodityModel
    implements GeneratedModel<ExploreCommodityModel.ViewHolder>,
        ExploreCommodityModelBuilder {
  /**
   * Optional callbacks, where null means none. They are public and read directly at each event,
   * and equals and hashCode look only at whether each one is set, not at which listener it is.
   */
  public OnModelBoundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Ignores parent and returns a new, empty holder on each call.
   */
  @Override
  public ExploreCommodityModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ExploreCommodityModel.ViewHolder();
  }

  /**
   * Adds the model to the controller first, then records its current hash for the checks in
   * handlePreBind and handlePostBind. Any change to a compared property after this point is
   * reported by those checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before the base bind and throws with this message if the hash differs from the one
   * recorded in addTo, which means a property changed after the model was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ExploreCommodityModel.ViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bind listener runs before the check, so a listener that changes this model during bind is
   * caught by the second validation.
   */
  @Override
  public void handlePostBind(final ExploreCommodityModel.ViewHolder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation() runs before the field changes, so a model already added to a controller is
   * flagged before its state is altered. Returning this allows chaining.
   */
  @Override
  public ExploreCommodityModel_ onBind(
      OnModelBoundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs first and the listener second, so the listener sees the holder after the
   * model's own unbind work.
   */
  @Override
  public void unbind(ExploreCommodityModel.ViewHolder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ExploreCommodityModel_ onUnbind(
      OnModelUnboundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Here the listener runs before super, the reverse of unbind, so it sees the holder before the
   * base class handles the change.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExploreCommodityModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExploreCommodityModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same order as onVisibilityChanged: the listener first, then the base handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ExploreCommodityModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExploreCommodityModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The library uses equality to decide whether a model with the same id changed and needs
   * rebinding. super.equals covers the base state, followed by listener presence, products and the
   * six scalar properties.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExploreCommodityModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExploreCommodityModel_ that = (ExploreCommodityModel_) o;
    // Listeners are compared only by presence, so replacing one non-null listener with another
    // leaves two models equal.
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
    // Null-safe: two null products are equal, and otherwise Products.equals decides.
    if (products != null ? !products.equals(that.products) : that.products != null) {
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
    if (getPoiPage() != that.getPoiPage()) {
      return false;
    }
    if (getPoiId() != that.getPoiId()) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field by field so that equal models hash alike. Each step is 31 * result + x,
   * and int overflow simply wraps. For example, with super.hashCode() = 5 and only the bind
   * listener set, the four listener steps give 156, 4836, 149916 and 4647396 before products is
   * mixed in.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (products != null ? products.hashCode() : 0);
    result = 31 * result + getCityId();
    result = 31 * result + getAreaId();
    result = 31 * result + getIndex();
    result = 31 * result + getLength();
    result = 31 * result + (getPoiPage() ? 1 : 0);
    result = 31 * result + getPoiId();
    return result;
  }

  @Override
  public String toString() {
    return "ExploreCommodityModel_{" +
        "products=" + products +
        ", cityId=" + getCityId() +
        ", areaId=" + getAreaId() +
        ", index=" + getIndex() +
        ", length=" + getLength() +
        ", poiPage=" + getPoiPage() +
        ", poiId=" + getPoiId() +
        "}" + super.toString();
  }

  /**
   * Each id overload forwards to the base model and narrows the return type to this class, so
   * chained calls keep the concrete type.
   */
  @Override
  public ExploreCommodityModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ExploreCommodityModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExploreCommodityModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ExploreCommodityModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExploreCommodityModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public ExploreCommodityModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Stores the reference as given. Because it is compared through Products.equals and hashCode,
   * changing the Products object itself after add also changes the hash that the bind checks
   * compare.
   */
  @Override
  public ExploreCommodityModel_ products(@NonNull Products products) {
    onMutation();
    this.products = products;
    return this;
  }

  /**
   * Returns the stored reference, which is null after reset() until products(...) is called again.
   */
  @NonNull
  public Products products() {
    return products;
  }

  /**
   * Like every scalar setter below, this calls onMutation() first, then the base setter, then
   * returns this.
   */
  @Override
  public ExploreCommodityModel_ cityId(int cityId) {
    onMutation();
    super.setCityId(cityId);
    return this;
  }

  @Override
  public ExploreCommodityModel_ areaId(int areaId) {
    onMutation();
    super.setAreaId(areaId);
    return this;
  }

  @Override
  public ExploreCommodityModel_ index(int index) {
    onMutation();
    super.setIndex(index);
    return this;
  }

  @Override
  public ExploreCommodityModel_ length(int length) {
    onMutation();
    super.setLength(length);
    return this;
  }

  @Override
  public ExploreCommodityModel_ poiPage(boolean poiPage) {
    onMutation();
    super.setPoiPage(poiPage);
    return this;
  }

  @Override
  public ExploreCommodityModel_ poiId(int poiId) {
    onMutation();
    super.setPoiId(poiId);
    return this;
  }

  @Override
  public ExploreCommodityModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ExploreCommodityModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Read-back getters named like the setters, each delegating to the matching base getter.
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

  public boolean poiPage() {
    return super.getPoiPage();
  }

  public int poiId() {
    return super.getPoiId();
  }

  /**
   * Clears the listeners and products and zeroes each scalar before super.reset(). It returns this
   * so a reset model can be reconfigured in one chain.
   */
  @Override
  public ExploreCommodityModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    products = null;
    super.setCityId(0);
    super.setAreaId(0);
    super.setIndex(0);
    super.setLength(0);
    super.setPoiPage(false);
    super.setPoiId(0);
    super.reset();
    return this;
  }

  /**
   * show, show(boolean) and hide forward to the base model and return this for chaining.
   */
  @Override
  public ExploreCommodityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ExploreCommodityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExploreCommodityModel_ hide() {
    super.hide();
    return this;
  }
}
