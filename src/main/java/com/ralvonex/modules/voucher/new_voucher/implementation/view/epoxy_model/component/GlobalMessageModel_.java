/*
 * Extends GlobalMessageModel into a list item that an EpoxyController can add, diff and bind,
 * carrying an image URL, a message and four optional lifecycle listeners. Each setter calls
 * onMutation before writing. addTo records the model's state, and the pre-bind and post-bind
 * checks compare the current hashCode with it, which is why equals and hashCode cover both texts
 * and the presence of each listener. Bind, unbind and visibility callbacks delegate to the
 * superclass and invoke any listener that is set.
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

/**
 * Generated file. Do not modify! 
 */
public class GlobalMessageModel_ extends GlobalMessageModel implements GeneratedModel<GlobalMessageModel.ViewHolder>, GlobalMessageModelBuilder {
  /**
   * Null until set through the matching on… method, and invoked only when non-null.
   */
  public OnModelBoundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> boundListener;
  public OnModelUnboundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> visibilityChangedListener;

  public GlobalMessageModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the superclass add so that the state recorded for later validation is the state
    // the controller holds.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GlobalMessageModel_)) return false;
    if (!super.equals(o)) return false;
    GlobalMessageModel_ that = (GlobalMessageModel_) o;
    // Listeners are compared by presence only, so a new lambda on each build does not make
    // otherwise identical models unequal.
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
    // Null-safe text comparison: two nulls are equal, while null against a value is not.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must stay in step with equals, because validation detects changes through this value.
    // Example: with super.hashCode() 1, no listeners and both texts null, the six steps each
    // multiply by 31, giving 31^6 = 887503681.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Omits the listeners and appends the superclass description.
    return "GlobalMessageModel_{" +
        "imageUrl=" + imageUrl +
        ", message=" + message +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GlobalMessageModel.ViewHolder object,
      final int position) {
    // Reports this message when the hash differs from the one taken in addTo, meaning a setter ran
    // after the model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GlobalMessageModel.ViewHolder object, int position) {
    // The listener runs before the check, so a change made while binding is still compared with
    // the add-time hash.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GlobalMessageModel_ imageUrl(@NonNull String imageUrl) {
    // onMutation comes before the write so that Epoxy sees the change attempt while the old state
    // is still in place.
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  @Override
  public GlobalMessageModel_ message(@NonNull String message) {
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public GlobalMessageModel_ onBind(
      OnModelBoundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public GlobalMessageModel_ onUnbind(
      OnModelUnboundListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public GlobalMessageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public GlobalMessageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GlobalMessageModel_, GlobalMessageModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void unbind(GlobalMessageModel.ViewHolder object) {
    // Superclass cleanup runs before the listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public GlobalMessageModel_ reset() {
    // Clears both texts and all listeners, then the superclass state. It does not call onMutation,
    // unlike the setters.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    this.imageUrl = null;
    this.message = null;
    super.reset();
    return this;
  }

  @Override
  public GlobalMessageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GlobalMessageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GlobalMessageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GlobalMessageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GlobalMessageModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GlobalMessageModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GlobalMessageModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GlobalMessageModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GlobalMessageModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GlobalMessageModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GlobalMessageModel_ spanSizeOverride(@androidx.annotation.Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GlobalMessageModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; a fresh holder is created each time.
    return new GlobalMessageModel.ViewHolder();
  }

  @NonNull
  public String imageUrl() {
    return imageUrl;
  }

  @NonNull
  public String message() {
    return message;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      GlobalMessageModel.ViewHolder object) {
    // The listener is notified first, then the superclass handler, here and in
    // onVisibilityChanged.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GlobalMessageModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
