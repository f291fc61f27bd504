/*
 * Describes one store row in an Epoxy list. On top of FnbVoucherStoreModel it holds a store name,
 * a store address, a click listener, and optional bind, unbind and visibility callbacks. Each
 * setter calls onMutation before it writes and returns this, so calls can be chained. equals and
 * hashCode drive Epoxy's diffing, which decides whether a row needs rebinding. The controller adds
 * the model through addTo, and Epoxy then runs handlePreBind, the parent bind and handlePostBind
 * in that order; the model's state must not change between addTo and the end of that bind.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class FnbVoucherStoreModel_ extends FnbVoucherStoreModel implements GeneratedModel<FnbVoucherStoreModel.Holder>, FnbVoucherStoreModelBuilder {
  /**
   * Called from handlePostBind once the holder is bound, and null means no callback. equals and
   * hashCode look only at whether it is set.
   */
  public OnModelBoundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onBindListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the parent has finished releasing the holder.
   */
  public OnModelUnboundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onUnbindListener_epoxyGeneratedModel;

  /**
   * Receives the visibility state code before the parent handles it.
   */
  public OnModelVisibilityStateChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible percentages and pixel sizes before the parent sees them.
   */
  public OnModelVisibilityChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model to the controller, then addWithDebugValidation records its state so the
   * bind-time checks can catch a change made after adding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * A new empty Holder is made for each view; the parent argument is not read.
   */
  @Override
  public FnbVoucherStoreModel.Holder createNewHolder(ViewParent parent) {
    return new FnbVoucherStoreModel.Holder();
  }

  /**
   * Models are equal when the parent parts match, the name and address strings are equal (two
   * nulls count as equal), and each listener is either set on both sides or unset on both.
   * Listener identity is ignored, so passing a new lambda on every build does not mark the row as
   * changed; only adding or removing a listener does.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbVoucherStoreModel_)) return false;
    if (!super.equals(o)) return false;
    FnbVoucherStoreModel_ that = (FnbVoucherStoreModel_) o;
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
    if (getStoreName() != null ? !getStoreName().equals(that.getStoreName()) : that.getStoreName() != null) {
      return false;
    }
    if (getStoreAddress() != null ? !getStoreAddress().equals(that.getStoreAddress()) : that.getStoreAddress() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mixes in the same facts as equals, so equal models hash alike. Each listener contributes 1 if
   * set and 0 if not, folded with factor 31. For example, from a parent hash of 0 with only onBind
   * set, the first step gives 31*0+1 = 1 and the next gives 31*1+0 = 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getStoreName() != null ? getStoreName().hashCode() : 0);
    result = 31 * result + (getStoreAddress() != null ? getStoreAddress().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  /**
   * Shows name, address and listener, then appends the parent's text; the four callbacks are not
   * printed.
   */
  @Override
  public String toString() {
    return "FnbVoucherStoreModel_{" +
        "storeName=" + getStoreName() +
        ", storeAddress=" + getStoreAddress() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  /**
   * The bind callback runs first and the state check runs after it, so a callback that changes the
   * model is also reported.
   */
  @Override
  public void handlePostBind(FnbVoucherStoreModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks before binding that nothing changed since addTo; the holder arguments are not used.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, FnbVoucherStoreModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbVoucherStoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ onBind(
      OnModelBoundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onBindListener) {
    // onMutation runs before the write so Epoxy can report a change to a model that is already
    // added.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ onUnbind(
      OnModelUnboundListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onUnbindListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  /**
   * Clears every field this class and its parent add. It uses the parent setters, not the chained
   * ones, so no onMutation check runs. super.reset then clears the base model state.
   */
  @Override
  public FnbVoucherStoreModel_ reset() {
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setStoreName(null);
    super.setStoreAddress(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ storeAddress(@Nullable String storeAddress) {
    onMutation();
    super.setStoreAddress(storeAddress);
    return this;
  }

  /**
   * Reads the parent's value directly, with no mutation check.
   */
  @Nullable
  public String storeAddress() {
    return super.getStoreAddress();
  }

  @Override
  public FnbVoucherStoreModel_ storeName(@Nullable String storeName) {
    onMutation();
    super.setStoreName(storeName);
    return this;
  }

  @Nullable
  public String storeName() {
    return super.getStoreName();
  }

  @Override
  public FnbVoucherStoreModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Null clears the click listener. Otherwise the model-aware callback is wrapped in
   * WrappedEpoxyModelClickListener, which acts as a View.OnClickListener and passes this model
   * along when it fires.
   */
  @Override
  public FnbVoucherStoreModel_ listener(@Nullable OnModelClickListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> listener) {
    onMutation();
    if (listener == null) {
      super.setListener(null);
    } else {
      super.setListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  /**
   * Stores the plain listener as given. Both overloads write the same parent field, so the last
   * call replaces the other.
   */
  @Override
  public FnbVoucherStoreModel_ listener(@Nullable View.OnClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * Returns what the parent holds, which is the wrapper if the model-aware overload was used.
   */
  @Nullable
  public View.OnClickListener listener() {
    return super.getListener();
  }

  /**
   * show and hide only call the parent and return this, so the chain keeps this type.
   */
  @Override
  public FnbVoucherStoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbVoucherStoreModel_, FnbVoucherStoreModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The parent unbinds first, and only then does the unbind callback receive the holder.
   */
  @Override
  public void unbind(FnbVoucherStoreModel.Holder holder) {
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The callback sees the raw figures before the parent handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbVoucherStoreModel.Holder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbVoucherStoreModel.Holder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Each id overload lets the parent compute the stable id Epoxy uses to match this row across
   * builds, then returns this.
   */
  @Override
  public FnbVoucherStoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FnbVoucherStoreModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
