/*
 * Holds the concrete nearby-place card model that Epoxy adds to a controller. Its chainable
 * setters store the NearbyDefine, the selected flag, the click listener and four lifecycle
 * listeners. Each setter that changes bound state calls onMutation first, so Epoxy can catch
 * changes made after the model was added. equals and hashCode compare data by value but listeners
 * only by whether they are set. Epoxy's debug validation uses this to check that the state
 * captured in addTo is still the same before and after binding. At bind, unbind and visibility
 * events, the matching stored listener is called with this model and its Holder.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import android.annotation.SuppressLint;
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
import com.dravoro.hotel_external.bean.NearbyDefine;

@SuppressLint("NonConstantResourceId")
public class HotelDetailMapNearbyNewCardModel_ extends HotelDetailMapNearbyNewCardModel
    implements GeneratedModel<HotelDetailMapNearbyNewCardModel.Holder>,
    HotelDetailMapNearbyNewCardModelBuilder {
  /**
   * Only whether each of these listener fields is null affects equals and hashCode, so swapping
   * one listener for another never counts as a change.
   */
  public OnModelBoundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> onBindListener_Epoxy_GeneratedModel;
  public OnModelUnboundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> onUnbindListener_Epoxy_GeneratedModel;
  public OnModelVisibilityStateChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
  public OnModelVisibilityChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> onVisibilityChangedListener_Epoxy_GeneratedModel;

  public HotelDetailMapNearbyNewCardModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first; addWithDebugValidation then records its state so later
    // validation has something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Two cards are equal when the parent state matches, the same listeners are present or absent,
   * the selected flags match and the NearbyDefine values are equal.
   */
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof HotelDetailMapNearbyNewCardModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HotelDetailMapNearbyNewCardModel_ that = (HotelDetailMapNearbyNewCardModel_) o;
    // Listeners are compared by presence only, because a new lambda is built on each rebuild and
    // comparing instances would make every card look changed.
    if ((onBindListener_Epoxy_GeneratedModel == null) != (that.onBindListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_Epoxy_GeneratedModel == null) != (that.onUnbindListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // If both NearbyDefine values are null they count as equal; if only one is null, the cards
    // differ.
    if (nearbyDefine != null ? !nearbyDefine.equals(that.nearbyDefine) : that.nearbyDefine != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds a term. For example, a selected card with no listeners
    // and a null NearbyDefine adds 0, 0, 0, 0, 1, 0, 0 in order after the parent hash.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (nearbyDefine != null ? nearbyDefine.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HotelDetailMapNearbyNewCardModel_{"
        + "selected=" + getSelected()
        + ", nearbyDefine=" + nearbyDefine
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(HotelDetailMapNearbyNewCardModel.Holder object, int position) {
    // The onBind listener runs before validation, so a listener that changes the model during bind
    // is reported.
    if (onBindListener_Epoxy_GeneratedModel != null) {
      onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HotelDetailMapNearbyNewCardModel.Holder object, final int position) {
    // This runs before the view is bound. It fails if a setter changed the model after addTo,
    // since the recorded state would then no longer match.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public HotelDetailMapNearbyNewCardModel_ hide() {
    super.hide();
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ nearbyDefine(@NonNull NearbyDefine nearbyDefine) {
    // onMutation comes before the write, so Epoxy can reject the change before the field is
    // touched.
    onMutation();
    this.nearbyDefine = nearbyDefine;
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ onBind(
      OnModelBoundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener) {
    onMutation();
    this.onBindListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ onUnbind(
      OnModelUnboundListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener) {
    onMutation();
    this.onUnbindListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ reset() {
    // reset clears every attribute this class stores back to its default and then lets the parent
    // reset its own state, such as the id and visibility.
    this.onBindListener_Epoxy_GeneratedModel = null;
    this.onUnbindListener_Epoxy_GeneratedModel = null;
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = null;
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = null;
    super.setSelected(false);
    this.nearbyDefine = null;
    super.setClickListener(null);
    super.reset();
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ clickListener(
      @Nullable OnModelClickListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> clickListener) {
    onMutation();
    // Passing null clears the click listener instead of wrapping a null callback.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      // The wrapper adapts the model-aware callback to a View.OnClickListener, so when a click
      // comes it can look up the bound model and Holder and pass them on.
      super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  /**
   * Sets a plain view click listener, the other form of this attribute the builder offers.
   */
  @Override
  public HotelDetailMapNearbyNewCardModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ layout(@LayoutRes int layoutRes) {
    // layout, show, spanSizeOverride and the id overloads only pass the call to the parent and
    // narrow the return type for chaining; they do not call onMutation here.
    super.layout(layoutRes);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ show() {
    super.show();
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ id(@Nullable CharSequence arg0,
      @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public void unbind(HotelDetailMapNearbyNewCardModel.Holder holder) {
    // The parent unbinds first, so the unbind listener sees the Holder after the card has released
    // it.
    super.unbind(holder);
    if (onUnbindListener_Epoxy_GeneratedModel != null) {
      onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @NonNull
  public NearbyDefine nearbyDefine() {
    return nearbyDefine;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  public HotelDetailMapNearbyNewCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  public HotelDetailMapNearbyNewCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelDetailMapNearbyNewCardModel_, HotelDetailMapNearbyNewCardModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelDetailMapNearbyNewCardModel.Holder holder) {
    // The user's listener is notified before the parent handles the new visibility state.
    if (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityStateChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelDetailMapNearbyNewCardModel.Holder holder) {
    // The listener gets the model, the holder and the visible fractions and pixel sizes in its own
    // argument order, which differs from this method's order.
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public HotelDetailMapNearbyNewCardModel.Holder createNewHolder(ViewParent parent) {
    // Each call makes a new empty Holder and does not use the parent; Epoxy fills in the Holder's
    // views when it binds it to the inflated layout.
    return new HotelDetailMapNearbyNewCardModel.Holder();
  }

  @Override
  public HotelDetailMapNearbyNewCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }
}
