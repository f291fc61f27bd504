/*
 * Wraps RedeemConfigItemModel as an Epoxy list model that carries a RedeemConfigActivityResult and
 * a ticket-language flag, plus four optional lifecycle listeners. Setters and listener
 * registrations call onMutation() first and return this, so calls can be chained through
 * RedeemConfigItemModelBuilder. addTo registers the model with a controller and records its state,
 * and the pre- and post-bind hooks check that this state has not changed since then, so every
 * setter must run before addTo. equals and hashCode cover data, the flag and only whether each
 * listener is set, and Epoxy relies on them when it diffs models.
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
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult;

@SuppressWarnings({"MissingShortCircuit", "unchecked", "deprecation", "NullableProblems"})
public class RedeemConfigItemModel_ extends RedeemConfigItemModel
    implements GeneratedModel<RedeemConfigItemModel.ViewHolder>,
        RedeemConfigItemModelBuilder {

  // Each listener slot stays null until its matching on... method sets it; reset() clears all
  // four, and equals and hashCode look only at whether a slot is null.
  public OnModelBoundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> boundListener;
  public OnModelUnboundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Order matters: super.addTo puts the model into the controller, then addWithDebugValidation
    // records its state so the later bind checks can spot changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public RedeemConfigItemModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call returns a fresh, empty ViewHolder for Epoxy to attach
    // views to.
    return new RedeemConfigItemModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RedeemConfigItemModel.ViewHolder object, final int position) {
    // Runs before binding: if a setter changed the model after addTo, the debug validation fails
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RedeemConfigItemModel.ViewHolder object, int position) {
    if (boundListener != null) {
      // The bound listener runs before the post-bind check, so a listener that changes this model
      // is reported as changed during the bind call.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RedeemConfigItemModel_ data(@NonNull RedeemConfigActivityResult data) {
    // onMutation() must come before the write, because a model that is already added to a
    // controller refuses changes. The reference is stored as given, so later edits inside the same
    // RedeemConfigActivityResult object also change equals and hashCode.
    onMutation();
    this.data = data;
    return this;
  }

  @NonNull
  public RedeemConfigActivityResult data() {
    return this.data;
  }

  @Override
  public RedeemConfigItemModel_ showTicketLanguage(boolean showTicketLanguage) {
    onMutation();
    // The flag is held by the base class and is written through its setter, not through a field
    // here.
    super.setShowTicketLanguage(showTicketLanguage);
    return this;
  }

  public boolean showTicketLanguage() {
    return super.getShowTicketLanguage();
  }

  @Override
  public RedeemConfigItemModel_ onBind(
      OnModelBoundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> listener) {
    onMutation();
    // Setting a listener counts as a mutation, but swapping one non-null listener for another
    // leaves equals and hashCode unchanged.
    this.boundListener = listener;
    return this;
  }

  @Override
  public RedeemConfigItemModel_ onUnbind(
      OnModelUnboundListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public RedeemConfigItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public RedeemConfigItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemConfigItemModel_, RedeemConfigItemModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RedeemConfigItemModel.ViewHolder object) {
    // The listener hears the new visibility state before the base class handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RedeemConfigItemModel.ViewHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RedeemConfigItemModel_ layout(@LayoutRes int layoutRes) {
    // layout, the id overloads, spanSizeOverride, show and hide only pass the call to the base
    // class and return this typed as RedeemConfigItemModel_ so chaining keeps the subclass type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RedeemConfigItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RedeemConfigItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RedeemConfigItemModel_ reset() {
    // Listeners and data go back to null and the flag goes back to false before the base class
    // resets its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    data = null;
    super.setShowTicketLanguage(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RedeemConfigItemModel_)) {
      return false;
    }
    // The base model's state is compared first, and any difference there ends the check.
    if (!super.equals(o)) {
      return false;
    }
    RedeemConfigItemModel_ that = (RedeemConfigItemModel_) o;
    // Listeners count only by being set or not, so two models holding different listener objects
    // can still be equal.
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
    // Null-safe comparison: two null data values match; otherwise
    // RedeemConfigActivityResult.equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (getShowTicketLanguage() != that.getShowTicketLanguage()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next part; with base hash h, no listeners, null data
    // and the flag true, the result is h·31⁶ + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (getShowTicketLanguage() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data and the flag are printed; the base model's string follows the closing brace.
    return "RedeemConfigItemModel_{" +
        "data=" + data +
        ", showTicketLanguage=" + getShowTicketLanguage() +
        "}" + super.toString();
  }

  @Override
  public void unbind(RedeemConfigItemModel.ViewHolder holder) {
    // The base unbind runs first and the unbound listener is told afterwards.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }
}
