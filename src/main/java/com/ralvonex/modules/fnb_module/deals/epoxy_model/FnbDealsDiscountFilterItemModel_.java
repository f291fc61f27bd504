/*
 * Wraps a discount-filter list item (a title, a selected flag and a click listener) in a chainable
 * model that an Epoxy controller can add, diff and bind. The controller calls addTo, which records
 * the model's state; handlePreBind checks that state before the base bind, and handlePostBind runs
 * the bound listener and checks again. Every attribute setter calls onMutation before writing, so
 * Epoxy can flag changes made after the model was added. The optional bind, unbind and visibility
 * callbacks live in four public fields. equals and hashCode compare those callbacks and the click
 * listener only by whether they are set, and compare the title and selected flag by value.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Implementing both the builder interface and GeneratedModel lets controller code chain setters on
 * this type while Epoxy drives the pre- and post-bind hooks below.
 */
public class FnbDealsDiscountFilterItemModel_ extends FnbDealsDiscountFilterItemModel implements GeneratedModel<FnbDealsDiscountFilterItemModel.Holder>, FnbDealsDiscountFilterItemModelBuilder {
  /**
   * Each callback stays null until its setter runs, and is invoked only when non-null.
   */
  public OnModelBoundListener<FnbDealsDiscountFilterItemModel_, Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbDealsDiscountFilterItemModel_, Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbDealsDiscountFilterItemModel_, Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbDealsDiscountFilterItemModel_, Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The base add runs first, then addWithDebugValidation records the model's current state for the
   * two validate calls in the bind hooks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ onBind(
      OnModelBoundListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener) {
    // onMutation is called before the field write, and every setter below keeps this order, so a
    // change to a model already added to a controller is caught before it takes effect.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ onUnbind(
      OnModelUnboundListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbDealsDiscountFilterItemModel_, FnbDealsDiscountFilterItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FnbDealsDiscountFilterItemModel.Holder object) {
    // The base unbind runs first, so the listener sees the holder after the model's own cleanup.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbDealsDiscountFilterItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored; each call returns a fresh, empty holder for Epoxy to fill when it
    // binds the view.
    return new FnbDealsDiscountFilterItemModel.Holder();
  }

  @Override
  public void handlePostBind(final FnbDealsDiscountFilterItemModel.Holder object, int position) {
    // This runs after the base bind; the listener is called before validation, so a listener that
    // changes this model fails the check below with the during-bind message.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FnbDealsDiscountFilterItemModel.Holder

      object, int position) {
    // Compares against the state recorded in addTo before binding starts, so a setter called after
    // the model was added is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // The callback is told about the change before the base class handles it, and
    // onVisibilityStateChanged below uses the same order.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FnbDealsDiscountFilterItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbDealsDiscountFilterItemModel_ that = (FnbDealsDiscountFilterItemModel_) o;
    // Callbacks count only by presence, so two models holding different non-null bind or click
    // callbacks still compare equal. Swapping one callback for another therefore does not by
    // itself make the models differ.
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
    // A null-safe title comparison: two null titles match, while a null title and a non-null title
    // do not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals step by step, adding 1 or 0 per listener so listener identity never affects
    // the hash. For example, selected=true adds 1 at its step, and the click step then multiplies
    // by 31 once, so the result differs by 31 from selected=false.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getItemClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click listener is the only callback included; the base class text is appended after the
    // closing brace.
    return "FnbDealsDiscountFilterItemModel_{" +
        "title=" + getTitle() +
        ", selected=" + getSelected() +
        ", itemClickListener=" + getItemClickListener() +
        "}" + super.toString();
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ reset() {
    // Clears the fields through the super setters rather than the chainable ones, so resetting
    // skips onMutation. The title returns to null, selected to false and the click listener to
    // null before the base reset.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(null);
    super.setSelected(false);
    super.setItemClickListener((View.OnClickListener) null);
    super.reset();
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The no-argument form reads through the base getter; the one-argument form below records a
   * mutation and then writes.
   */
  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(long id) {
    // The id overloads and layout only forward to the base class and narrow the return type, so a
    // chain of calls keeps access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ title(@Nullable String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Nullable
  public String title() {
    return super.getTitle();
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ itemClickListener(@Nullable View.OnClickListener itemClickListener) {
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ itemClickListener(@Nullable OnModelClickListener<FnbDealsDiscountFilterItemModel_, Holder> itemClickListener) {
    onMutation();
    // A null callback clears the listener outright. Otherwise the callback is adapted into a plain
    // View.OnClickListener, so both overloads store the same kind of value and equals treats them
    // alike.
    if (itemClickListener == null) {
      super.setItemClickListener((View.OnClickListener) null);
    } else {
      super.setItemClickListener(new WrappedEpoxyModelClickListener<FnbDealsDiscountFilterItemModel_, Holder>(itemClickListener));
    }
    return this;
  }

  @Nullable
  public View.OnClickListener itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public FnbDealsDiscountFilterItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Like the id overloads, this passes through without calling onMutation here and returns this
    // for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
