/*
 * Concrete list model for a title row. It stores the row's text, language, shadow flag and
 * background colour, holds four optional lifecycle listeners, and defines equality over all of
 * them so Epoxy's diffing can tell when the row must be rebound. Every property and listener
 * setter calls onMutation() before writing, and addTo records the model's state so that
 * handlePreBind and handlePostBind can detect a change made after adding. The expected order is to
 * configure through the setters, add to a controller, and then let the adapter bind; reset returns
 * every property to its default.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2;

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
 * Generated Epoxy model for {@link Location2TitleModel}.
 */
public class Location2TitleModel_ extends Location2TitleModel
    implements GeneratedModel<Location2TitleModel.ViewHolder>, Location2TitleModelBuilder {
  /**
   * Listener slots, null until set. Only their presence, not their identity, takes part in equals
   * and hashCode, so replacing one non-null listener with another leaves the model equal and does
   * not by itself force a rebind.
   */
  public OnModelBoundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first so the model is in the controller before addWithDebugValidation
    // records its state; both validate calls below compare against that record.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public Location2TitleModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used; the holder is created without it.
    return new Location2TitleModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    // Checks go from cheapest to costliest: identity, type, base-class properties, then each
    // listener's null-ness and each field.
    if (o == this) return true;
    if (!(o instanceof Location2TitleModel_)) return false;
    if (!super.equals(o)) return false;
    Location2TitleModel_ that = (Location2TitleModel_) o;
    // Two distinct listener objects count as equal here as long as both are set.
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
    // Null-aware comparison: both null match, exactly one null does not, and otherwise
    // String.equals decides.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (titleEn != null ? !titleEn.equals(that.titleEn) : that.titleEn != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // hasShadow and backgroundColor are read through the base-class getters, while the three text
    // fields are read as fields directly.
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor())
        : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Values are combined in the same order as equals, using the multiply-by-31 step, so equal
    // models hash alike. Example: with only title set and every other value null or false, the
    // four listener steps multiply the base value by 31 to the fourth power. The title step then
    // multiplies by 31 again and adds the title's hash, and the last four steps each multiply by
    // 31 and add 0. The result is the base value times 31 to the ninth power plus the title hash
    // times 31 to the fourth power, with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (titleEn != null ? titleEn.hashCode() : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text; the base-class description is appended after the closing
    // brace.
    return "Location2TitleModel_{"
        + "title=" + title
        + ", titleEn=" + titleEn
        + ", language=" + language
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(Location2TitleModel.ViewHolder holder, int position) {
    // The bound listener runs before the state check, so a listener that changes the model while
    // the view is being bound is caught by that check.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Location2TitleModel.ViewHolder holder, int position) {
    // Runs before binding, comparing the current state with what addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void unbind(Location2TitleModel.ViewHolder holder) {
    // The listener is told only after the base class has finished its own unbind work.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public Location2TitleModel_ onBind(
      OnModelBoundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> listener) {
    // onMutation() runs before the write, so a change to a model already added to a controller is
    // flagged before the field changes. The same pattern is used by every listener and property
    // setter below.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public Location2TitleModel_ onUnbind(
      OnModelUnboundListener<Location2TitleModel_, Location2TitleModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public Location2TitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public Location2TitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<Location2TitleModel_, Location2TitleModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Location2TitleModel.ViewHolder holder) {
    // A set listener is notified before the base handler runs; without one, only the base handler
    // runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Location2TitleModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @NonNull
  public String title() {
    return title;
  }

  @Override
  public Location2TitleModel_ title(@NonNull String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @NonNull
  public String titleEn() {
    return titleEn;
  }

  @Override
  public Location2TitleModel_ titleEn(@NonNull String titleEn) {
    onMutation();
    this.titleEn = titleEn;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  @Override
  public Location2TitleModel_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  /**
   * The shadow flag and background colour live in the base class, so these accessors and setters
   * go through its getter and setter instead of a field.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public Location2TitleModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public Location2TitleModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public Location2TitleModel_ id(@Nullable CharSequence key) {
    // The id overloads pass straight to the base class and only narrow the return type for
    // chaining; they do not call onMutation() themselves.
    super.id(key);
    return this;
  }

  @Override
  public Location2TitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public Location2TitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public Location2TitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public Location2TitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public Location2TitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public Location2TitleModel_ hide() {
    // The visibility calls also delegate and return this so that chaining stays on this model.
    super.hide();
    return this;
  }

  @Override
  public Location2TitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public Location2TitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public Location2TitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public Location2TitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public Location2TitleModel_ reset() {
    // Listeners and this model's own properties are cleared to null or false before the base reset
    // runs. Afterwards the instance holds the same values for these fields as a freshly built one.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.titleEn = null;
    this.language = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }
}
