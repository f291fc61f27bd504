/*
 * Adapts VoucherSectionTitleModel for an Epoxy controller by adding chainable setters, optional
 * bind, unbind and visibility listeners, and value-based equality for diffing. Every setter calls
 * onMutation before it stores a value, so a change made after the model was added can be detected.
 * handlePreBind and handlePostBind then check that the state still matches what was recorded at
 * add time. equals and hashCode compare the title, the language and whether each listener is set,
 * which together decide whether the controller treats two models as the same content.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

import android.view.ViewParent;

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
import com.ralvonex.modules.voucher.offline_redeem.bean.VoucherSectionTitleLanguageBean;

public class VoucherSectionTitleModel_ extends VoucherSectionTitleModel implements GeneratedModel<VoucherSectionTitleModel.ViewHolder>, VoucherSectionTitleModelBuilder {
  /**
   * Only whether this listener is null takes part in equals and hashCode, never its identity, and
   * the same holds for the other three listener fields.
   */
  public OnModelBoundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> onBindListener_epoxyGeneratedModel;

  public OnModelUnboundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the model's state at add time, which the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public VoucherSectionTitleModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used here; the holder is created without arguments.
    return new VoucherSectionTitleModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VoucherSectionTitleModel_)) return false;
    // The base comparison runs first, so these checks only add the fields declared for this model
    // on top of it.
    if (!super.equals(o)) return false;
    VoucherSectionTitleModel_ that = (VoucherSectionTitleModel_) o;
    // Listeners are compared only by whether they are null, so two models with different non-null
    // bind listeners are still equal and a listener swap alone does not count as a content change.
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
    // title is an int, so != compares values directly.
    if (getTitle() != that.getTitle()) {
      return false;
    }
    // Null-safe comparison, so equality of the language depends on the bean's own equals.
    if (getLanguage() != null ? !getLanguage().equals(that.getLanguage()) : that.getLanguage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each set listener adds 1 at its step, in line with equals; for example, with base hash h, no
    // listeners, title 5 and null language, the result is h*31^6 + 155 in wrapping int arithmetic.
    _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + getTitle();
    _result = 31 * _result + (getLanguage() != null ? getLanguage().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The base model's string is appended after the closing brace.
    return "VoucherSectionTitleModel_{"
        + "title=" + getTitle()
        + ", language=" + getLanguage()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final VoucherSectionTitleModel.ViewHolder holder, int position) {
    // The listener runs before the validation below, so a listener that changes this model causes
    // that check to report the change.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, final VoucherSectionTitleModel.ViewHolder holder,
      final int position) {
    // Catches changes made between add and bind, before any view is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VoucherSectionTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ language(@Nullable VoucherSectionTitleLanguageBean language) {
    // onMutation must come before the write so that changes to an added model are caught rather
    // than silently applied.
    onMutation();
    super.setLanguage(language);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ onBind(
      OnModelBoundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ onUnbind(
      OnModelUnboundListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ reset() {
    // Clears all listeners and sets title to 0 and language to null before the base reset, leaving
    // the model as if freshly built.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(0);
    super.setLanguage(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ title(int title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ layout(@LayoutRes int layoutRes) {
    // Forwards to the base and narrows the return type so chained calls keep this model's type;
    // the following show, spanSizeOverride and id overloads follow the same pattern.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(VoucherSectionTitleModel.ViewHolder holder) {
    // The unbind listener is called only after the base unbind has run.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public VoucherSectionTitleLanguageBean language() {
    // A plain read that does not call onMutation, unlike the language setter above.
    return super.getLanguage();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherSectionTitleModel.ViewHolder holder) {
    // The listener hears about the change before the base model's own handling.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherSectionTitleModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // As with onVisibilityChanged, the listener is notified first, then the base model.
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public VoucherSectionTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public int title() {
    // A plain read of the title, with no mutation tracking.
    return super.getTitle();
  }

  @Override
  public VoucherSectionTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> listener) {
    // Setting a listener counts as a mutation, since its presence affects equals and hashCode.
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherSectionTitleModel_, VoucherSectionTitleModel.ViewHolder> listener) {
    // Same mutation rule as the other listener setters.
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(long id) {
    // The id forms delegate to the base, which turns each input into the model id, and each
    // returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VoucherSectionTitleModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
