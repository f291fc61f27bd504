/*
 * Concrete row model for the credits history list, extending CreditsHistoryItemModel with
 * chainable setters, four optional lifecycle listeners and value-based equality. Each setter
 * reports the change through onMutation before writing the field. addTo records the model with
 * debug validation so that handlePreBind and handlePostBind can check its state did not change
 * between being added and being bound. equals and hashCode cover the seven row fields but only
 * whether each listener is set. reset clears every field and listener back to its default.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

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
import com.dravoro.account_external.bean.CreditsHistoryBean;

import java.util.List;

public class CreditsHistoryItemModel_ extends CreditsHistoryItemModel implements GeneratedModel<CreditsHistoryItemModel.Holder>, CreditsHistoryItemModelBuilder {
  /**
   * Each listener below is optional, and a null one is skipped when its callback fires.
   */
  private OnModelBoundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  public CreditsHistoryItemModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model to the controller, then lets the base class record the controller and the
    // model's state for the checks run at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CreditsHistoryItemModel_)) return false;
    // Whatever the parent class compares must match before any row field is looked at.
    if (!super.equals(o)) return false;
    CreditsHistoryItemModel_ that = (CreditsHistoryItemModel_) o;
    // Listeners count only by presence, so two models holding different non-null bind listeners
    // still compare equal, and replacing a lambda on every build does not by itself make the
    // models unequal.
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
    // Strings compare by value, and two nulls count as equal.
    if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null) {
      return false;
    }
    if (credits != null ? !credits.equals(that.credits) : that.credits != null) {
      return false;
    }
    // rebateCreditsLevel is a primitive int, so it is compared directly.
    if (rebateCreditsLevel != that.rebateCreditsLevel) {
      return false;
    }
    if (highlight != null ? !highlight.equals(that.highlight) : that.highlight != null) {
      return false;
    }
    // List.equals compares size and then the elements in order, so the same tags in another order
    // make the models differ.
    if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in with the usual multiply-by-31 step and mirrors equals: a listener adds 1
    // if set and 0 if not, and a null field adds 0. For example, a parent hash of 7 with only the
    // bind listener set gives 31*7+1 = 218 after the first listener step.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
    result = 31 * result + (credits != null ? credits.hashCode() : 0);
    // The int level is added as it is, and overflow just wraps around.
    result = 31 * result + rebateCreditsLevel;
    result = 31 * result + (highlight != null ? highlight.hashCode() : 0);
    result = 31 * result + (tags != null ? tags.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the parent's string is appended after the closing
    // brace.
    return "CreditsHistoryItemModel_{" +
        "orderId=" + orderId +
        ", content=" + content +
        ", createTime=" + createTime +
        ", credits=" + credits +
        ", rebateCreditsLevel=" + rebateCreditsLevel +
        ", highlight=" + highlight +
        ", tags=" + tags +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final CreditsHistoryItemModel.Holder holder, int position) {
    // The bind listener runs before the check, so a listener that changes the model during bind is
    // caught by it.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final CreditsHistoryItemModel.Holder holder,
      final int position) {
    // Runs before the holder is bound and catches changes made to the model after it was added to
    // the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreditsHistoryItemModel_ content(String content) {
    // onMutation comes before the write so that the base class can flag a change made after the
    // model was added.
    onMutation();
    this.content = content;
    return this;
  }

  /**
   * Plain getter; reading a field does not count as a mutation.
   */
  public String content() {
    return content;
  }

  @Override
  public CreditsHistoryItemModel_ createTime(String createTime) {
    onMutation();
    this.createTime = createTime;
    return this;
  }

  public String createTime() {
    return createTime;
  }

  @Override
  public CreditsHistoryItemModel_ credits(String credits) {
    onMutation();
    this.credits = credits;
    return this;
  }

  public String credits() {
    return credits;
  }

  @Override
  public CreditsHistoryItemModel_ highlight(String highlight) {
    onMutation();
    this.highlight = highlight;
    return this;
  }

  public String highlight() {
    return highlight;
  }

  /**
   * Replacing a listener goes through onMutation like any field, even though equals only notices
   * whether one is set.
   */
  @Override
  public CreditsHistoryItemModel_ onBind(
      OnModelBoundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ onUnbind(
      OnModelUnboundListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final CreditsHistoryItemModel.Holder holder) {
    // The caller's listener is told first, and then the parent's own handling runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public CreditsHistoryItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryItemModel_, CreditsHistoryItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final CreditsHistoryItemModel.Holder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(final CreditsHistoryItemModel.Holder holder) {
    // The parent unbinds first, and the unbind listener hears about it afterwards.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CreditsHistoryItemModel_ orderId(String orderId) {
    onMutation();
    this.orderId = orderId;
    return this;
  }

  public String orderId() {
    return orderId;
  }

  @Override
  public CreditsHistoryItemModel_ rebateCreditsLevel(int rebateCreditsLevel) {
    onMutation();
    this.rebateCreditsLevel = rebateCreditsLevel;
    return this;
  }

  public int rebateCreditsLevel() {
    return rebateCreditsLevel;
  }

  @Override
  public CreditsHistoryItemModel_ tags(List<CreditsHistoryBean.ResultBean.CreditBean.Tags> tags) {
    onMutation();
    this.tags = tags;
    return this;
  }

  public List<CreditsHistoryBean.ResultBean.CreditBean.Tags> tags() {
    return tags;
  }

  @Override
  public CreditsHistoryItemModel_ id(long id) {
    // The id, layout, span and show overloads only delegate to the parent and return this,
    // narrowing the return type so chaining keeps the concrete model.
    super.id(id);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ show() {
    // show() is the same as show(true), and hide() sets it to false.
    super.show();
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CreditsHistoryItemModel_ reset() {
    // Every listener and field goes back to its default, rebateCreditsLevel to 0 and the rest to
    // null, before the parent resets its own state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    orderId = null;
    content = null;
    createTime = null;
    credits = null;
    rebateCreditsLevel = 0;
    highlight = null;
    tags = null;
    super.reset();
    return this;
  }
}
