/*
 * Describes one campaign card in an Epoxy list, adding a title, an image URL and a click listener
 * to FnbCampaignCardModel, plus optional lifecycle callbacks. The chained setters check for
 * mutation before writing, and equals and hashCode tell Epoxy whether a card differs from the
 * previous build. After addTo, Epoxy runs handlePreBind, the parent bind and handlePostBind, and
 * both handlers verify that the card has not been changed since it was added. unbind and the
 * visibility hooks pass events to whichever callbacks are set.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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

public class FnbCampaignCardModel_ extends FnbCampaignCardModel implements GeneratedModel<FnbCampaignCardModel.Holder>, FnbCampaignCardModelBuilder {
  /**
   * Called after binding from handlePostBind; only whether it is set matters to equals.
   */
  public OnModelBoundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onBindListener_epoxyGeneratedModel;

  /**
   * Called after the parent has unbound the holder.
   */
  public OnModelUnboundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onUnbindListener_epoxyGeneratedModel;

  /**
   * Gets the visibility state code ahead of the parent.
   */
  public OnModelVisibilityStateChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Gets visible percentages and sizes ahead of the parent.
   */
  public OnModelVisibilityChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Adding and then calling addWithDebugValidation records the card's state, which later bind
   * checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Returns a fresh Holder for each view and ignores the parent argument.
   */
  @Override
  public FnbCampaignCardModel.Holder createNewHolder(ViewParent parent) {
    return new FnbCampaignCardModel.Holder();
  }

  /**
   * Title and image URL are compared by value with null matching null. Listeners are compared only
   * by whether they are set, so a new callback object on each build leaves the card equal and
   * avoids a rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbCampaignCardModel_)) return false;
    if (!super.equals(o)) return false;
    FnbCampaignCardModel_ that = (FnbCampaignCardModel_) o;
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
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals so equal cards share a hash. A set listener adds 1 and an unset one adds 0,
   * each after multiplying by 31. For example, a running value of 2 followed by a set listener
   * becomes 31*2+1 = 63.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  /**
   * The four lifecycle callbacks are left out; the parent's text is appended.
   */
  @Override
  public String toString() {
    return "FnbCampaignCardModel_{" +
        "title=" + getTitle() +
        ", imageUrl=" + getImageUrl() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  /**
   * The bind callback runs before the check, so a change made inside it is also caught.
   */
  @Override
  public void handlePostBind(FnbCampaignCardModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The holder arguments go unused; only the state check runs before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, FnbCampaignCardModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbCampaignCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbCampaignCardModel_ onBind(
      OnModelBoundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onBindListener) {
    // The mutation check comes first so a change to a card already in the controller is reported
    // before it takes effect.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public FnbCampaignCardModel_ onUnbind(
      OnModelUnboundListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onUnbindListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  /**
   * Nulls every field through the parent setters, which skip the mutation check, then lets
   * super.reset clear the base state.
   */
  @Override
  public FnbCampaignCardModel_ reset() {
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTitle(null);
    super.setImageUrl(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public FnbCampaignCardModel_ title(@Nullable String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * Plain read of the parent's title; no check runs.
   */
  @Nullable
  public String title() {
    return super.getTitle();
  }

  @Override
  public FnbCampaignCardModel_ imageUrl(@Nullable String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  @Nullable
  public String imageUrl() {
    return super.getImageUrl();
  }

  @Override
  public FnbCampaignCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * A null argument clears the listener. Otherwise the callback is wrapped into a
   * View.OnClickListener that also supplies this card.
   */
  @Override
  public FnbCampaignCardModel_ listener(
      @Nullable OnModelClickListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> listener) {
    onMutation();
    if (listener == null) {
      super.setListener(null);
    } else {
      super.setListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  /**
   * Writes the same parent field as the other overload, so whichever is called last wins.
   */
  @Override
  public FnbCampaignCardModel_ listener(@Nullable View.OnClickListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  /**
   * Holds the wrapper when the model-aware overload set it.
   */
  @Nullable
  public View.OnClickListener listener() {
    return super.getListener();
  }

  /**
   * Defers to the parent and returns this to keep the chain typed.
   */
  @Override
  public FnbCampaignCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbCampaignCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public FnbCampaignCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbCampaignCardModel_, FnbCampaignCardModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FnbCampaignCardModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Parent cleanup happens before the unbind callback sees the holder.
   */
  @Override
  public void unbind(FnbCampaignCardModel.Holder holder) {
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * The callback runs before the parent gets the same figures.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbCampaignCardModel.Holder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FnbCampaignCardModel.Holder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The id overloads have the parent compute the card's stable id and return this.
   */
  @Override
  public FnbCampaignCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FnbCampaignCardModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
