/*
 * Builds and binds UpdateMessageView rows for an Epoxy controller, creating each view in code at
 * full width rather than inflating a layout resource. Setters store values in fields and mark the
 * required ones in attributesBitSet. addTo throws IllegalStateException when any of the three
 * required values is missing. bind pushes the type, display language and content list into the
 * view, and handlePostBind then calls showUpdate. When Epoxy rebinds with the previous model, only
 * the values that differ are pushed again. equals and hashCode cover every value, and for each
 * listener only whether it is set.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModeWithView;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.UpdateMessageResult;

import java.util.BitSet;

public class UpdateMessageViewModel_ extends BaseVoucherModeWithView<UpdateMessageView> implements GeneratedModel<UpdateMessageView>, UpdateMessageViewModelBuilder {

  public OnModelBoundListener<UpdateMessageViewModel_, UpdateMessageView> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<UpdateMessageViewModel_, UpdateMessageView> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<UpdateMessageViewModel_, UpdateMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<UpdateMessageViewModel_, UpdateMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  // bit 0: contentItem, bit 1: type, bit 2: displayLanguage
  public final BitSet attributesBitSet = new BitSet(5);
  /**
   * Passed to the view through setContentItem. It is null until contentItem(...) is called.
   */
  public UpdateMessageResult.ContentList contentList;
  /**
   * The backing value for type(...), passed to the view through setType.
   */
  public String typeName;
  /**
   * Holds the display language as plain text, as a string resource, or as a plural resource with
   * arguments. It becomes text only when resolved against a Context, either at bind time or
   * through getDisplayLanguage.
   */
  public StringAttributeData displayLanguageData = new StringAttributeData();

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // These checks run after the model has been added, in the order type, displayLanguage,
    // contentItem. If both type and content are missing, the type message is the one reported.
    if (!attributesBitSet.get(1)) {
      throw new IllegalStateException("A value is required for setType");
    }
    if (!attributesBitSet.get(2)) {
      throw new IllegalStateException("A value is required for displayLanguage");
    }
    if (!attributesBitSet.get(0)) {
      throw new IllegalStateException("A value is required for setContentItem");
    }
  }

  @Override
  public void bind(UpdateMessageView object) {
    // A full bind pushes every required value whatever the view showed before. displayLanguage is
    // written straight into the view's field after being resolved against the view's Context.
    super.bind(object);
    object.setType(typeName);
    object.displayLanguage = displayLanguageData.toString(object.getContext());
    object.setContentItem(contentList);
  }

  @Override
  public void bind(UpdateMessageView object, EpoxyModel other) {
    // When the previous model is of another class there is nothing to diff against, so this falls
    // back to a full bind.
    if (!(other instanceof UpdateMessageViewModel_)) {
      bind(object);
      return;
    }
    UpdateMessageViewModel_ that = (UpdateMessageViewModel_) other;
    // The inherited bind always runs, and the three values below are pushed only when they differ
    // from the previous model's. For example, the same typeName and text with a new content list
    // leads to only setContentItem being called.
    super.bind(object);
    if (typeName != null ? !typeName.equals(that.typeName) : that.typeName != null) {
      object.setType(typeName);
    }
    // The stored StringAttributeData objects are compared with equals. When they differ, the new
    // text is resolved against the view's Context.
    if (displayLanguageData != null ? !displayLanguageData.equals(that.displayLanguageData) : that.displayLanguageData != null) {
      object.displayLanguage = displayLanguageData.toString(object.getContext());
    }
    if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
      object.setContentItem(contentList);
    }
  }

  @Override
  public UpdateMessageView buildView(ViewGroup parent) {
    // The width is MATCH_PARENT and the height WRAP_CONTENT, so the row fills its parent's width
    // and sizes itself to its content.
    final UpdateMessageView view = new UpdateMessageView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getDefaultLayout() {
    // This model has no layout resource because buildView creates the view, so any path that asks
    // for a layout fails at once.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    // A value of 0 leaves Epoxy to derive the view type from the model class instead of from a
    // layout id.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the whole row, so a 2-span grid gets 2. A callback set through
    // spanSizeOverride takes precedence within Epoxy.
    return totalSpanCount;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UpdateMessageView object,
      final int position) {
    // Compares the current state with the state addTo recorded. A change made after adding but
    // before binding is reported with this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UpdateMessageView object, int position) {
    // The bound listener runs first, then the state check, then showUpdate. showUpdate therefore
    // sees type, display language and content already set, and a listener that changes the model
    // is caught by the check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.showUpdate();
  }

  @Override
  public void unbind(UpdateMessageView object) {
    // The inherited unbind runs first and the unbound listener second. The visibility callbacks
    // below notify the listener before the inherited handler.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UpdateMessageView object) {
    // The listener runs first and the inherited handling second, each receiving the state value
    // unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UpdateMessageView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UpdateMessageViewModel_ reset() {
    // Returns the model to its unset state. Listeners and values become null and every
    // required-attribute bit is cleared, so addTo throws again until the values are set. A new
    // empty StringAttributeData replaces the old one. Then the shadow and background defaults are
    // restored and the inherited reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    attributesBitSet.clear();
    contentList = null;
    typeName = null;
    displayLanguageData = new StringAttributeData();
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public UpdateMessageViewModel_ hide() {
    // hide, show, spanSizeOverride and the id overloads delegate upward and only narrow the return
    // type so calls can be chained.
    super.hide();
    return this;
  }

  @Override
  public UpdateMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UpdateMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws because the view is built in code. Unlike the other chain methods, it never
    // returns.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public UpdateMessageViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * @return The current value which was set via {@link UpdateMessageViewModelBuilder#type(String)}.
   */
  @NonNull
  public String type() {
    // Returns null before type(...) has been called, and again after reset().
    return typeName;
  }

  /**
   * Resolves the stored text with the given Context, the same way bind does for the view. A
   * Context is needed because the value may be a string or plural resource.
   */
  public CharSequence getDisplayLanguage(Context context) {
    return displayLanguageData.toString(context);
  }

  /**
   * @return The current value which was set via {@link UpdateMessageViewModelBuilder#contentItem(UpdateMessageResult.ContentList)}.
   */
  @NonNull
  public UpdateMessageResult.ContentList contentItem() {
    // Returns null before contentItem(...) has been called, and again after reset().
    return contentList;
  }

  @Override
  public UpdateMessageViewModel_ hasShadow(boolean hasShadow) {
    onMutation();
    // The value is stored in BaseVoucherModeWithView. It is not a required value, so addTo does
    // not check it.
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public UpdateMessageViewModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public UpdateMessageViewModel_ onBind(
      OnModelBoundListener<UpdateMessageViewModel_, UpdateMessageView> listener) {
    onMutation();
    // Only whether this listener is set counts in equals and hashCode, so replacing one set
    // listener with another leaves both unchanged.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UpdateMessageViewModel_ onUnbind(
      OnModelUnboundListener<UpdateMessageViewModel_, UpdateMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UpdateMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UpdateMessageViewModel_, UpdateMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UpdateMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UpdateMessageViewModel_, UpdateMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UpdateMessageViewModel_ type(@NonNull String type) {
    // The null check comes before the bit and onMutation, so a rejected null leaves the model
    // untouched.
    if (type == null) {
      throw new IllegalArgumentException("type cannot be null");
    }
    attributesBitSet.set(1);
    onMutation();
    this.typeName = type;
    return this;
  }

  @Override
  public UpdateMessageViewModel_ displayLanguage(@NonNull CharSequence displayLanguage) {
    // Here onMutation and the bit come before the null check, so a null argument throws only after
    // bit 2 has already been set.
    onMutation();
    attributesBitSet.set(2);
    if (displayLanguage == null) {
      throw new IllegalArgumentException("displayLanguage cannot be null");
    }
    this.displayLanguageData.setValue(displayLanguage);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ displayLanguage(@StringRes int stringRes) {
    onMutation();
    attributesBitSet.set(2);
    // The resource form stores only the id. The string is looked up against the view's Context at
    // bind time.
    this.displayLanguageData.setValue(stringRes);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ displayLanguage(@StringRes int stringRes,
      Object... formatArgs) {
    onMutation();
    attributesBitSet.set(2);
    this.displayLanguageData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ displayLanguageQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    attributesBitSet.set(2);
    // quantity chooses the plural form and formatArgs fill its placeholders. For example, quantity
    // 1 and quantity 3 can resolve to different strings from the same pluralRes.
    this.displayLanguageData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public UpdateMessageViewModel_ contentItem(@NonNull UpdateMessageResult.ContentList contentList) {
    // Null is rejected before any state changes, the same as in type(...).
    if (contentList == null) {
      throw new IllegalArgumentException("contentItem cannot be null");
    }
    attributesBitSet.set(0);
    onMutation();
    this.contentList = contentList;
    return this;
  }

  @Override
  public String toString() {
    // Includes the three values plus the inherited shadow and background, followed by the
    // inherited description. Listeners are left out.
    return "UpdateMessageViewModel_{"
        + "contentItem_ContentList=" + contentList
        + ", type_String=" + typeName
        + ", displayLanguage_StringAttributeData=" + displayLanguageData
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UpdateMessageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UpdateMessageViewModel_ that = (UpdateMessageViewModel_) o;
    // Listener fields are compared only as null or not null. The values below use null-safe
    // equals.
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
    if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
      return false;
    }
    if (typeName != null ? !typeName.equals(that.typeName) : that.typeName != null) {
      return false;
    }
    if (displayLanguageData != null ? !displayLanguageData.equals(that.displayLanguageData) : that.displayLanguageData != null) {
      return false;
    }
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
    // Each field is folded in with a multiplier of 31, in the same order that equals checks them.
    // For example, from a super hash of 0 with no listeners set, the first four steps all stay 0,
    // so the first nonzero contribution comes from the content list.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (contentList != null ? contentList.hashCode() : 0);
    _result = 31 * _result + (typeName != null ? typeName.hashCode() : 0);
    _result = 31 * _result + (displayLanguageData != null ? displayLanguageData.hashCode() : 0);
    _result = 31 * _result + (getHasShadow() ? 1 : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return _result;
  }
}
