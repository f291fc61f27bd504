/*
 * Implements the currency subtitle builder on a concrete list model that Epoxy adds, binds,
 * unbinds and tracks for visibility. Each setter that changes this class's own state first calls
 * onMutation, which lets Epoxy reject changes made after the model was added to a controller. The
 * four public listener fields are set through the builder and are called around bind, unbind and
 * visibility events. addTo records the model's state, and handlePreBind and handlePostBind check
 * against it, so the model must stay unchanged from being added until it is bound. equals and
 * hashCode use content and only whether each listener is set.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * One instance serves both as the builder that callers configure and as the model Epoxy binds, so
 * it flows from setup to display.
 */
public class CurrencySubTitleModel_ extends CurrencySubTitleModel implements GeneratedModel<CurrencySubTitleModel.Holder>, CurrencySubTitleModelBuilder {
  /**
   * A null field means no callback. The listener objects themselves are never compared, only
   * whether each one is null.
   */
  public OnModelBoundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash code at add time, so the bind-time checks can detect any later
    // change.
    addWithDebugValidation(controller);
  }

  @Override
  public CurrencySubTitleModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not needed to build the holder.
    return new CurrencySubTitleModel.Holder();
  }

  @Override
  public CurrencySubTitleModel_ content(@androidx.annotation.NonNull String content) {
    // onMutation must run before the assignment, so a change to an already added model is caught
    // before it takes effect.
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public CurrencySubTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CurrencySubTitleModel_ onBind(OnModelBoundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CurrencySubTitleModel_ onUnbind(OnModelUnboundListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CurrencySubTitleModel_ reset() {
    // Clears every listener and the content before super.reset restores the base defaults. After
    // this, content() returns null until content is set again.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    content = null;
    super.reset();
    return this;
  }

  @Override
  public CurrencySubTitleModel_ layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CurrencySubTitleModel_ spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CurrencySubTitleModel.Holder object, final int position) {
    // Signals an error if the state differs from the state recorded in addTo. For example, content
    // is changed from "USD" to "EUR" after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CurrencySubTitleModel.Holder holder) {
    // The listener is notified only after the base unbind completes.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CurrencySubTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @androidx.annotation.NonNull
  public String content() {
    return content;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CurrencySubTitleModel.Holder object) {
    // The listener hears about the change before the base class handles it.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CurrencySubTitleModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(final CurrencySubTitleModel.Holder object, int position) {
    // The bind listener runs before the check, so a listener that changes the model during binding
    // is also caught.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CurrencySubTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public CurrencySubTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CurrencySubTitleModel_, CurrencySubTitleModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CurrencySubTitleModel_ id(@androidx.annotation.Nullable CharSequence key,
      long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also admits subclasses, and super.equals compares the inherited model state
    // first.
    if (!(o instanceof CurrencySubTitleModel_)) return false;
    if (!super.equals(o)) return false;
    CurrencySubTitleModel_ that = (CurrencySubTitleModel_) o;
    // Two models whose onBind listeners are different lambdas still compare equal, so recreating
    // listeners on each build does not by itself make the models differ.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A listener counts as 1 when set and 0 when not, matching equals, which checks only whether
    // it is present.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null content hashes as 0, which agrees with equals treating two null contents as equal.
    result = 31 * result + (content != null ? content.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only content is listed here. The base class output is appended after the closing brace.
    return "CurrencySubTitleModel_{" +
        "content=" + content +
        "}" + super.toString();
  }
}
