/*
 * Adds chaining setters, optional listeners, reset and value equality to
 * HotelInfoDialogClassifyTitleModel, whose Holder is the bound object. The title field is written
 * directly, while textSize, color and textStyle are stored through the superclass setters and read
 * back through its getters. Each setter calls onMutation() first, and handlePreBind/handlePostBind
 * make sure the model is not changed between being added to a controller and the end of its bind.
 * equals and hashCode compare the four display properties and only whether each listener is set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog;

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
 * Returning HotelInfoDialogClassifyTitleModel_ from each builder method keeps the chain typed to
 * this class while satisfying the interface.
 */
public class HotelInfoDialogClassifyTitleModel_ extends HotelInfoDialogClassifyTitleModel
    implements GeneratedModel<HotelInfoDialogClassifyTitleModel.Holder>, HotelInfoDialogClassifyTitleModelBuilder {
  /**
   * Null means no callback; only the null or non-null state of these fields enters equals and
   * hashCode.
   */
  public OnModelBoundListener<HotelInfoDialogClassifyTitleModel_, Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HotelInfoDialogClassifyTitleModel_, Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelInfoDialogClassifyTitleModel_, Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HotelInfoDialogClassifyTitleModel_, Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  @SuppressWarnings({ "unchecked", "EqualsWhichDoesntCheckParameterClass" })
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the later debug checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used; each call returns a new Holder instance.
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HotelInfoDialogClassifyTitleModel.Holder object, final int position) {
    // Fails if the model's state changed after it was added to the controller and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelInfoDialogClassifyTitleModel.Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model during bind
    // trips the second validation.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ onBind(
      OnModelBoundListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener) {
    // Listener changes go through onMutation() because listener presence affects equality.
    onMutation();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ onUnbind(
      OnModelUnboundListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener) {
    onMutation();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener) {
    onMutation();
    onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelInfoDialogClassifyTitleModel_, HotelInfoDialogClassifyTitleModel.Holder> listener) {
    onMutation();
    onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HotelInfoDialogClassifyTitleModel.Holder object) {
    // The base unbind runs first, then the optional listener.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelInfoDialogClassifyTitleModel.Holder object) {
    // The listener is called before the base callback, the opposite order to unbind.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HotelInfoDialogClassifyTitleModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ title(@NonNull String title) {
    onMutation();
    // title is assigned as a field directly, while the other three properties go through the
    // superclass setters.
    this.title = title;
    return this;
  }

  @NonNull
  public String title() {
    return this.title;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ textSize(float textSize) {
    onMutation();
    // Stored by the superclass; the textSize() getter reads it back with getTextSize().
    super.setTextSize(textSize);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ color(@NonNull String color) {
    onMutation();
    super.setColor(color);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ textStyle(int textType) {
    onMutation();
    super.setTextStyle(textType);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    // After reset, title and color are null even though title() and color() are marked @NonNull,
    // so a reused model must have both set again. Text size and style drop to 0.
    title = null;
    super.setTextSize(0);
    super.setColor(null);
    super.setTextStyle(0);
    super.reset();
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The three getters read through the superclass getters, so they always reflect whatever the
   * superclass setters stored.
   */
  public float textSize() {
    return super.getTextSize();
  }

  @NonNull
  public String color() {
    return super.getColor();
  }

  public int textStyle() {
    return super.getTextStyle();
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ layout(@LayoutRes int layoutRes) {
    // Unlike a code-built view model, this one takes a layout resource and passes it to the base
    // class.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelInfoDialogClassifyTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HotelInfoDialogClassifyTitleModel_)) return false;
    if (!super.equals(o)) return false;
    HotelInfoDialogClassifyTitleModel_ that = (HotelInfoDialogClassifyTitleModel_) o;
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
    // Null-safe: two null titles are equal, and a null and a non-null title are not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Float.compare treats -0.0f and 0.0f as different (compare(-0.0f, 0.0f) is -1) and NaN as
    // equal to NaN.
    if (Float.compare(that.getTextSize(), getTextSize()) != 0) {
      return false;
    }
    // Same null-safe rule as title.
    if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) {
      return false;
    }
    if (getTextStyle() != that.getTextStyle()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener slots add 1 or 0 for presence only, matching equals.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // -0.0f != +0.0f is false, so both zeros hash to 0. That is consistent with equals, since
    // equal objects still share a hash; for 12.5f the raw float bits are used.
    result = 31 * result + (getTextSize() != +0.0f ? Float.floatToIntBits(getTextSize()) : 0);
    result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
    result = 31 * result + getTextStyle();
    return result;
  }

  @Override
  public String toString() {
    // Lists the four display properties but none of the listeners.
    return "HotelInfoDialogClassifyTitleModel_{"
        + "title=" + title
        + ", textSize=" + getTextSize()
        + ", color=" + getColor()
        + ", textStyle=" + getTextStyle()
        + "}"
        + super.toString();
  }
}
