/*
 * Wraps SearchDesTitleModel with Epoxy's generated bookkeeping. The setters for countryName,
 * countryCount and four listeners each call onMutation before writing, addTo records the model
 * with its controller, and the pre-bind and post-bind hooks check that the state defined by equals
 * and hashCode has not changed since then. Listeners are invoked around the base model's
 * visibility and unbind calls, and reset clears the generated state for reuse. The base class's
 * showAll flag appears in none of equals, hashCode, toString or reset.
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

public class SearchDesTitleModel_ extends SearchDesTitleModel
    implements GeneratedModel<SearchDesTitleModel.SearchViewHolder>,
        SearchDesTitleModelBuilder {
  /**
   * Null until set through the matching builder method; equality looks only at whether each
   * listener is set.
   */
  public OnModelBoundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then addWithDebugValidation records this model with the
    // controller for the state checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchDesTitleModel_)) return false;
    // super.equals checks the base model's state before the generated fields are compared.
    if (!super.equals(o)) return false;
    SearchDesTitleModel_ that = (SearchDesTitleModel_) o;
    // A differently created listener does not make two headers unequal; only a listener present on
    // one side and absent on the other does.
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
    if (countryName != null ? !countryName.equals(that.countryName) : that.countryName != null) {
      return false;
    }
    // The count is an int and is compared directly, while countryName goes through a null-safe
    // equals.
    if (countryCount != that.countryCount) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, and the name adds its string hash,
    // or 0 when null.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
    // The count goes in last, unchanged. With a base hash of 1, no listeners, a null name and a
    // count of 3, the five earlier steps give 31^5 = 28629151, and this step gives 31*28629151+3 =
    // 887503684.
    result = 31 * result + countryCount;
    return result;
  }

  @Override
  public String toString() {
    // Prints the name and count, then appends the base model's text; showAll is not included.
    return "SearchDesTitleModel_{"
        + "countryName=" + countryName
        + ", countryCount=" + countryCount
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final SearchDesTitleModel.SearchViewHolder object, int position) {
    // Runs after the base bind, and the validation right after it fails if the bind listener or
    // the bind changed a compared field. Toggling showAll does not trip this check because showAll
    // is outside hashCode.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SearchDesTitleModel.SearchViewHolder object, final int position) {
    // Catches a header changed between being added and being bound, such as a countryCount set
    // after the build.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchDesTitleModel_ hide() {
    // Calls the base and returns this as SearchDesTitleModel_; show, layout, spanSizeOverride and
    // the id overloads follow the same pattern, so a chain stays typed to the generated class.
    super.hide();
    return this;
  }

  @Override
  public SearchDesTitleModel_ countryCount(int countryCount) {
    // The mutation check comes before the write, so a rejected change leaves countryCount as it
    // was.
    onMutation();
    this.countryCount = countryCount;
    return this;
  }

  /**
   * Plain getter with no mutation check.
   */
  public int countryCount() {
    return countryCount;
  }

  @Override
  public SearchDesTitleModel_ countryName(String countryName) {
    onMutation();
    this.countryName = countryName;
    return this;
  }

  public String countryName() {
    return countryName;
  }

  @Override
  public SearchDesTitleModel_ onBind(
      OnModelBoundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchDesTitleModel_ onUnbind(
      OnModelUnboundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchDesTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchDesTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchDesTitleModel.SearchViewHolder holder) {
    // A set listener is called before the base handler and gets the same sizes, reordered to match
    // the listener's parameter order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchDesTitleModel.SearchViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SearchDesTitleModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    countryName = null;
    // countryCount goes back to 0, the int default. showAll is not touched here, so a reused model
    // keeps its last toggle state.
    countryCount = 0;
    super.reset();
    return this;
  }

  @Override
  public SearchDesTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchDesTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchDesTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchDesTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(@Nullable Number... arg) {
    super.id(arg);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SearchDesTitleModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void unbind(SearchDesTitleModel.SearchViewHolder holder) {
    // The base unbind runs before the unbind listener is told.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }
}
