/*
 * Wraps the section title model for Epoxy, adding fluent setters for a title string, a title
 * resource id and four optional lifecycle listeners. Setters call onMutation before writing.
 * equals and hashCode cover the title, the resource id and whether each listener is set, and the
 * hash recorded at add time is checked again around binding. The framework drives addTo, the bind
 * and visibility hooks, unbind and reset, and reset returns every field to a blank state so the
 * instance can be reused.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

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

/**
 * Implements GeneratedModel and the builder interface, so each builder call returns this concrete
 * type for chaining.
 */
public class BookingSectionTitleModel_ extends BookingSectionTitleModel
    implements GeneratedModel<BookingSectionTitleModel.ViewHolder>, BookingSectionTitleModelBuilder {
  /**
   * The listeners may be null, which means the callback is skipped. Only whether each one is
   * present enters equals and hashCode.
   */
  public OnModelBoundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation records the add-time state used by the
    // bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public BookingSectionTitleModel.ViewHolder createNewHolder(ViewParent parent) {
    // Returns a new holder on each call; the parent view is not used.
    return new BookingSectionTitleModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Requires the same concrete class and an equal base part before comparing the listener
    // presence flags, the title and the resource id.
    if (!(o instanceof BookingSectionTitleModel_)) return false;
    if (!super.equals(o)) return false;
    BookingSectionTitleModel_ that = (BookingSectionTitleModel_) o;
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
    // Null-safe: two null titles are equal, and null on only one side counts as a difference.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    // Text and resource id are compared separately, so two models with the same text but different
    // resource ids are not equal.
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null title adds 0. With base hash h, no listeners, a null title and titleRes -1, the
    // result is 31^6·h − 1 = 887503681·h − 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + getTitleRes();
    return result;
  }

  @Override
  public String toString() {
    // Lists both title fields, then appends the base class string.
    return "BookingSectionTitleModel_{"
        + "title=" + getTitle()
        + ", titleRes=" + getTitleRes()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final BookingSectionTitleModel.ViewHolder object, int position) {
    // The bound listener runs first, and the state check follows, so a change made during the bind
    // or by the listener is caught.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final BookingSectionTitleModel.ViewHolder object, final int position) {
    // Before binding, confirms that the hash still equals the one recorded at add.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BookingSectionTitleModel_ title(@NonNull String title) {
    // onMutation runs before the store, so a change to an already added model can be rejected
    // before the title is written.
    onMutation();
    super.setTitle(title);
    return this;
  }

  @NonNull
  public String title() {
    return super.getTitle();
  }

  @Override
  public BookingSectionTitleModel_ titleRes(int titleRes) {
    // Same order as title: onMutation first, then the base setter.
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  public int titleRes() {
    return super.getTitleRes();
  }

  @Override
  public BookingSectionTitleModel_ onBind(
      OnModelBoundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener) {
    // Listener setters call onMutation, then store the listener. Passing null removes it and
    // changes equality and the hash.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionTitleModel_ onUnbind(
      OnModelUnboundListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BookingSectionTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BookingSectionTitleModel_, BookingSectionTitleModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookingSectionTitleModel.ViewHolder view) {
    // The listener receives the visibility values before the base handler runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BookingSectionTitleModel.ViewHolder view) {
    // The state listener is called first, then the base handler.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public BookingSectionTitleModel_ id(long id) {
    // The id, layout, show, hide and span overrides only forward to the base and narrow the return
    // type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BookingSectionTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BookingSectionTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BookingSectionTitleModel_ reset() {
    // Clears all four listeners so a reused instance fires no callbacks left over from earlier
    // use.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clears both title sources so a reused instance starts with an empty title and resource id -1.
    super.setTitle("");
    super.setTitleRes(-1);
    super.reset();
    return this;
  }

  @Override
  public void unbind(BookingSectionTitleModel.ViewHolder holder) {
    // The base unbind runs before the unbind listener is called.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }
}
