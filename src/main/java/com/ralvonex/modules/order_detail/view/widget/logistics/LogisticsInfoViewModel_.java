/*
 * An Epoxy model that builds a LogisticsInfoView in code, holds the logistics result and top
 * margin it displays, and applies them when bound. A controller fills the model through the
 * chained setters, and addTo then requires that logisticsResult was set. Each setter calls
 * onMutation, and handlePreBind and handlePostBind check that the state did not change after the
 * model was added. equals and hashCode cover the data fields and whether each listener is present,
 * so these decide whether a bound view must be refreshed.
 */
package com.ralvonex.modules.order_detail.view.widget.logistics;

import android.view.ViewGroup;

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
import com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult;

import java.util.BitSet;

public class LogisticsInfoViewModel_ extends EpoxyModel<LogisticsInfoView>
    implements GeneratedModel<LogisticsInfoView>, LogisticsInfoViewModelBuilder {
  public OnModelBoundListener<LogisticsInfoViewModel_, LogisticsInfoView> boundListener;
  public OnModelUnboundListener<LogisticsInfoViewModel_, LogisticsInfoView> unboundListener;
  public OnModelVisibilityStateChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> visibilityStateListener;
  public OnModelVisibilityChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> visibilityListener;
  /**
   * Bit 0 is set by the logisticsResult setter, cleared by reset and checked in addTo.
   */
  public final BitSet requiredFieldsSet = new BitSet(2);
  public ViewLogisticsResult.Logistics logisticsResult;
  /**
   * Defaults to 0 and is reset to 0. The value is passed unchanged to setMarginTopDp.
   */
  public int marginTopDp;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the model has already been added. A model built without calling
    // logisticsResult therefore fails with IllegalStateException at add time, not later at bind.
    if (!requiredFieldsSet.get(0)) {
      throw new IllegalStateException("A value is required for setLogisticsResult");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LogisticsInfoViewModel_)) return false;
    if (!super.equals(o)) return false;
    LogisticsInfoViewModel_ that = (LogisticsInfoViewModel_) o;
    // Listeners are compared only by whether they are present. Replacing one non-null listener
    // with another leaves the models equal, while going from null to a listener makes them differ.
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
    if (logisticsResult != null ? !logisticsResult.equals(that.logisticsResult) : that.logisticsResult != null) {
      return false;
    }
    if (marginTopDp != that.marginTopDp) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener contributes 1 when present and 0 when absent, so models that
    // are equal get equal hashes.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (logisticsResult != null ? logisticsResult.hashCode() : 0);
    result = 31 * result + marginTopDp;
    return result;
  }

  @Override
  public String toString() {
    return "LogisticsInfoViewModel_{" +
        "logisticsResult_Logistics=" + logisticsResult +
        ", marginTopDp_Int=" + marginTopDp +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LogisticsInfoView dataBinding,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LogisticsInfoView buildView(ViewGroup parent) {
    LogisticsInfoView v = new LogisticsInfoView(parent.getContext());
    // The view fills the parent's width and wraps its content's height. MarginLayoutParams allows
    // a top margin to be applied to it.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(LogisticsInfoView object) {
    super.bind(object);
    // The margin is applied before the result, in every full bind.
    object.setMarginTopDp(marginTopDp);
    object.setLogisticsResult(logisticsResult);
  }

  @Override
  public void bind(LogisticsInfoView object, EpoxyModel previousModel) {
    // When the previous model is of another type, nothing can be compared, so every property is
    // set.
    if (!(previousModel instanceof LogisticsInfoViewModel_)) {
      bind(object);
      return;
    }
    LogisticsInfoViewModel_ that = (LogisticsInfoViewModel_) previousModel;
    super.bind(object);
    // Only the properties that differ from the previous model are reapplied. For example, with a
    // margin of 8 in both models and a different result, only setLogisticsResult runs.
    if (marginTopDp != that.marginTopDp) {
      object.setMarginTopDp(marginTopDp);
    }
    if (logisticsResult != null ? !logisticsResult.equals(that.logisticsResult) : that.logisticsResult != null) {
      object.setLogisticsResult(logisticsResult);
    }
  }

  @Override
  public void unbind(LogisticsInfoView object) {
    super.unbind(object);
    // Runs after the superclass unbind, and only when an unbind listener was registered.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePostBind(final LogisticsInfoView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checks again after the bound listener, because a listener could have mutated the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind, including a partial bind in which neither setter was called.
    object.showLogistics();
  }

  @Override
  public int getDefaultLayout() {
    // Layout resources are not used, because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LogisticsInfoViewModel_ logisticsResult(
      @NonNull ViewLogisticsResult.Logistics logisticsResult) {
    // The argument is checked before the required bit is set and before onMutation runs, so a
    // rejected null leaves the model unchanged.
    if (logisticsResult == null) {
      throw new IllegalArgumentException("logisticsResult cannot be null");
    }
    this.requiredFieldsSet.set(0);
    // onMutation runs before the field changes, so that a change made after the model was added is
    // detected.
    onMutation();
    this.logisticsResult = logisticsResult;
    return this;
  }

  @NonNull
  public ViewLogisticsResult.Logistics logisticsResult() {
    return logisticsResult;
  }

  @Override
  public LogisticsInfoViewModel_ marginTopDp(int marginTopDp) {
    onMutation();
    this.marginTopDp = marginTopDp;
    return this;
  }

  public int marginTopDp() {
    return marginTopDp;
  }

  @Override
  public LogisticsInfoViewModel_ onBind(
      OnModelBoundListener<LogisticsInfoViewModel_, LogisticsInfoView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ onUnbind(
      OnModelUnboundListener<LogisticsInfoViewModel_, LogisticsInfoView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LogisticsInfoViewModel_, LogisticsInfoView> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    // Clearing the bit means addTo fails again until logisticsResult is set anew.
    this.requiredFieldsSet.clear();
    this.logisticsResult = null;
    this.marginTopDp = 0;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LogisticsInfoView object) {
    // The registered listener is notified before the superclass handles the event.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LogisticsInfoView object) {
    if (visibilityListener != null) {
      // Passes all four visibility measurements through to the listener, then defers to the
      // superclass.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LogisticsInfoViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, to match getDefaultLayout, because this model has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LogisticsInfoViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LogisticsInfoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Unless a span override is set, the model takes the whole row of a grid. For example, in a
    // three-span grid it returns 3.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
