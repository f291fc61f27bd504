/*
 * Holds the state for an activity tags item in an Epoxy list: a nullable list of activity tags
 * plus four optional lifecycle listeners. It uses a plain BaseEpoxyHolder as its view holder.
 * Setters call onMutation() and return this for chaining. equals and hashCode compare the tag list
 * by content and the listeners only by presence, which drives Epoxy's diffing and its check that
 * the model was not changed after being added. reset clears the tags and listeners before the
 * parent class resets.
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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;

import java.util.List;

public class FnbEventDetailsActivityTagsModel_ extends FnbEventDetailsActivityTagsModel implements GeneratedModel<BaseEpoxyHolder>, FnbEventDetailsActivityTagsModelBuilder {
  /**
   * These listener fields are public, but changes should go through the setters below so that
   * onMutation runs.
   */
  public OnModelBoundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> boundListener;
  public OnModelUnboundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state is recorded at add time so that handlePreBind and handlePostBind can detect later
    // changes.
    addWithDebugValidation(controller);
  }

  @Override
  public BaseEpoxyHolder createNewHolder(ViewParent parent) {
    // A new holder is created for every call. Any view lookup happens in BaseEpoxyHolder, not
    // here.
    return new BaseEpoxyHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FnbEventDetailsActivityTagsModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsActivityTagsModel_ that = (FnbEventDetailsActivityTagsModel_) o;
    // Listeners count only as present or absent, so replacing one non-null listener with another
    // leaves the models equal and causes no rebind.
    if (((boundListener == null) != (that.boundListener == null))) return false;
    if (((unboundListener == null) != (that.unboundListener == null))) return false;
    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) return false;
    if (((visibilityListener == null) != (that.visibilityListener == null))) return false;
    // List.equals compares element by element, so a fresh list holding equal tags in the same
    // order keeps the model equal. A null list differs from an empty one.
    if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A null list adds 0, while an empty list's List.hashCode is 1. This keeps the null and empty
    // cases apart here as well, matching equals.
    result = 31 * result + (getTags() != null ? getTags().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FnbEventDetailsActivityTagsModel_{" +
        "tags=" + getTags() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder object, int position) {
    // The bound listener runs before the state check, so a change it makes during bind is reported
    // with this message.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxyHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ onBind(OnModelBoundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ onUnbind(OnModelUnboundListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ reset() {
    // Listeners and tags are cleared here, then super.reset() restores the parent class's own
    // defaults.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.setTags(null);
    super.reset();
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ tags(@Nullable List<FnbActivityInfo.ActivityTag> tags) {
    // The tags are stored through the parent's setter, so the stored list is whatever that setter
    // keeps.
    onMutation();
    super.setTags(tags);
    return this;
  }

  @Nullable
  public List<FnbActivityInfo.ActivityTag> tags() {
    return super.getTags();
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(@NonNull BaseEpoxyHolder holder) {
    // The parent class unbinds first, then the unbound listener, if any, receives the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }

  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BaseEpoxyHolder object) {
    // The visibility listener is notified before the parent class's handling of the same
    // measurements.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener) {
    // Because presence is part of equals and hashCode, setting a listener is treated as a
    // mutation.
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsActivityTagsModel_, BaseEpoxyHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * These id overloads defer to EpoxyModel and return this class type to keep chaining.
   */
  @Override
  public FnbEventDetailsActivityTagsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FnbEventDetailsActivityTagsModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

}
