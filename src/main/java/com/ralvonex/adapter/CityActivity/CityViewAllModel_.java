/*
 * Adds Epoxy's builder and change-checking layer to CityViewAllModel. Each setter calls onMutation
 * before storing and returns this for chaining; onMutation lets Epoxy reject changes made after
 * the model is added to a controller. Around each bind it checks that the state is unchanged since
 * adding, both before the bind and after the bind and bound listener. equals and hashCode cover
 * the city id and whether each listener is set, which Epoxy's diffing uses to decide if a row
 * needs rebinding.
 */
package com.ralvonex.adapter.CityActivity;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class CityViewAllModel_ extends CityViewAllModel
    implements GeneratedModel<CityViewAllModel.AllViewHolder> {
  private OnModelBoundListener<CityViewAllModel_, CityViewAllModel.AllViewHolder>
      onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CityViewAllModel_, CityViewAllModel.AllViewHolder>
      onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model under Epoxy's debug checks, which note its state for the later validate
    // calls.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder holder, CityViewAllModel.AllViewHolder object, final int position) {
    // Fails if the model was changed between being added and this bind; position is included in
    // the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CityViewAllModel.AllViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after bind, and the state check comes next, so a listener that
      // mutates the model is caught too.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CityViewAllModel_ onBind(
      OnModelBoundListener<CityViewAllModel_, CityViewAllModel.AllViewHolder> listener) {
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CityViewAllModel.AllViewHolder object) {
    // The superclass unbind runs before the unbind listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public CityViewAllModel_ onUnbind(
      OnModelUnboundListener<CityViewAllModel_, CityViewAllModel.AllViewHolder> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * onMutation comes first, so a late change is refused before the field is overwritten.
   */
  public CityViewAllModel_ mCityId(String mCityId) {
    onMutation();
    this.mCityId = mCityId;
    return this;
  }

  public String mCityId() {
    return mCityId;
  }

  /**
   * These overrides only narrow the return type so calls can be chained on CityViewAllModel_.
   */
  @Override
  public CityViewAllModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CityViewAllModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CityViewAllModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CityViewAllModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CityViewAllModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public CityViewAllModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CityViewAllModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CityViewAllModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CityViewAllModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CityViewAllModel_ reset() {
    // Clears both listeners and the city id before the superclass resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    mCityId = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CityViewAllModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CityViewAllModel_ that = (CityViewAllModel_) o;
    // Listeners are compared by presence only. Two models for city "12" with different bound
    // listeners are still equal, so swapping a listener alone does not make Epoxy rebind the row.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (mCityId != null ? !mCityId.equals(that.mCityId) : that.mCityId != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals, which also ignores listener identity.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mCityId != null ? mCityId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the city id, followed by the superclass description.
    return "CityViewAllModel_{"
        + "mCityId=" + mCityId
        + "}"
        + super.toString();
  }
}
