/*
 * Adds Epoxy's change tracking and listener support to MatchOtherDestinationModel. The setters
 * store the search word, the city name and up to four listeners, and each one calls onMutation
 * first so a model changed after being added can be caught. When the model is added, addTo records
 * it with the controller, and handlePreBind and handlePostBind then check that its state still
 * matches, with the bind listener running between them. equals and hashCode define that state and
 * are what diffing compares, and reset clears it so the object can be reused.
 */
package com.ralvonex.adapter.SearchActivity;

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

public class MatchOtherDestinationModel_ extends MatchOtherDestinationModel
    implements GeneratedModel<MatchOtherDestinationModel.ViewHolder>,
        MatchOtherDestinationModelBuilder {
  /**
   * Listener fields are public and stay null until set; only whether each one is set, not which
   * instance it is, takes part in equals and hashCode.
   */
  public OnModelBoundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // After super.addTo, addWithDebugValidation records this model and its current state with the
    // controller, which the checks in the bind hooks later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MatchOtherDestinationModel_)) return false;
    // super.equals compares the base model's own state before any of the generated fields below.
    if (!super.equals(o)) return false;
    MatchOtherDestinationModel_ that = (MatchOtherDestinationModel_) o;
    // Listeners are compared only for being set or unset. A model rebuilt with a new listener
    // instance still equals the old one, while adding or removing a listener does count as a
    // change.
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
    // Null-safe comparison: two nulls match, but a null and a non-null value do not.
    if (searchWord != null ? !searchWord.equals(that.searchWord) : that.searchWord != null) {
      return false;
    }
    if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, mirroring equals so equal models hash alike;
    // for example, a base hash of 2 with onBind set gives 31*2+1 = 63 after this step.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (searchWord != null ? searchWord.hashCode() : 0);
    result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels use the setter names mSearchWord and mCityName but print the searchWord and
    // cityName fields, followed by the base model's text.
    return "MatchOtherDestinationModel_{"
        + "mSearchWord=" + searchWord
        + ", mCityName=" + cityName
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final MatchOtherDestinationModel.ViewHolder object, int position) {
    // The bind listener runs after the model's own bind. The check that follows fails if the
    // listener or the bind changed the model, because its state no longer matches what was
    // recorded when it was added.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MatchOtherDestinationModel.ViewHolder object, final int position) {
    // Runs before bind and catches a model that was changed after being added to the controller
    // but before being bound, for example by a setter called after the build.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MatchOtherDestinationModel_ hide() {
    // The hide, show, layout, spanSizeOverride and id overrides only call the base and return this
    // as MatchOtherDestinationModel_, so a chain keeps access to the generated setters.
    super.hide();
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ mCityName(String cityName) {
    // onMutation comes before the write, so a mutation rejected on an already added model leaves
    // the field as it was.
    onMutation();
    this.cityName = cityName;
    return this;
  }

  /**
   * Plain getter with no mutation check, so reading never affects validation.
   */
  public String mCityName() {
    return cityName;
  }

  @Override
  public MatchOtherDestinationModel_ mSearchWord(String searchWord) {
    onMutation();
    this.searchWord = searchWord;
    return this;
  }

  public String mSearchWord() {
    return searchWord;
  }

  @Override
  public MatchOtherDestinationModel_ onBind(
      OnModelBoundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener) {
    onMutation();
    // Swapping one non-null listener for another changes neither equals nor hashCode; only setting
    // or clearing one does.
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ onUnbind(
      OnModelUnboundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MatchOtherDestinationModel.ViewHolder holder) {
    // A set listener sees each visibility change before the base model's handler runs; with no
    // listener, only the base handler runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MatchOtherDestinationModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public MatchOtherDestinationModel_ reset() {
    // Returns every generated field to null, the four listeners and both strings, and then lets
    // the base reset its own state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    searchWord = null;
    cityName = null;
    super.reset();
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(@Nullable Number... arg) {
    super.id(arg);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public MatchOtherDestinationModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void unbind(MatchOtherDestinationModel.ViewHolder holder) {
    // Unlike the bind and visibility hooks, the base unbind runs first and the unbind listener
    // second, so the listener sees the holder after the model's own cleanup.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }
}
