/*
 * Holds the display values for a title item (title, titleEn, desc, language, hasShadow,
 * backgroundColor) and up to four optional lifecycle listeners, and exposes each value through a
 * chained setter that returns this. Every setter calls onMutation before it writes. equals and
 * hashCode cover every value and whether each listener is set, which is what lets the base model
 * detect a change made after addTo. Epoxy's bind, unbind and visibility callbacks pass through
 * here: each one fires its stored listener when one is set, and the view work is left to
 * RailCodeTitleModel.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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

public class RailCodeTitleModel_ extends RailCodeTitleModel implements GeneratedModel<RailCodeTitleModel.ViewHolder>, RailCodeTitleModelBuilder {
  /**
   * Each listener stays null until it is set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged. A null listener means the matching callback is skipped, and reset puts
   * all four back to null.
   */
  public OnModelBoundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public RailCodeTitleModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored, and each call returns a fresh, empty holder.
    return new RailCodeTitleModel.ViewHolder();
  }

  @Override
  public RailCodeTitleModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The order matters here: the model is handed to the controller first, and then
    // addWithDebugValidation records the state that handlePreBind and handlePostBind later compare
    // against. A setter called after this point can therefore be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This makes a hard reference to the object passed in, preventing garbage collection of that
   * object, and could cause leaks if the model is kept around.
   */
  public RailCodeTitleModel_ title(@NonNull String title) {
    // onMutation runs before the field is written so the base model can check the change against
    // its added state. Every setter below follows the same pattern, including the listener
    // setters.
    onMutation();
    this.title = title;
    return this;
  }

  @NonNull
  public String title() {
    return title;
  }

  /**
   * This makes a hard reference to the object passed in, preventing garbage collection of that
   * object, and could cause leaks if the model is kept around.
   */
  public RailCodeTitleModel_ titleEn(@NonNull String titleEn) {
    onMutation();
    this.titleEn = titleEn;
    return this;
  }

  @NonNull
  public String titleEn() {
    return titleEn;
  }

  public RailCodeTitleModel_ desc(@Nullable String desc) {
    onMutation();
    // desc, hasShadow and backgroundColor are reached only through RailCodeTitleModel's setters
    // and getters, while title, titleEn and language are assigned directly as fields.
    super.setDesc(desc);
    return this;
  }

  @Nullable
  public String desc() {
    return super.getDesc();
  }

  /**
   * This makes a hard reference to the object passed in, preventing garbage collection of that
   * object, and could cause leaks if the model is kept around.
   */
  public RailCodeTitleModel_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  public RailCodeTitleModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  public RailCodeTitleModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public RailCodeTitleModel_ layout(@LayoutRes int layoutRes) {
    // Like show, hide, spanSizeOverride and the id overloads, this only delegates to the base
    // model. It returns this typed as RailCodeTitleModel_ so a call chain keeps the subclass
    // setters.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RailCodeTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RailCodeTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RailCodeTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RailCodeTitleModel_ onBind(
      OnModelBoundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelBoundListener) {
    // Setting a listener counts as a mutation because equals and hashCode include whether each
    // listener is null. Going from no listener to one therefore changes the model's hash.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public RailCodeTitleModel_ onUnbind(
      OnModelUnboundListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public RailCodeTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public RailCodeTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RailCodeTitleModel_, RailCodeTitleModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RailCodeTitleModel.ViewHolder viewHolder, final int position) {
    // This runs before the view is bound. It checks that the model's state still matches what was
    // recorded at addTo, and it uses this message if a setter was called in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RailCodeTitleModel.ViewHolder object, int position) {
    // The bind listener runs before the second check, so a listener that changes the model while
    // it is being bound is caught by that check.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RailCodeTitleModel.ViewHolder object) {
    // The base unbind runs first and the listener second. This is the reverse of the two
    // visibility callbacks below, which notify the listener before calling super.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RailCodeTitleModel_ reset() {
    // Every property returns to its default: null for the strings and listeners, and false for
    // hasShadow. After that, super.reset clears the base model's own state. Because of these
    // nulls, the @NonNull getters title, titleEn and language return null until they are set
    // again.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    title = null;
    titleEn = null;
    super.setDesc(null);
    language = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RailCodeTitleModel.ViewHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RailCodeTitleModel.ViewHolder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RailCodeTitleModel_ id(long id) {
    // All six id overloads pass their values on to the base id method of the same shape and narrow
    // the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public RailCodeTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RailCodeTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RailCodeTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RailCodeTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RailCodeTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The instanceof test rejects every other class, including a plain RailCodeTitleModel, before
    // super.equals compares the base model's state.
    if (!(o instanceof RailCodeTitleModel_)) return false;
    if (!super.equals(o)) return false;
    RailCodeTitleModel_ that = (RailCodeTitleModel_) o;
    // Listeners are compared only by whether they are null. Two models that each hold a different
    // non-null onBind listener still count as equal, so swapping one listener for another does not
    // register as a change.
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
    // This is a null-safe comparison: two nulls are equal, a null and a value are not, and
    // otherwise String.equals decides.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (titleEn != null ? !titleEn.equals(that.titleEn) : that.titleEn != null) {
      return false;
    }
    if (getDesc() != null ? !getDesc().equals(that.getDesc()) : that.getDesc() != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next property's hash, in the same order that equals
    // checks them. For example, with all listeners and strings null and only hasShadow true, the
    // result is super.hashCode()·31^10 + 31. That is because hasShadow adds 1, which the final
    // backgroundColor step then multiplies by 31 once more. Overflow wraps as normal int
    // arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (titleEn != null ? titleEn.hashCode() : 0);
    result = 31 * result + (getDesc() != null ? getDesc().hashCode() : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the six properties but not the listeners, then appends the base model's own toString.
    return "RailCodeTitleModel_{" +
        "title=" + title +
        ", titleEn=" + titleEn +
        ", desc=" + getDesc() +
        ", language=" + language +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
