/*
 * Implements the JV insurance upgrade row model for an Epoxy list, holding a single nullable
 * result kept in JVInsuranceUpgradeModel. The result and the listeners are set through chained
 * builder calls that call onMutation first, and addTo then turns on debug validation.
 * handlePreBind and handlePostBind check that the state is unchanged since the add. Bind, unbind
 * and visibility events are passed to four optional listener fields. equals and hashCode combine
 * the base identity, whether each listener is present, and the result.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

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
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;

public class JVInsuranceUpgradeModel_ extends JVInsuranceUpgradeModel
    implements GeneratedModel<JVInsuranceUpgradeModel.ViewHolder>, JVInsuranceUpgradeModelBuilder {
  /**
   * The four listeners are null until their setters run, and equality only sees whether each one
   * is present.
   */
  public OnModelBoundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> boundListener;
  public OnModelUnboundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The validation hook is attached after the base add has registered the model with the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public JVInsuranceUpgradeModel.ViewHolder createNewHolder(ViewParent parent) {
    // A new holder is created on every call.
    return new JVInsuranceUpgradeModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof JVInsuranceUpgradeModel_)) return false;
    if (!super.equals(o)) return false;
    JVInsuranceUpgradeModel_ that = (JVInsuranceUpgradeModel_) o;
    // Listeners are compared only by presence. Swapping one listener instance for another leaves
    // the models equal, so rebuilding with a new lambda does not force a rebind.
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
    // Both results null counts as equal, one null as different, and otherwise Result.equals
    // decides.
    if (getResult() != null ? !getResult().equals(that.getResult()) : that.getResult() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to the hash. For example, with a base hash of 2 and all listeners
    // set, the steps give 63, 1954, 60575 and 1877826 before the result's hash is added.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getResult() != null ? getResult().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The result is printed before the base toString, which follows the closing brace.
    return "JVInsuranceUpgradeModel_{"
        + "result=" + getResult()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final JVInsuranceUpgradeModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that edits this model during binding is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final JVInsuranceUpgradeModel.ViewHolder object,
      final int position) {
    // Catches a change made after addTo but before binding, and reports the position being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public JVInsuranceUpgradeModel_ hide() {
    // hide, show, layout, spanSizeOverride and the id calls delegate to the base class and return
    // this as JVInsuranceUpgradeModel_, which keeps builder chains typed.
    super.hide();
    return this;
  }


  @Override
  public JVInsuranceUpgradeModel_ onBind(
      OnModelBoundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener) {
    // onMutation runs before the listener is stored, so the check sees the model as it was before
    // the change.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ onUnbind(
      OnModelUnboundListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ reset() {
    // Drops every listener and the result without calling onMutation here, then resets the base
    // state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setResult(null);
    super.reset();
    return this;
  }


  @Override
  public JVInsuranceUpgradeModel_ result(@Nullable OrderDetailJVInsuranceInfo.Result result) {
    // A null result is accepted and stored as is.
    onMutation();
    super.setResult(result);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(JVInsuranceUpgradeModel.ViewHolder holder) {
    // The base unbind runs before the listener is notified, and a null listener is skipped.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, JVInsuranceUpgradeModel.ViewHolder object) {
    if (visibilityListener != null) {
      // The listener is told before the base model, with the same percentages and pixel sizes.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, JVInsuranceUpgradeModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      // The visibility state is passed to the listener first and then to the base model.
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Nullable
  public OrderDetailJVInsuranceInfo.Result result() {
    return super.getResult();
  }

  @Override
  public JVInsuranceUpgradeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JVInsuranceUpgradeModel_, JVInsuranceUpgradeModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(long id) {
    // Each id overload passes its keys straight to the base class and only narrows the return
    // type.
    super.id(id);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public JVInsuranceUpgradeModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
