/*
 * Wraps RedeemUnitConfirmModel as an Epoxy list model that holds a quantity text and a language
 * string, plus four optional lifecycle listeners. Each setter and listener registration goes
 * through onMutation() and returns this, which serves the RedeemUnitConfirmModelBuilder chain.
 * Once addTo adds the model to a controller, handlePreBind and handlePostBind check that nothing
 * changed since then, so all configuration has to finish before adding. equals and hashCode, which
 * Epoxy uses for diffing, compare both strings and only whether each listener is present.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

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

@SuppressWarnings({"MissingShortCircuit", "unchecked", "deprecation", "NullableProblems"})
public class RedeemUnitConfirmModel_ extends RedeemUnitConfirmModel
    implements GeneratedModel<RedeemUnitConfirmModel.ViewHolder>,
        RedeemUnitConfirmModelBuilder {

  // These slots are null unless set through onBind, onUnbind, onVisibilityStateChanged or
  // onVisibilityChanged; reset() nulls all four.
  public OnModelBoundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> boundListener;
  public OnModelUnboundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is first added to the controller, then its state is recorded for the debug checks
    // that run at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public RedeemUnitConfirmModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; a new, empty ViewHolder is returned on each call.
    return new RedeemUnitConfirmModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RedeemUnitConfirmModel.ViewHolder object, final int position) {
    // Fails under debug validation with this message when a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RedeemUnitConfirmModel.ViewHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before the post-bind check, so any change it makes to this model is
      // caught as a change during the bind call.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RedeemUnitConfirmModel_ quantityInfo(@NonNull String quantityInfo) {
    // onMutation() guards the write: after addTo it rejects the change. The value is stored in the
    // base class through its setter.
    onMutation();
    super.setQuantityInfo(quantityInfo);
    return this;
  }

  @NonNull
  public String quantityInfo() {
    // Reads the value back from the base class getter; it has no state of its own here.
    return super.getQuantityInfo();
  }

  @Override
  public RedeemUnitConfirmModel_ currentLanguage(@NonNull String currentLanguage) {
    onMutation();
    // Same pattern as quantityInfo: guard first, then store in the base class.
    super.setCurrentLanguage(currentLanguage);
    return this;
  }

  @NonNull
  public String currentLanguage() {
    return super.getCurrentLanguage();
  }

  @Override
  public RedeemUnitConfirmModel_ onBind(
      OnModelBoundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> listener) {
    onMutation();
    // A listener change is a mutation too, yet replacing one non-null listener with another does
    // not change equals or hashCode.
    this.boundListener = listener;
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ onUnbind(
      OnModelUnboundListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemUnitConfirmModel_, RedeemUnitConfirmModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RedeemUnitConfirmModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      // The registered listener is told first, then the base class gets the same state.
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RedeemUnitConfirmModel.ViewHolder object) {
    if (visibilityListener != null) {
      // Passes all four visibility measures to the listener before handing them to the base class.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RedeemUnitConfirmModel_ layout(@LayoutRes int layoutRes) {
    // This setter and the id, span and show or hide overloads below only call the base method and
    // return this as RedeemUnitConfirmModel_ so chained calls keep the subclass type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RedeemUnitConfirmModel_ reset() {
    // All four listeners are dropped before the strings and the base state are reset.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    // Both strings go back to their empty defaults on reset.
    super.setQuantityInfo("");
    super.setCurrentLanguage("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RedeemUnitConfirmModel_)) {
      return false;
    }
    // Any difference in the base model's state, such as id or layout, makes the models unequal
    // before the fields here are checked.
    if (!super.equals(o)) {
      return false;
    }
    RedeemUnitConfirmModel_ that = (RedeemUnitConfirmModel_) o;
    // Only whether a listener is set is compared, never which listener it is.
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
    // Strings match when both are null or when String.equals says they are equal.
    if (getQuantityInfo() != null ? !getQuantityInfo().equals(that.getQuantityInfo()) : that.getQuantityInfo() != null) {
      return false;
    }
    if (getCurrentLanguage() != null ? !getCurrentLanguage().equals(that.getCurrentLanguage()) : that.getCurrentLanguage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each part in with a factor of 31; with base hash h, no listeners and both strings
    // null, the result is h·31⁶.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getQuantityInfo() != null ? getQuantityInfo().hashCode() : 0);
    result = 31 * result + (getCurrentLanguage() != null ? getCurrentLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both strings but no listeners, then appends the base model's own string.
    return "RedeemUnitConfirmModel_{" +
        "quantityInfo=" + getQuantityInfo() +
        ", currentLanguage=" + getCurrentLanguage() +
        "}" + super.toString();
  }

  @Override
  public void unbind(RedeemUnitConfirmModel.ViewHolder holder) {
    // The base class unbinds the holder before the unbound listener receives it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
}
