/*
 * Wraps ImageModel as an Epoxy model that a controller can add, diff and bind. It holds an image
 * list, a shadow flag, a background colour string and four optional lifecycle listeners. The
 * fluent setters report each change through onMutation and return the same instance, so calls can
 * be chained. equals and hashCode fold those values into the identity Epoxy uses to spot changed
 * rows. Epoxy then drives handlePreBind, handlePostBind, unbind and the visibility callbacks, each
 * forwarding to its listener when one is set, and reset puts every field back to its default so
 * the instance can be reused.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ImageResult;

import java.util.List;

public class ImageModel_ extends ImageModel
    implements GeneratedModel<ImageModel.ViewHolder>, ImageModelBuilder {
  /**
   * Optional callbacks that stay null until set through their builder methods; while one is null,
   * its event is not forwarded to anyone.
   */
  public OnModelBoundListener<ImageModel_, ImageModel.ViewHolder> boundListener;
  public OnModelUnboundListener<ImageModel_, ImageModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<ImageModel_, ImageModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<ImageModel_, ImageModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first, then addWithDebugValidation records the model's state
    // so later checks can tell whether it changed after being added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ImageModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; the holder starts empty and is filled when Epoxy binds it.
    return new ImageModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ImageModel_)) return false;
    if (!super.equals(o)) return false;
    ImageModel_ that = (ImageModel_) o;
    // Listeners are compared only by whether they are set, so replacing one lambda with another
    // keeps two models equal and does not by itself cause a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Image lists compare with List.equals, element by element in order, and two null lists count
    // as equal.
    if (image != null ? !image.equals(that.image) : that.image != null) {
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
    // Mixes in the same values equals checks, so equal models hash alike, with each listener
    // adding 1 if set and 0 if not. Example: with super.hashCode() of 0, no listeners, a null
    // image, hasShadow true and a null colour, the value stays 0 through the first five steps,
    // becomes 1 after the shadow step and 31 after the colour step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out, and the parent's description follows the closing brace.
    return "ImageModel_{" +
        "image=" + image +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public ImageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ImageModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ImageModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public ImageModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ImageModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public ImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ImageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
    public ImageModel_ image(@NonNull List<ImageResult.Image> image) {
        // onMutation is called before the store so Epoxy hears of every change; the list reference
        // is kept as passed, not copied.
        onMutation();
        this.image = image;
        return this;
    }

  @NonNull
    public List<ImageResult.Image> image() {
      return image;
    }

  @Override
    public ImageModel_ hasShadow(boolean hasShadow) {
        // Shadow and colour live in the parent and go through its setters, unlike the image list,
        // which is a field assigned directly.
        onMutation();
        super.setHasShadow(hasShadow);
        return this;
    }

  @Override
    public ImageModel_ backgroundColor(@Nullable String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

  @Nullable
    public String backgroundColor() {
        return super.getBackgroundColor();
    }

  /**
   * Read side of the hasShadow setter, going through the parent's getter.
   */
  public boolean hasShadow() {
        return super.getHasShadow();
    }

  @Override
  public ImageModel_ onBind(
      OnModelBoundListener<ImageModel_, ImageModel.ViewHolder> listener) {
    // Setting a listener counts as a mutation, since going from null to non-null changes what
    // equals sees.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ImageModel_ onUnbind(
      OnModelUnboundListener<ImageModel_, ImageModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ImageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageModel_, ImageModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public ImageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageModel_, ImageModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ImageModel.ViewHolder object, final int position) {
    // Epoxy calls this before binding, and the check fails if the state recorded in addTo no
    // longer matches, meaning the model was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ImageModel.ViewHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught as well.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ImageModel.ViewHolder object) {
    // The parent unbinds first, so the unbound listener sees the holder after the parent's own
    // cleanup.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public ImageModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ImageModel.ViewHolder view) {
    // The listener is told first, then the parent's handling runs with the same state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ImageModel.ViewHolder view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ImageModel_ reset() {
    // Returns every listener and value to its default (null image, no shadow, null colour) before
    // the parent's reset, and returns this for chaining.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    this.image = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }
}
