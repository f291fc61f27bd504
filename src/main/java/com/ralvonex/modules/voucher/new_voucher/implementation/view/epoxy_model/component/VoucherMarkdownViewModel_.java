/*
 * Builds and binds a full-width Epoxy model that shows a MarkdownBean in a VoucherMarkdownView
 * created in code. Chained setters store three booleans and the required bean, each calling
 * onMutation first. addTo rejects the model when the bean was never set, which bit 3 of
 * assignedFields tracks. Binding copies the values onto the view, either all at once or, given a
 * previous model of this class, only those that differ. handlePostBind then fires the bound
 * listener, checks that the state has not changed and calls showMarkdown to render. equals and
 * hashCode cover these values plus the base class's shadow and background color.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModeWithView;

import java.util.BitSet;

public class VoucherMarkdownViewModel_ extends BaseVoucherModeWithView<VoucherMarkdownView> implements GeneratedModel<VoucherMarkdownView>, VoucherMarkdownViewModelBuilder {
  public OnModelBoundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which required values have been set. Only bit 3, for markdownBean, is set or read in
   * this class, and reset clears it.
   */
  public final BitSet assignedFields = new BitSet(6);
  public boolean dismissTopMargin_Boolean = false;
  public boolean textSelectable_Boolean = false;
  public boolean dismissBottomMargin_Boolean = false;
  /**
   * Stays null until markdownBean(...) is called, and addTo throws while it is unset.
   */
  public MarkdownBean markdownBean_MarkdownBean;

  public VoucherMarkdownViewModel_() {
    super();
  }

  @SuppressWarnings("deprecation")
  @Override
  public VoucherMarkdownView buildView(ViewGroup parent) {
    // The view is created in code from the parent's context, so no layout resource is inflated. It
    // takes the full width, and its height wraps its content.
    VoucherMarkdownView v = new VoucherMarkdownView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a model with no bean fails here, before it can reach a
    // bind.
    if (!assignedFields.get(3)) {
      throw new IllegalStateException("A value is required for markdownBean");
    }
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VoucherMarkdownViewModel_)) return false;
    if (!super.equals(o)) return false;
    VoucherMarkdownViewModel_ that = (VoucherMarkdownViewModel_) o;
    // Listeners count only by whether they are set. Swapping one listener for another therefore
    // does not make two models unequal.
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
    if (dismissTopMargin_Boolean != that.dismissTopMargin_Boolean) {
      return false;
    }
    if (textSelectable_Boolean != that.textSelectable_Boolean) {
      return false;
    }
    if (dismissBottomMargin_Boolean != that.dismissBottomMargin_Boolean) {
      return false;
    }
    if (markdownBean_MarkdownBean != null ? !markdownBean_MarkdownBean.equals(that.markdownBean_MarkdownBean) : that.markdownBean_MarkdownBean != null) {
      return false;
    }
    // Shadow and background color come from BaseVoucherModeWithView, so changing either also makes
    // two models unequal.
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
    // Mirrors equals field by field with the usual multiplier of 31. Each listener adds 1 or 0,
    // which keeps the hash consistent with the null-only listener check in equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dismissTopMargin_Boolean ? 1 : 0);
    result = 31 * result + (textSelectable_Boolean ? 1 : 0);
    result = 31 * result + (dismissBottomMargin_Boolean ? 1 : 0);
    result = 31 * result + (markdownBean_MarkdownBean != null ? markdownBean_MarkdownBean.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VoucherMarkdownViewModel_{" +
        "dismissTopMargin_Boolean=" + dismissTopMargin_Boolean +
        ", textSelectable_Boolean=" + textSelectable_Boolean +
        ", dismissBottomMargin_Boolean=" + dismissBottomMargin_Boolean +
        ", markdownBean_MarkdownBean=" + markdownBean_MarkdownBean +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void bind(VoucherMarkdownView object) {
    super.bind(object);
    // The bean is assigned straight to a field on the view rather than through a setter. The view
    // renders it only when handlePostBind calls showMarkdown.
    object.setDismissBottomMargin(dismissBottomMargin_Boolean);
    object.setDismissTopMargin(dismissTopMargin_Boolean);
    object.setTextSelectable(textSelectable_Boolean);
    object.markdownBean = markdownBean_MarkdownBean;
  }

  @Override
  public void bind(VoucherMarkdownView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every value
    // is bound.
    if (!(previousModel instanceof VoucherMarkdownViewModel_)) {
      bind(object);
      return;
    }
    VoucherMarkdownViewModel_ that = (VoucherMarkdownViewModel_) previousModel;
    super.bind(object);
    // Only values that differ from the previous model reach the view. For example, if only
    // textSelectable went from false to true, setTextSelectable(true) is the only setter called.
    if (dismissBottomMargin_Boolean != that.dismissBottomMargin_Boolean) {
      object.setDismissBottomMargin(dismissBottomMargin_Boolean);
    }
    if (dismissTopMargin_Boolean != that.dismissTopMargin_Boolean) {
      object.setDismissTopMargin(dismissTopMargin_Boolean);
    }
    if (textSelectable_Boolean != that.textSelectable_Boolean) {
      object.setTextSelectable(textSelectable_Boolean);
    }
    // Beans are compared with equals, so a new but equal bean leaves the view's field as it was.
    if (markdownBean_MarkdownBean != null ? !markdownBean_MarkdownBean.equals(that.markdownBean_MarkdownBean) : that.markdownBean_MarkdownBean != null) {
      object.markdownBean = markdownBean_MarkdownBean;
    }
  }

  @Override
  public VoucherMarkdownViewModel_ reset() {
    // Returns the model to its starting state. Listeners are dropped, and the required bits are
    // cleared, so addTo fails again until markdownBean is set. The booleans, bean, shadow and
    // color go back to their defaults before the base reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedFields.clear();
    dismissTopMargin_Boolean = false;
    textSelectable_Boolean = false;
    dismissBottomMargin_Boolean = false;
    markdownBean_MarkdownBean = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final VoucherMarkdownView object,
      final int position) {
    // Fails with this message if the model was mutated after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherMarkdownView object, int position) {
    // The bound listener runs before the state is rechecked, so a listener that mutates the model
    // is caught before showMarkdown renders it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Rendering happens here, after bind has applied the margins, the selectable flag and the
    // bean.
    object.showMarkdown();
  }

  @Override
  public VoucherMarkdownViewModel_ dismissTopMargin(boolean dismissTopMargin) {
    // onMutation runs before each write in every setter of this class, letting the base model
    // react to the change first.
    onMutation();
    this.dismissTopMargin_Boolean = dismissTopMargin;
    return this;
  }

  public boolean dismissTopMargin() {
    return dismissTopMargin_Boolean;
  }

  @Override
  public VoucherMarkdownViewModel_ textSelectable(boolean textSelectable) {
    onMutation();
    this.textSelectable_Boolean = textSelectable;
    return this;
  }

  public boolean textSelectable() {
    return textSelectable_Boolean;
  }

  @Override
  public VoucherMarkdownViewModel_ dismissBottomMargin(boolean dismissBottomMargin) {
    onMutation();
    this.dismissBottomMargin_Boolean = dismissBottomMargin;
    return this;
  }

  public boolean dismissBottomMargin() {
    return dismissBottomMargin_Boolean;
  }

  @Override
  public VoucherMarkdownViewModel_ markdownBean(
      @NonNull MarkdownBean markdownBean) {
    // A null bean is rejected at once, because the @NonNull annotation is not enforced at run
    // time.
    if (markdownBean == null) {
      throw new IllegalArgumentException("markdownBean cannot be null");
    }
    // Setting bit 3 is what lets addTo pass for this model.
    assignedFields.set(3);
    onMutation();
    this.markdownBean_MarkdownBean = markdownBean;
    return this;
  }

  @NonNull
  public MarkdownBean markdownBean() {
    // The value is non-null only after markdownBean(...) has been called.
    return markdownBean_MarkdownBean;
  }

  @Override
  public VoucherMarkdownViewModel_ hasShadow(boolean hasShadow) {
    onMutation();
    // Shadow and color are stored in the base class. This setter and backgroundColor only add the
    // mutation call and return this class for chaining.
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public int getDefaultLayout() {
    // The view always comes from buildView, so asking for a layout resource throws here, and so
    // does layout(int) below.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span. In a grid of 3 spans, for example, this returns 3 and the row is
    // filled.
    return totalSpanCount;
  }

  @Override
  public VoucherMarkdownViewModel_ onBind(
      OnModelBoundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VoucherMarkdownView object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VoucherMarkdownViewModel_ onUnbind(
      OnModelUnboundListener<VoucherMarkdownViewModel_, VoucherMarkdownView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherMarkdownView object) {
    // The listener hears the new state before the base class handles it, and onVisibilityChanged
    // below keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VoucherMarkdownViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherMarkdownViewModel_, VoucherMarkdownView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherMarkdownView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public VoucherMarkdownViewModel_ hide() {
    // This and the overrides below only call super and return this class's type, so a chain can
    // still reach the setters above.
    super.hide();
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2Array) {
    super.id(key1, key2Array);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VoucherMarkdownViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
}
