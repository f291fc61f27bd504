/*
 * Adapts ContainerHeaderModel for an Epoxy controller. It carries the container's index, style,
 * header data, collapsed flag, language, expand callback, shadow flag and background colour, plus
 * optional bind, unbind and visibility listeners. Chained setters call onMutation and then write
 * each value, style and language into fields directly and the rest through the superclass setters.
 * equals and hashCode fold all of this into the identity Epoxy uses to diff models. addTo records
 * that identity, and the bind hooks check it is unchanged, so a header model must be fully
 * configured before it is added. reset restores every field to its default for reuse.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Generated Epoxy model for {@link ContainerHeaderModel}.
 */
public class ContainerHeaderModel_ extends ContainerHeaderModel
    implements GeneratedModel<ContainerHeaderModel.ViewHolder>, ContainerHeaderModelBuilder {
  /**
   * Optional callbacks, one per event; null means none. Only whether each is set takes part in
   * equals and hashCode.
   */
  public OnModelBoundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registering with the base addTo first lets addWithDebugValidation record the state that both
    // bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ContainerHeaderModel.ViewHolder createNewHolder(ViewParent parent) {
    return new ContainerHeaderModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    // instanceof also rejects null, so equals(null) is false.
    if (!(o instanceof ContainerHeaderModel_)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    ContainerHeaderModel_ that = (ContainerHeaderModel_) o;

    // Listeners compare by presence only; two different non-null listeners count as equal.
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
    // The index is compared as a plain int, and any value, including a negative one, is accepted.
    if (getContainerIndex() != that.getContainerIndex()) {
      return false;
    }
    // style and language are read straight from fields; the pattern is null-safe, so two nulls
    // match and a null never equals a non-null.
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }
    // The header data and the background colour are compared by their own equals, so two distinct
    // objects with equal content match.
    if (getContainerHeader() != null ? !getContainerHeader().equals(that.getContainerHeader()) : that.getContainerHeader() != null) {
      return false;
    }
    if (getCollapsed() != that.getCollapsed()) {
      return false;
    }
    if (language != null ? !language.equals(that.language) : that.language != null) {
      return false;
    }
    // The expand callback compares by presence only, like the listeners: swapping one non-null
    // function for another leaves the models equal.
    if ((getContainerExpandEvent() == null) != (that.getContainerExpandEvent() == null)) {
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
    // hashCode folds in the same fields as equals, using the same presence-only rule for
    // callbacks, so equal models give equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The index is added as is; for example a prior result r and index 3 give 31r + 3, and int
    // overflow simply wraps.
    result = 31 * result + getContainerIndex();
    result = 31 * result + (style != null ? style.hashCode() : 0);
    result = 31 * result + (getContainerHeader() != null ? getContainerHeader().hashCode() : 0);
    result = 31 * result + (getCollapsed() ? 1 : 0);
    result = 31 * result + (language != null ? language.hashCode() : 0);
    // The order of terms differs from the listener lines, but the result is the same: 0 when null
    // and 1 when set.
    result = 31 * result + (getContainerExpandEvent() == null ? 0 : 1);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text lists the data fields but leaves out the expand callback and the listeners.
    return "ContainerHeaderModel_{" +
        "containerIndex=" + getContainerIndex() +
        ", style=" + style +
        ", containerHeader=" + getContainerHeader() +
        ", collapsed=" + getCollapsed() +
        ", language=" + language +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final ContainerHeaderModel.ViewHolder object, int position) {
    // The bound listener runs before the check, so an edit it makes to the model during bind is
    // reported by the validation that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContainerHeaderModel.ViewHolder object, final int position) {
    // Catches edits made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContainerHeaderModel_ backgroundColor(@Nullable String backgroundColor) {
    // Every data setter follows the same order: onMutation first so that an edit to an added model
    // is reported, and then the write.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public ContainerHeaderModel_ collapsed(boolean collapsed) {
    onMutation();
    super.setCollapsed(collapsed);
    return this;
  }

  @Override
  public ContainerHeaderModel_ containerExpandEvent(@Nullable Function2<? super Boolean, ? super Integer, Unit> containerExpandEvent) {
    onMutation();
    super.setContainerExpandEvent(containerExpandEvent);
    return this;
  }

  @Override
  public ContainerHeaderModel_ containerHeader(@Nullable VoucherContainer.ContainerHeader header) {
    onMutation();
    super.setContainerHeader(header);
    return this;
  }

  @Override
  public ContainerHeaderModel_ containerIndex(int index) {
    onMutation();
    super.setContainerIndex(index);
    return this;
  }

  @Override
  public ContainerHeaderModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public ContainerHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ContainerHeaderModel_ language(@NonNull String language) {
    onMutation();
    // The field is set directly rather than through a superclass setter; the @NonNull argument is
    // not checked here.
    this.language = language;
    return this;
  }

  @Override
  public ContainerHeaderModel_ onBind(
          OnModelBoundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ContainerHeaderModel_ onUnbind(
          OnModelUnboundListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ContainerHeaderModel_ reset() {
    // Listeners, index 0, null style, header, language, callback and colour, and false for both
    // flags are the defaults restored before the base reset runs.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setContainerIndex(0);
    this.style = null;
    super.setContainerHeader(null);
    super.setCollapsed(false);
    this.language = null;
    super.setContainerExpandEvent(null);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public ContainerHeaderModel_ style(@NonNull VoucherContainer.ContainerStyle containerStyle) {
    onMutation();
    // Written straight to the field, as with language; equals and hashCode read the same field.
    this.style = containerStyle;
    return this;
  }

  @Override
  public ContainerHeaderModel_ layout(@LayoutRes int layoutRes) {
    // Like show, hide, spanSizeOverride and the id overloads, this delegates without calling
    // onMutation here and narrows the return type for chaining.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ContainerHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContainerHeaderModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ContainerHeaderModel.ViewHolder object) {
    // The base unbind runs first, and then the optional listener is called with the same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * These no-argument overloads read back what the matching setter stored, through the superclass
   * getters.
   */
  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  public boolean collapsed() {
    return super.getCollapsed();
  }

  @Nullable
  public Function2<? super Boolean, ? super Integer, Unit> containerExpandEvent() {
    return super.getContainerExpandEvent();
  }

  @Nullable
  public VoucherContainer.ContainerHeader containerHeader() {
    return super.getContainerHeader();
  }

  public int containerIndex() {
    return super.getContainerIndex();
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @NonNull
  public String language() {
    // Returns the field as stored; reset sets it to null.
    return language;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContainerHeaderModel.ViewHolder object) {
    // The listener is told before the base handler, and both get identical arguments.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerHeaderModel.ViewHolder object) {
    // The listener receives the state before the base handler processes it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContainerHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @NonNull
  public VoucherContainer.ContainerStyle style() {
    // Returns the field as stored, which is null after reset until style is called again.
    return style;
  }

  @Override
  public ContainerHeaderModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityChangedListener) {
    // Setting a listener counts as a mutation because its presence changes equals and hashCode.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ContainerHeaderModel_ onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<ContainerHeaderModel_, ContainerHeaderModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(long id) {
    // The id overloads delegate to the base model and return this type so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerHeaderModel_ id(@Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }
}
