/*
 * Concrete list model for one location entry. It holds a LocationInfo, a language, top and bottom
 * margins, a shadow flag, a background colour and four optional lifecycle listeners. equals and
 * hashCode cover all of these, so Epoxy's diffing rebinds the entry when any of them changes,
 * while for listeners it looks only at whether each one is set. Every property and listener setter
 * calls onMutation() first, and addTo records the model's state so that handlePreBind and
 * handlePostBind can detect changes made after adding. The expected order is to configure through
 * the setters, add to a controller, and then bind; reset restores all defaults.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation2Result;

/**
 * Generated Epoxy model for {@link VoucherLocation2Model}.
 */
public class VoucherLocation2Model_ extends VoucherLocation2Model
    implements GeneratedModel<VoucherLocation2Model.ViewHolder>, VoucherLocation2ModelBuilder {
  /**
   * Listener slots, null until set. equals and hashCode see only whether each is set, so swapping
   * one set listener for another leaves the model equal.
   */
  public OnModelBoundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, so the state recorded by addWithDebugValidation is the state the
    // model has inside the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public VoucherLocation2Model.ViewHolder createNewHolder(ViewParent parent) {
    // The holder is created without using the parent view.
    return new VoucherLocation2Model.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    // Order of checks: identity, type, base-class properties, listener presence, then each field.
    if (o == this) return true;
    if (!(o instanceof VoucherLocation2Model_)) return false;
    if (!super.equals(o)) return false;
    VoucherLocation2Model_ that = (VoucherLocation2Model_) o;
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
    // info is compared with LocationInfo's own equals, so that class's definition of equality
    // decides whether changed content counts as a change here.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // The margins and shadow flag are compared by value through the base-class getters, because
    // the base class stores them.
    if (getTopMarginDp() != that.getTopMarginDp()) {
      return false;
    }
    if (getBottomMarginDp() != that.getBottomMarginDp()) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor())
        : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Values are combined in the same order as equals. Example: with no listeners, null info,
    // language and colour, top margin 8, bottom margin 0 and no shadow, the first six steps give
    // the base value times 31 to the sixth power. The top margin step adds 8, and the next three
    // steps multiply by 31 each, turning that 8 into 8, 248, 7688 and finally 238328. The result
    // is the base value times 31 to the tenth power plus 238328, before int wrapping.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    // Margins are added as raw ints rather than hashed, so a negative margin simply lowers the
    // sum.
    result = 31 * result + getTopMarginDp();
    result = 31 * result + getBottomMarginDp();
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are not printed; the base-class text follows the closing brace.
    return "VoucherLocation2Model_{"
        + "info=" + info
        + ", language=" + language
        + ", topMarginDp=" + getTopMarginDp()
        + ", bottomMarginDp=" + getBottomMarginDp()
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(VoucherLocation2Model.ViewHolder holder, int position) {
    // The listener runs before the state check, so any change it makes to the model during the
    // bind is caught.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, VoucherLocation2Model.ViewHolder holder, int position) {
    // The state is checked against the addTo record before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void unbind(VoucherLocation2Model.ViewHolder holder) {
    // The unbind listener fires only after the base class has finished its unbind.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public VoucherLocation2Model_ onBind(
      OnModelBoundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> listener) {
    // onMutation() precedes every write in the setters below, so a change to a model that is
    // already added is flagged before the value changes.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation2Model_ onUnbind(
      OnModelUnboundListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation2Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherLocation2Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherLocation2Model_, VoucherLocation2Model.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherLocation2Model.ViewHolder holder) {
    // A set listener is notified before the base handler runs; otherwise only the base handler
    // runs.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherLocation2Model.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @NonNull
  public VoucherLocation2Result.LocationInfo info() {
    return info;
  }

  @Override
  public VoucherLocation2Model_ info(@NonNull VoucherLocation2Result.LocationInfo info) {
    // Stores the LocationInfo reference as given and returns this for chaining.
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public String language() {
    return language;
  }

  @Override
  public VoucherLocation2Model_ language(@NonNull String language) {
    onMutation();
    this.language = language;
    return this;
  }

  /**
   * The margin, shadow and colour properties are kept by the base class, so both accessor and
   * setter route through its getter and setter.
   */
  public int topMarginDp() {
    return super.getTopMarginDp();
  }

  @Override
  public VoucherLocation2Model_ topMarginDp(int topMarginDp) {
    onMutation();
    super.setTopMarginDp(topMarginDp);
    return this;
  }

  public int bottomMarginDp() {
    return super.getBottomMarginDp();
  }

  @Override
  public VoucherLocation2Model_ bottomMarginDp(int bottomMarginDp) {
    onMutation();
    super.setBottomMarginDp(bottomMarginDp);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherLocation2Model_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherLocation2Model_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  /**
   * The id overloads only forward to the base class and narrow the return type; they do not call
   * onMutation() here.
   */
  @Override
  public VoucherLocation2Model_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherLocation2Model_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherLocation2Model_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VoucherLocation2Model_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherLocation2Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherLocation2Model_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The visibility calls delegate and return this for chaining.
   */
  @Override
  public VoucherLocation2Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherLocation2Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherLocation2Model_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherLocation2Model_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherLocation2Model_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherLocation2Model_ reset() {
    // Listeners and own properties return to their defaults: null for references, 0 for both
    // margins and false for the shadow flag. Only after that does the base reset run, so every
    // field matches a freshly built instance.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.info = null;
    this.language = null;
    super.setTopMarginDp(0);
    super.setBottomMarginDp(0);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }
}
