/*
 * Concrete header model that stores four optional lifecycle listeners, implements the chainable
 * builder setters, and defines equality on the attribute values. Each setter calls onMutation
 * before writing. addTo records the model with debug validation so that handlePreBind and
 * handlePostBind can check its state has not changed since it was added. A change made after
 * adding, during bind, or inside the bound listener is reported by those checks. equals and
 * hashCode feed Epoxy's diffing, so a model whose attributes differ from the previous one is
 * rebound.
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

public class CreditsHistoryHeaderModel_ extends CreditsHistoryHeaderModel implements GeneratedModel<CreditsHistoryHeaderModel.Holder>, CreditsHistoryHeaderModelBuilder {
  /**
   * The four listener fields start null and stay null unless set through the matching builder
   * method; reset clears them again.
   */
  private OnModelBoundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and captures the state that the validate calls in handlePreBind and
    // handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CreditsHistoryHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    CreditsHistoryHeaderModel_ that = (CreditsHistoryHeaderModel_) o;
    // Listeners count only by whether they are set, not by identity. Replacing one lambda with
    // another therefore leaves two models equal and does not by itself cause a rebind.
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
    // These checks mirror the four attribute fields of CreditsHistoryHeaderModel; a null string
    // equals only another null.
    if (amountDes != null ? !amountDes.equals(that.amountDes) : that.amountDes != null) {
      return false;
    }
    if (credits != that.credits) {
      return false;
    }
    if (expiredCredits != that.expiredCredits) {
      return false;
    }
    if (expiredTime != null ? !expiredTime.equals(that.expiredTime) : that.expiredTime != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 and each absent one adds 0, which keeps hashCode consistent with
    // the null-only comparison in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (amountDes != null ? amountDes.hashCode() : 0);
    // The int attributes enter directly. For example, credits of 5 versus 6 shifts the result by 1
    // here, and the two later steps scale that to 961 (31 × 31).
    result = 31 * result + credits;
    result = 31 * result + expiredCredits;
    result = 31 * result + (expiredTime != null ? expiredTime.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreditsHistoryHeaderModel_{" +
        "amountDes=" + amountDes +
        ", credits=" + credits +
        ", expiredCredits=" + expiredCredits +
        ", expiredTime=" + expiredTime +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CreditsHistoryHeaderModel.Holder object, final int position) {
    // Fails when the model was changed between addTo and this bind, judged against the state
    // captured at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CreditsHistoryHeaderModel.Holder object, int position) {
    // The bound listener runs before the check, so a change made inside the listener is caught as
    // well as one made during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CreditsHistoryHeaderModel_ onBind(
      OnModelBoundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> listener) {
    // onMutation tells the base model a change is under way, so the base class can flag edits made
    // after the model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ onUnbind(
      OnModelUnboundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final CreditsHistoryHeaderModel.Holder object) {
    // super.unbind runs before the listener, so the listener sees the holder after the base
    // unbind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CreditsHistoryHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int totalHeightVisible, final int totalWidthVisible,
      final CreditsHistoryHeaderModel.Holder object) {
    // Unlike unbind, the listener is told first and the base class afterwards.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  @Override
  public CreditsHistoryHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final CreditsHistoryHeaderModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CreditsHistoryHeaderModel_ reset() {
    // Listeners and attributes return to their field defaults (null or 0) before super.reset, so a
    // reused model binds like a new one. With credits back at 0, bind shows the zero-credits
    // label.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.amountDes = null;
    this.credits = 0;
    this.expiredCredits = 0;
    this.expiredTime = null;
    super.reset();
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This and the following overrides only delegate and return this typed as
    // CreditsHistoryHeaderModel_, so builder chains keep the concrete type.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The plain getters return the current attribute values without calling onMutation.
   */
  public String amountDes() {
    return amountDes;
  }

  @Override
  public CreditsHistoryHeaderModel_ amountDes(String amountDes) {
    // bind shows amountDes only when credits is 10 or more.
    onMutation();
    this.amountDes = amountDes;
    return this;
  }

  public int credits() {
    return credits;
  }

  @Override
  public CreditsHistoryHeaderModel_ credits(int credits) {
    onMutation();
    this.credits = credits;
    return this;
  }

  public int expiredCredits() {
    return expiredCredits;
  }

  @Override
  public CreditsHistoryHeaderModel_ expiredCredits(int expiredCredits) {
    onMutation();
    this.expiredCredits = expiredCredits;
    return this;
  }

  public String expiredTime() {
    return expiredTime;
  }

  @Override
  public CreditsHistoryHeaderModel_ expiredTime(String expiredTime) {
    // bind parses expiredTime with DateTime.parse whenever it is non-null and expiredCredits is
    // nonzero and not above credits. It must then be a parseable date-time string.
    onMutation();
    this.expiredTime = expiredTime;
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ layout(@LayoutRes int id) {
    super.layout(id);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(@Nullable CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CreditsHistoryHeaderModel_ id(long key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }
}
