/*
 * Extends FeesInfoModel into a list item that an EpoxyController can add, diff and bind. Fluent
 * setters record the title, frees and maycost texts, the shadow flag, the background colour, the
 * timetable click callback and four lifecycle listeners. When the model is added,
 * addWithDebugValidation records its state, and the pre-bind and post-bind checks later compare
 * the current hashCode with that record, so equals and hashCode must cover every field a setter
 * can change. Bind, unbind and visibility events pass through here so that the optional listeners
 * fire around the superclass behaviour.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Do not modify! 
 */
public class FeesInfoModel_ extends FeesInfoModel implements GeneratedModel<FeesInfoModel.ViewHolder>, FeesInfoModelBuilder {
  /**
   * Listener slots filled by onBind, onUnbind, onVisibilityStateChanged and onVisibilityChanged;
   * each may stay null and is invoked only when set.
   */
  public OnModelBoundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> boundListener;
  public OnModelUnboundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> visibilityChangedListener;

  public FeesInfoModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model, so the state recorded for the bind-time
    // checks is the state the controller received.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeesInfoModel_)) return false;
    // Superclass fields are compared first; only the fields added at this level follow.
    if (!super.equals(o)) return false;
    FeesInfoModel_ that = (FeesInfoModel_) o;
    // Listeners count only by whether they are set, so swapping one non-null listener for another,
    // such as a fresh lambda on every build, keeps two models equal and does not by itself trigger
    // a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (frees != null ? !frees.equals(that.frees) : that.frees != null) {
      return false;
    }
    if (maycost != null ? !maycost.equals(that.maycost) : that.maycost != null) {
      return false;
    }
    // The click callback is also compared by presence only, so a new function object for the same
    // action does not make two models differ.
    if ((getTimeTableClick() == null) != (that.getTimeTableClick() == null)) {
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
    // Mirrors equals step by step, with listeners and the click callback contributing only 1 or 0,
    // because this value is what the bind-time validation compares. Example: with super.hashCode()
    // 0, only boundListener set and every later field null or false, the first step gives 1 and
    // the nine later steps multiply by 31, giving 31^9, which wraps around as int arithmetic does.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (frees != null ? frees.hashCode() : 0);
    result = 31 * result + (maycost != null ? maycost.hashCode() : 0);
    result = 31 * result + (getTimeTableClick() != null ? 1 : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data fields but not the listeners or the click callback, then appends the
    // superclass text.
    return "FeesInfoModel_{" +
        "title=" + title +
        ", frees=" + frees +
        ", maycost=" + maycost +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FeesInfoModel.ViewHolder object,
      final int position) {
    // Reports this message if the hash differs from the one recorded in addTo, because the
    // controller's diff was computed from the state at that time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FeesInfoModel.ViewHolder object, int position) {
    // The listener runs before the second check, so any change made during binding, including one
    // made by the listener, is measured against the add-time hash.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FeesInfoModel_ backgroundColor(@androidx.annotation.Nullable String backgroundColor) {
    // Every setter calls onMutation before writing, so Epoxy can reject a change to a model it
    // already holds. Colour, shadow and click callback go through superclass setters, while title,
    // frees and maycost are written to fields directly.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public FeesInfoModel_ frees(@NonNull String frees) {
    onMutation();
    this.frees = frees;
    return this;
  }

  @Override
  public FeesInfoModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public FeesInfoModel_ maycost(@NonNull String maycost) {
    onMutation();
    this.maycost = maycost;
    return this;
  }

  @Override
  public FeesInfoModel_ onBind(
      OnModelBoundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FeesInfoModel_ onUnbind(
      OnModelUnboundListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FeesInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public FeesInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FeesInfoModel_, FeesInfoModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void unbind(FeesInfoModel.ViewHolder object) {
    // The superclass unbinds first, so the listener sees the holder after the model's own cleanup.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FeesInfoModel_ timeTableClick(
      @androidx.annotation.Nullable kotlin.jvm.functions.Function0<kotlin.Unit> timeTableClick) {
    onMutation();
    super.setTimeTableClick(timeTableClick);
    return this;
  }

  @Override
  public FeesInfoModel_ title(@NonNull String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public FeesInfoModel_ reset() {
    // Restores the defaults at both levels: all listeners and texts become null and the shadow
    // flag false, and only then does the superclass reset its own state.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    this.title = null;
    this.frees = null;
    this.maycost = null;
    super.setTimeTableClick(null);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public FeesInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FeesInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FeesInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FeesInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeesInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FeesInfoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FeesInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeesInfoModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FeesInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FeesInfoModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FeesInfoModel_ spanSizeOverride(@androidx.annotation.Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FeesInfoModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; each call creates a fresh, empty holder.
    return new FeesInfoModel.ViewHolder();
  }

  /**
   * These three accessors read values held by the superclass, while title, frees and maycost below
   * read this class's fields.
   */
  @androidx.annotation.Nullable
  public Function0<Unit> timeTableClick() {
    return super.getTimeTableClick();
  }

  @androidx.annotation.Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @NonNull
  public String title() {
    return title;
  }

  @NonNull
  public String frees() {
    return frees;
  }

  @NonNull
  public String maycost() {
    return maycost;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FeesInfoModel.ViewHolder object) {
    // The listener is notified before the superclass handler; onVisibilityChanged below uses the
    // same order.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FeesInfoModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
