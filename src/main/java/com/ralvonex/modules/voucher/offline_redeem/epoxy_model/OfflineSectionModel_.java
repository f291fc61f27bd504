/*
 * Concrete, chainable row model for the offline section that extends OfflineSectionModel and adds
 * four optional lifecycle and visibility callbacks. Height, layout, span and id settings are
 * forwarded to the base model, and each setter returns the model itself. Setters that change the
 * callbacks or the height call onMutation() first, so the base class can object to edits made
 * after the model was added to a controller. addTo registers the model and records its state, and
 * the bind hooks check that this state is unchanged before and after binding. equals and hashCode
 * compare height by value but compare the callbacks only by whether they are set.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model;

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

public class OfflineSectionModel_ extends OfflineSectionModel
		implements GeneratedModel<OfflineSectionModel.ViewHolder>, OfflineSectionModelBuilder {
	  /**
	   * Optional callback run from handlePostBind after each bind; null means none.
	   */
	  public OnModelBoundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
	  public OnModelUnboundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
	  public OnModelVisibilityStateChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	  public OnModelVisibilityChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	  /**
	   * super.addTo runs first, so the model is attached before addWithDebugValidation records its
	   * state for the later bind-time checks.
	   */
	  @Override
	  public void addTo(EpoxyController controller) {
	    super.addTo(controller);
	    addWithDebugValidation(controller);
	  }

	  /**
	   * Runs before the view is bound, and reports a change made after addTo but before binding,
	   * such as a setter called on a model already handed to the controller.
	   */
	  @Override
	  public void handlePreBind(final EpoxyViewHolder holder, final OfflineSectionModel.ViewHolder object, final int position) {
	    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	  }

	  @Override
	  public void handlePostBind(final OfflineSectionModel.ViewHolder object, int position) {
	    // The bound listener runs before the second validation, so a listener that changes the
	    // model during bind is caught by the check that follows.
	    if (onModelBoundListener_epoxyGeneratedModel != null) {
	      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
	    }
	    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	  }

	  @Override
	  public void unbind(OfflineSectionModel.ViewHolder object) {
	    // Base cleanup runs before the unbind listener sees the holder.
	    super.unbind(object);
	    if (onModelUnboundListener_epoxyGeneratedModel != null) {
	      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
	    }
	  }

	  @Override
	  public OfflineSectionModel_ onBind(
	      OnModelBoundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelBoundListener) {
	    // onMutation() comes before the assignment, so any objection is raised before the field
	    // changes.
	    onMutation();
	    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ onUnbind(
	      OnModelUnboundListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelUnboundListener) {
	    onMutation();
	    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ onVisibilityStateChanged(
	      OnModelVisibilityStateChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityStateChangedListener) {
	    onMutation();
	    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ onVisibilityChanged(
	      OnModelVisibilityChangedListener<OfflineSectionModel_, OfflineSectionModel.ViewHolder> onModelVisibilityChangedListener) {
	    onMutation();
	    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
	    return this;
	  }

	  @Override
	  public void onVisibilityStateChanged(int visibilityState, OfflineSectionModel.ViewHolder object) {
	    // The state callback runs before the base handler, so it sees each visibility state before
	    // OfflineSectionModel reacts to it.
	    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
	      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
	    }
	    super.onVisibilityStateChanged(visibilityState, object);
	  }

	  @Override
	  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
	      int visibleHeight, int visibleWidth, OfflineSectionModel.ViewHolder object) {
	    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
	      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
	    }
	    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	  }

	  @Override
	  public OfflineSectionModel_ heightDp(int heightDp) {
	    onMutation();
	    // Goes through setHeightDp rather than a field, so any logic in the base setter applies.
	    super.setHeightDp(heightDp);
	    return this;
	  }

	  /**
	   * Getter counterpart of the chained setter; it reads the value back from the base model.
	   */
	  public int heightDp() {
	    return super.getHeightDp();
	  }

	  @Override
	  public OfflineSectionModel_ layout(@LayoutRes int layoutRes) {
	    super.layout(layoutRes);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ spanSizeOverride(
	      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
	    super.spanSizeOverride(spanSizeCallback);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(long id) {
	    super.id(id);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(@Nullable Number... ids) {
	    super.id(ids);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(long id1, long id2) {
	    super.id(id1, id2);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(@Nullable CharSequence key) {
	    super.id(key);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
	    super.id(key, otherKeys);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ id(@Nullable CharSequence key1, long id2) {
	    super.id(key1, id2);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ hide() {
	    super.hide();
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ show() {
	    super.show();
	    return this;
	  }

	  @Override
	  public OfflineSectionModel_ show(boolean show) {
	    super.show(show);
	    return this;
	  }

	  @Override
	  public OfflineSectionModel.ViewHolder createNewHolder(ViewParent parent) {
	    // The parent is not used; a fresh ViewHolder is created for each call.
	    return new OfflineSectionModel.ViewHolder();
	  }

	  @Override
	  public OfflineSectionModel_ reset() {
	    // Clears this class's state first and then the base model's, leaving the listeners null
	    // and the height 0.
	    onModelBoundListener_epoxyGeneratedModel = null;
	    onModelUnboundListener_epoxyGeneratedModel = null;
	    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
	    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
	    super.setHeightDp(0);
	    super.reset();
	    return this;
	  }

	  @Override
	  public boolean equals(Object o) {
	    if (o == this) return true;

	    if (!(o instanceof OfflineSectionModel_)) {
	      return false;
	    }

	    if (!super.equals(o)) return false;
	    OfflineSectionModel_ that = (OfflineSectionModel_) o;

	    // Listeners are compared only by whether they are set. A model rebuilt with a different
	    // listener instance still equals the old one, so only adding or removing a listener counts
	    // as a change.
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
	    // Height is compared by value, so a new heightDp makes the two models unequal.
	    if (getHeightDp() != that.getHeightDp()) {
	      return false;
	    }
	    return true;
	  }

	  @Override
	  public int hashCode() {
	    // Each field is folded in with the multiplier 31, and int overflow wraps. For example, a
	    // base hash h with only the bound listener set and heightDp 8 gives 31^5*h + 31^4 + 8.
	    int result = super.hashCode();
	    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
	    result = 31 * result + getHeightDp();
	    return result;
	  }

	  @Override
	  public String toString() {
	    // Only heightDp is printed here; the base fields follow from super.toString().
	    return "OfflineSectionModel_{" +
	        "heightDp=" + getHeightDp() +
	        "}" + super.toString();
	  }
}
