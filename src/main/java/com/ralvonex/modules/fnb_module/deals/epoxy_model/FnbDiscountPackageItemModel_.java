/*
 * Turns a discount-package card item into a chainable Epoxy model carrying the card data, a city
 * id, the item's index and the section length, plus a click listener. A controller adds it through
 * addTo, which records its state; the pre- and post-bind hooks check that nothing changed since
 * then, and the post-bind hook also fires the optional bind callback. Setters call onMutation
 * before writing, and reset returns every attribute to null or 0. equals and hashCode compare the
 * card, city id, index and length by value, but compare the four lifecycle callbacks and the click
 * listener only by whether they are set.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard;

/**
 * Implementing both GeneratedModel and the builder interface lets Epoxy call the hooks below while
 * controller code chains the setters.
 */
public class FnbDiscountPackageItemModel_ extends FnbDiscountPackageItemModel implements GeneratedModel<FnbDiscountPackageItemModel.Holder>, FnbDiscountPackageItemModelBuilder {
  /**
   * Each callback field starts null and is invoked only when set; reset clears all of them.
   */
  public OnModelBoundListener<FnbDiscountPackageItemModel_, Holder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<FnbDiscountPackageItemModel_, Holder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<FnbDiscountPackageItemModel_, Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<FnbDiscountPackageItemModel_, Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adds first, then records the state that the validate calls in handlePreBind and handlePostBind
   * compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FnbDiscountPackageItemModel_ onBind(
      OnModelBoundListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener) {
    // onMutation precedes each write so Epoxy can flag a model changed after being added; the
    // attribute setters below follow the same order.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ onUnbind(
      OnModelUnboundListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbDiscountPackageItemModel_, FnbDiscountPackageItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FnbDiscountPackageItemModel.Holder object) {
    // The listener runs only after the base unbind has finished with the holder.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbDiscountPackageItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored, and each call returns a new empty holder.
    return new FnbDiscountPackageItemModel.Holder();
  }

  @Override
  public void handlePostBind(final FnbDiscountPackageItemModel.Holder object, int position) {
    // The bound listener runs after the base bind and before the check, so any change it makes to
    // this model is reported as a during-bind change.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FnbDiscountPackageItemModel.Holder

      object, int position) {
    // Catches setters called between addTo and binding by comparing against the state recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // The callback is notified before the base class sees the visibility change.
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
    if (!(o instanceof FnbDiscountPackageItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FnbDiscountPackageItemModel_ that = (FnbDiscountPackageItemModel_) o;
    // Callbacks are compared by presence only, so replacing one non-null click or bind callback
    // with another leaves the models equal.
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
    // The card is read from the field directly and compared with its own equals; two null cards
    // match.
    if (discountPackageCard != null ? !discountPackageCard.equals(that.discountPackageCard) : that.discountPackageCard != null) {
      return false;
    }
    if (getCityId() != null ? !getCityId().equals(that.getCityId()) : that.getCityId() != null) {
      return false;
    }
    // index and length are compared as plain ints, so the same card at a different position in the
    // section makes the models unequal.
    if (getIndex() != that.getIndex()) {
      return false;
    }
    if (getLength() != that.getLength()) {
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
    // Follows the order of equals. index and length are added raw rather than as flags, so index 2
    // versus 3 changes the result by 31 × 31 = 961, because the length and click steps each
    // multiply by 31 afterwards.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (discountPackageCard != null ? discountPackageCard.hashCode() : 0);
    result = 31 * result + (getCityId() != null ? getCityId().hashCode() : 0);
    result = 31 * result + getIndex();
    result = 31 * result + getLength();
    result = 31 * result + (getItemClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle callbacks are left out of the text; the base class string follows the closing
    // brace.
    return "FnbDiscountPackageItemModel_{" +
        "discountPackageCard=" + discountPackageCard +
        ", cityId=" + getCityId() +
        ", index=" + getIndex() +
        ", length=" + getLength() +
        ", itemClickListener=" + getItemClickListener() +
        "}" + super.toString();
  }

  @Override
  public FnbDiscountPackageItemModel_ reset() {
    // The card field is written directly, while the other attributes go through the super setters,
    // so no onMutation call happens during reset. The attributes are cleared to null or 0 before
    // the base reset runs.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    discountPackageCard = null;
    super.setCityId(null);
    super.setIndex(0);
    super.setLength(0);
    super.setItemClickListener((View.OnClickListener) null);
    super.reset();
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns the field as stored, and this is the only accessor here that bypasses a base getter.
   */
  @NonNull
  public FnbDiscountPackageCard discountPackageCard() {
    return discountPackageCard;
  }

  @Override
  public FnbDiscountPackageItemModel_ discountPackageCard(
      @NonNull FnbDiscountPackageCard discountPackageCard) {
    onMutation();
    // Writes the inherited field directly, like reset and equals, rather than through a base
    // setter.
    this.discountPackageCard = discountPackageCard;
    return this;
  }

  @Nullable
  public String cityId() {
    return super.getCityId();
  }

  @Override
  public FnbDiscountPackageItemModel_ cityId(@Nullable String cityId) {
    onMutation();
    super.setCityId(cityId);
    return this;
  }

  /**
   * Reads the position within the section; the setter below stores whatever int it is given, with
   * no range check here.
   */
  public int index() {
    return super.getIndex();
  }

  @Override
  public FnbDiscountPackageItemModel_ index(int index) {
    onMutation();
    super.setIndex(index);
    return this;
  }

  /**
   * Reads the section length through the base getter; the setter below has no check against index
   * here.
   */
  public int length() {
    return super.getLength();
  }

  @Override
  public FnbDiscountPackageItemModel_ length(int length) {
    onMutation();
    super.setLength(length);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ itemClickListener(
      @Nullable OnModelClickListener<FnbDiscountPackageItemModel_, Holder> itemClickListener) {
    onMutation();
    // Null clears the listener. A non-null callback is wrapped into a View.OnClickListener, so
    // both overloads leave the same kind of value that equals and hashCode look at.
    if (itemClickListener == null) {
      super.setItemClickListener((View.OnClickListener) null);
    } else {
      super.setItemClickListener(new WrappedEpoxyModelClickListener<FnbDiscountPackageItemModel_, Holder>(itemClickListener));
    }
    return this;
  }

  @Nullable
  public View.OnClickListener itemClickListener() {
    return super.getItemClickListener();
  }

  @Override
  public FnbDiscountPackageItemModel_ itemClickListener(
      @Nullable View.OnClickListener itemClickListener) {
    // Stores the plain listener unchanged, replacing any wrapped callback set by the other
    // overload.
    onMutation();
    super.setItemClickListener(itemClickListener);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The span callback, ids and layout below all pass straight to the base class and return this,
    // so a chain of calls keeps this type's setters available.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbDiscountPackageItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
