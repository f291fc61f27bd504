/*
 * Extends FnbSelectPackageUnavailableTitleModel into a chainable Epoxy model that carries one
 * nullable title and four optional lifecycle listeners. A controller configures it through the
 * builder-style setters, and addTo then registers it. Epoxy then drives handlePreBind, bind,
 * handlePostBind, unbind and the visibility callbacks, and each forwards to its matching listener
 * when one is set. Every setter that changes state calls onMutation first. equals and hashCode
 * cover the title and whether each listener is present, which is the state Epoxy uses to decide on
 * rebinding and to detect changes made after the model was added.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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

public class FnbSelectPackageUnavailableTitleModel_ extends FnbSelectPackageUnavailableTitleModel
    implements GeneratedModel<FnbSelectPackageUnavailableTitleModel.Holder>, FnbSelectPackageUnavailableTitleModelBuilder {
  /**
   * The listener slots are raw types and start as null. Only whether each is set takes part in
   * equals and hashCode, so swapping one non-null listener for another does not make two models
   * differ.
   */
  public OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FnbSelectPackageUnavailableTitleModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registration runs first, then addWithDebugValidation, so debug validation can
    // later compare the model against how it looked when it joined the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final Holder holder,
      final int position) {
    // Runs before the view is bound. If the title or listener presence changed after addTo, the
    // hash no longer matches and Epoxy reports this message for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder holder, final int position) {
    // The bound listener runs before the second check, so a listener that edits the model is
    // reported with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ title(@Nullable String title) {
    // onMutation comes before the write so Epoxy can reject an edit to a model already added to a
    // controller, instead of letting the change slip through unnoticed.
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Nullable
  public String title() {
    // Reads through the parent getter, the same way equals, hashCode and toString read the title.
    return super.getTitle();
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel.Holder createNewHolder(ViewParent parent) {
    // Returns a fresh holder on each call, and the parent view is not used.
    return new FnbSelectPackageUnavailableTitleModel.Holder();
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ onBind(
      OnModelBoundListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ onUnbind(
      OnModelUnboundListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbSelectPackageUnavailableTitleModel_, FnbSelectPackageUnavailableTitleModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FnbSelectPackageUnavailableTitleModel.Holder holder) {
    // The parent unbind runs first, and the unbound listener is told afterwards with the same
    // holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder holder) {
    // In both visibility callbacks the listener is told before the parent's own handling, and it
    // receives the model itself along with the holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ show(boolean show) {
    // show and hide only delegate, so any effect they have on equality comes from the parent's
    // equals and hashCode.
    super.show(show);
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbSelectPackageUnavailableTitleModel_ reset() {
    // Puts all four listeners and the title back to null before the parent clears its own state.
    // None of these writes call onMutation.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Checks the type with instanceof, then the parent comparison, then listener presence, and
    // finally the title with a null-safe equals. Two models with title "A" that each have some
    // bound listener compare equal even if the listeners are different objects.
    if (!(o instanceof FnbSelectPackageUnavailableTitleModel_)) return false;
    if (!super.equals(o)) return false;
    FnbSelectPackageUnavailableTitleModel_ that = (FnbSelectPackageUnavailableTitleModel_) o;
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, with each listener adding 1 if set and 0 if not. With a parent hash of 0,
    // only the bound listener set and a null title, the steps give 1, 31, 961, 29791 and then
    // 923521.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the title, then appends the parent's string.
    return "FnbSelectPackageUnavailableTitleModel_{"
        + "title=" + getTitle()
        + "}"
        + super.toString();
  }
}
