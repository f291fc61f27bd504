/*
 * Extends RedeemModel with chainable setters for its two attributes, mRedeemItf and defaultCode,
 * and for four optional lifecycle listeners, all held on this instance. Each setter calls
 * onMutation before writing, and addTo registers the model with debug validation, so handlePreBind
 * and handlePostBind can detect a change made after the model was added. equals and hashCode
 * compare defaultCode by value, but mRedeemItf and the listeners only by whether they are null, so
 * replacing one non-null callback with another does not count as a change to the model. reset
 * clears all six fields before delegating to the superclass.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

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

/**
 * Generated file. Do not modify! */
public class RedeemModel_ extends RedeemModel
    implements GeneratedModel<RedeemModel.RedeemHolder>, RedeemModelBuilder {
  /**
   * A null value means no callback, and each hook below checks for null before calling. These four
   * fields are set only through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged, and reset clears them.
   */
  private OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after super.addTo so the recorded state includes every attribute set so far. The
    // bind-time checks compare against that recorded state.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RedeemModel.RedeemHolder object,
      final int position) {
    // This check runs before the holder is filled. It fails if a setter ran between addTo and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RedeemModel.RedeemHolder object, int position) {
    // The bound listener runs before the second validation. Any change it makes to the model is
    // then reported as a change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RedeemModel.RedeemHolder object) {
    // The superclass unbind runs first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RedeemModel_)) return false;
    // super.equals compares the base model fields, such as the id and layout, before the fields
    // declared here are checked.
    if (!super.equals(o)) return false;
    RedeemModel_ that = (RedeemModel_) o;
    // Only presence is compared here, not identity. Two models holding different bound listeners
    // are equal as long as both are non-null.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((mRedeemItf == null) != (that.mRedeemItf == null)) {
      return false;
    }
    // This comparison is null-safe: two null codes are equal, and null never equals a non-null
    // code.
    if (defaultCode != null ? !defaultCode.equals(that.defaultCode) : that.defaultCode != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 0 or 1, mirroring equals. With only defaultCode "A" set and everything
    // else null, the result is the super hash times 31 to the sixth power plus "A".hashCode().
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (mRedeemItf != null ? 1 : 0);
    _result = 31 * _result + (defaultCode != null ? defaultCode.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listeners are left out of this text. Only the two attributes are printed, followed by the
    // superclass text.
    return "RedeemModel_{" +
        "mRedeemItf=" + mRedeemItf +
        ", defaultCode=" + defaultCode +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RedeemModel.RedeemHolder object) {
    // The model's own listener is called before the superclass hook.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RedeemModel.RedeemHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RedeemModel_ mRedeemItf(RedeemModel.RedeemItf mRedeemItf) {
    // onMutation must come before the assignment so a change to an already-added model is rejected
    // before the field is touched.
    onMutation();
    this.mRedeemItf = mRedeemItf;
    return this;
  }

  /**
   * This plain getter does not call onMutation, so reading the value is allowed at any time.
   */
  public RedeemModel.RedeemItf mRedeemItf() {
    return mRedeemItf;
  }

  @Override
  public RedeemModel_ defaultCode(String defaultCode) {
    onMutation();
    this.defaultCode = defaultCode;
    return this;
  }

  public String defaultCode() {
    return defaultCode;
  }

  @Override
  public RedeemModel_ onBind(
      OnModelBoundListener<RedeemModel_, RedeemModel.RedeemHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemModel_ onUnbind(
      OnModelUnboundListener<RedeemModel_, RedeemModel.RedeemHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemModel_, RedeemModel.RedeemHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemModel_ id(long id) {
    // Each id, layout, show, hide and spanSizeOverride override delegates to the superclass and
    // returns this narrowed type. This keeps chained calls typed as RedeemModel_.
    super.id(id);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RedeemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RedeemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RedeemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RedeemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RedeemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RedeemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RedeemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RedeemModel_ reset() {
    // The fields are cleared here before super.reset. After the call, equals and hashCode treat
    // this model like a freshly built one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mRedeemItf = null;
    defaultCode = null;
    super.reset();
    return this;
  }
}
