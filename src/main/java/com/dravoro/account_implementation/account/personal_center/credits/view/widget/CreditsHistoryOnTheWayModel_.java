/*
 * An Epoxy-generated subclass of the credits-on-the-way row model. Each setter calls onMutation
 * before writing, so Epoxy can spot a change made after the model was added to a controller, and
 * handlePreBind and handlePostBind run that check. The optional bound, unbound and visibility
 * listeners are stored here and called around the base model's own callbacks. equals and hashCode
 * compare the data fields by value but the listeners only by whether they are set. The overrides
 * of the base setters return this typed as the subclass, so calls can be chained.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import android.view.View;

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

/**
 * Generated Epoxy model for the credits-on-the-way row (amountOnTheWayDes, creditsOnTheWay, listener):
 * adds optional lifecycle and visibility listeners; the click listener counts only by presence.
 */
public class CreditsHistoryOnTheWayModel_ extends CreditsHistoryOnTheWayModel implements GeneratedModel<CreditsHistoryOnTheWayModel.Holder>, CreditsHistoryOnTheWayModelBuilder {
  /**
   * These are set by onBind, onUnbind, onVisibilityStateChanged and onVisibilityChanged. Each
   * stays null until it is set, and reset clears all four.
   */
  private OnModelBoundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds the model to the controller first, then registers it for Epoxy's debug validation, which
   * later compares the model with its state at this point.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Two rows are equal when the base fields, the description and the count match and each listener
   * is set in both or in neither. Listener identity is never compared, so a fresh lambda on each
   * build does not count as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreditsHistoryOnTheWayModel_)) return false;
    if (!super.equals(o)) return false;
    CreditsHistoryOnTheWayModel_ that = (CreditsHistoryOnTheWayModel_) o;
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
    if ((amountOnTheWayDes != null ? !amountOnTheWayDes.equals(that.amountOnTheWayDes) : that.amountOnTheWayDes != null)) {
      return false;
    }
    // creditsOnTheWay is a primitive int, so it is compared with != and not with equals.
    if (creditsOnTheWay != that.creditsOnTheWay) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals: each listener adds 1 or 0 for presence, the description adds its hash (0 when
   * null), and the count adds its raw value. Models that are equal therefore always share a hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (amountOnTheWayDes != null ? amountOnTheWayDes.hashCode() : 0);
    result = 31 * result + creditsOnTheWay;
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the three row fields, then appends the base model's own text.
   */
  @Override
  public String toString() {
    return "CreditsHistoryOnTheWayModel_{" +
        "amountOnTheWayDes=" + amountOnTheWayDes +
        ", creditsOnTheWay=" + creditsOnTheWay +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public CreditsHistoryOnTheWayModel_ amountOnTheWayDes(String amountOnTheWayDes) {
    // onMutation runs before the write, so a change to a model already added to a controller is
    // caught by Epoxy's validation. Every setter below follows the same order.
    onMutation();
    this.amountOnTheWayDes = amountOnTheWayDes;
    return this;
  }

  public String amountOnTheWayDes() {
    return amountOnTheWayDes;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ creditsOnTheWay(int creditsOnTheWay) {
    onMutation();
    this.creditsOnTheWay = creditsOnTheWay;
    return this;
  }

  public int creditsOnTheWay() {
    return creditsOnTheWay;
  }

  /**
   * Set a click listener that will provide the parent view, model, and adapter position of the
   * clicked view. This will clear the normal View.OnClickListener if one has been set.
   */
  @Override
  public CreditsHistoryOnTheWayModel_ listener(
      final OnModelClickListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener) {
    onMutation();
    // A null argument stores null and no wrapper, so the row ends up with no click listener at
    // all.
    if (listener == null) {
      this.listener = null;
    }
    else {
      // The wrapper is itself a View.OnClickListener, which is why both overloads can write the
      // one field. Each overload replaces whatever the other one stored.
      this.listener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Stores a plain click listener as it is, replacing any wrapped one.
   */
  @Override
  public CreditsHistoryOnTheWayModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener;
  }

  /**
   * Runs after the base bind. The bound callback fires first, so a field it changes is then
   * reported by the validation that follows.
   */
  @Override
  public void handlePostBind(final CreditsHistoryOnTheWayModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, the model only checks that no setter ran between addTo and this call.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreditsHistoryOnTheWayModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide, layout, show, spanSizeOverride and the id overloads only delegate to the base and return
   * this as the subclass type, so calls can be chained.
   */
  @Override
  public CreditsHistoryOnTheWayModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ onBind(
      OnModelBoundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener) {
    // Setting a listener counts as a mutation because equals tracks whether each listener is set.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ onUnbind(
      OnModelUnboundListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Returns every field to its default, listeners included, and then runs the base reset.
   * creditsOnTheWay goes back to 0 because an int cannot be null.
   */
  @Override
  public CreditsHistoryOnTheWayModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    amountOnTheWayDes = null;
    creditsOnTheWay = 0;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The base unbind runs first and the unbound listener second. This is the reverse of the two
   * visibility methods below.
   */
  @Override
  public void unbind(CreditsHistoryOnTheWayModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }


  /**
   * The listener gets the same percentages and pixel sizes before the base model handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CreditsHistoryOnTheWayModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * As above, the listener sees the new visibility state before the base model does.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, CreditsHistoryOnTheWayModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CreditsHistoryOnTheWayModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryOnTheWayModel_, CreditsHistoryOnTheWayModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base derives the model's long id from the given numbers or keys.
   */
  @Override
  public CreditsHistoryOnTheWayModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CreditsHistoryOnTheWayModel_ id(@Nullable CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }
}
