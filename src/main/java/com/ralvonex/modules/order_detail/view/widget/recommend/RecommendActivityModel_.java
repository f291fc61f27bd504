/*
 * Wraps RecommendActivityModel as a chainable Epoxy model for one recommendation row, with a
 * required left activity and an optional right one. Each setter calls onMutation before it writes,
 * so changes are checked against the point where the model was added to a controller. addTo
 * records that state, and the pre-bind and post-bind hooks compare against it. equals and hashCode
 * fold in the data and layout values, but for each listener they use only whether it is set. reset
 * returns everything to null or zero.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import android.view.ViewParent;

import androidx.annotation.ColorInt;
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
import com.ralvonex.net.netbeans.PayResultRecommendBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecommendActivityModel_ extends RecommendActivityModel
    implements GeneratedModel<RecommendActivityModel.ViewHolder>, RecommendActivityModelBuilder {
  /**
   * Raw-typed listener slots, set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. They stay null unless set, and each is called only after a null check.
   */
  public OnModelBoundListener boundListener;
  public OnModelUnboundListener unboundListener;
  public OnModelVisibilityStateChangedListener visibilityStateChangedListener;
  public OnModelVisibilityChangedListener visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first. addWithDebugValidation then captures the model's state
    // so later bind calls can detect edits made after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecommendActivityModel_)) return false;
    // Includes the base model's own comparison, so fields held there also count toward equality.
    if (!super.equals(o)) return false;
    RecommendActivityModel_ that = (RecommendActivityModel_) o;
    // Listeners are compared only by whether they are present. Replacing one non-null listener
    // with another, such as a fresh lambda on each build, leaves the models equal and does not
    // count as a change.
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
    // Data beans are compared with their own equals, and two nulls count as equal.
    if (leftActivityData != null ? !leftActivityData.equals(that.leftActivityData) : that.leftActivityData != null) {
      return false;
    }
    if (getRightActivityData() != null ? !getRightActivityData().equals(that.getRightActivityData()) : that.getRightActivityData() != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    // Padding, position, length and color are plain ints compared by value, so any difference
    // makes the models unequal, even a color that differs only in its alpha byte.
    if (getPaddingTopDp() != that.getPaddingTopDp()) {
      return false;
    }
    if (getLeftPosition() != that.getLeftPosition()) {
      return false;
    }
    if (getLength() != that.getLength()) {
      return false;
    }
    if (getBackgroundColor() != that.getBackgroundColor()) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // The text leaves out the listeners and the click callback, and appends the base model's
    // string after the closing brace.
    return "RecommendActivityModel_{" +
        "leftActivityData=" + leftActivityData +
        ", rightActivityData=" + getRightActivityData() +
        ", paddingTopDp=" + getPaddingTopDp() +
        ", leftPosition=" + getLeftPosition() +
        ", length=" + getLength() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals field by field, and each listener adds only 1 or 0, so models that
    // are equal always hash alike. Example: two models that differ only in paddingTopDp, 8 against
    // 12, differ by 4 after that step and by 4 × 31³ = 119164 at the end, since three more fields
    // are folded in.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (leftActivityData != null ? leftActivityData.hashCode() : 0);
    result = 31 * result + (getRightActivityData() != null ? getRightActivityData().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + getPaddingTopDp();
    result = 31 * result + getLeftPosition();
    result = 31 * result + getLength();
    result = 31 * result + getBackgroundColor();
    return result;
  }

  @Override
  public RecommendActivityModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used when creating the holder.
    return new RecommendActivityModel.ViewHolder();
  }

  @Override
  public void unbind(RecommendActivityModel.ViewHolder holder) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final RecommendActivityModel.ViewHolder object, final int position) {
    // Fails if the model's state changed between addTo and this bind, which catches setters called
    // on a model already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RecommendActivityModel.ViewHolder object, int position) {
    // The bound listener runs first. The check after it also catches edits made during the bind or
    // inside that listener.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecommendActivityModel_ leftActivityData(
      @NonNull PayResultRecommendBean.ResultBean.ActivitiesBean leftActivityData) {
    // onMutation runs before the write, so a model that has already been added is checked before
    // the field changes.
    onMutation();
    // Unlike the other values, this one is stored straight into the inherited field rather than
    // through a setter.
    this.leftActivityData = leftActivityData;
    return this;
  }

  /**
   * Getter with the same name as its setter. It reads back what that setter stored.
   */
  @NonNull
  public PayResultRecommendBean.ResultBean.ActivitiesBean leftActivityData() {
    return leftActivityData;
  }

  @Override
  public RecommendActivityModel_ rightActivityData(
      @Nullable PayResultRecommendBean.ResultBean.ActivitiesBean rightActivityData) {
    onMutation();
    super.setRightActivityData(rightActivityData);
    return this;
  }

  @Nullable
  public PayResultRecommendBean.ResultBean.ActivitiesBean rightActivityData() {
    return super.getRightActivityData();
  }

  @Override
  public RecommendActivityModel_ clickListener(
      @Nullable Function1<? super PayResultRecommendBean.ResultBean.ActivitiesBean, Unit> clickListener) {
    onMutation();
    // Only the presence of this callback counts in equals and hashCode. Swapping it for another
    // non-null function does not show up in the bind-time state checks.
    super.setClickListener(clickListener);
    return this;
  }

  @Nullable
  public Function1<? super PayResultRecommendBean.ResultBean.ActivitiesBean, Unit> clickListener(
      ) {
    return super.getClickListener();
  }

  @Override
  public RecommendActivityModel_ paddingTopDp(int paddingTopDp) {
    onMutation();
    super.setPaddingTopDp(paddingTopDp);
    return this;
  }

  public int paddingTopDp() {
    return super.getPaddingTopDp();
  }

  @Override
  public RecommendActivityModel_ leftPosition(int leftPosition) {
    onMutation();
    super.setLeftPosition(leftPosition);
    return this;
  }

  public int leftPosition() {
    return super.getLeftPosition();
  }

  @Override
  public RecommendActivityModel_ length(int length) {
    onMutation();
    super.setLength(length);
    return this;
  }

  public int length() {
    return super.getLength();
  }

  @Override
  public RecommendActivityModel_ backgroundColor(@ColorInt int backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @ColorInt
  public int backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public RecommendActivityModel_ onBind(
      OnModelBoundListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public RecommendActivityModel_ onUnbind(
      OnModelUnboundListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public RecommendActivityModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public RecommendActivityModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RecommendActivityModel.ViewHolder object) {
    // The listener fires before the base model's own handling of the visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecommendActivityModel.ViewHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RecommendActivityModel_ reset() {
    // Clears every listener and field to null or 0, then runs the base reset. leftActivityData
    // must be set again before the model is reused.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    leftActivityData = null;
    super.setRightActivityData(null);
    super.setClickListener(null);
    super.setPaddingTopDp(0);
    super.setLeftPosition(0);
    super.setLength(0);
    super.setBackgroundColor(0);
    super.reset();
    return this;
  }

  @Override
  public RecommendActivityModel_ hide() {
    // These overrides only delegate to the base model and return this, keeping the chain typed as
    // RecommendActivityModel_.
    super.hide();
    return this;
  }

  @Override
  public RecommendActivityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecommendActivityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecommendActivityModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RecommendActivityModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RecommendActivityModel_ id(@Nullable Number... _epoxyIdValues) {
    super.id(_epoxyIdValues);
    return this;
  }
}
