/*
 * Adapts SettingItemModel into an Epoxy list model with chainable setters, optional lifecycle
 * listeners and value-based equality for list diffing. Each setter calls onMutation() before
 * writing, and addTo, handlePreBind and handlePostBind record and re-check the model's state, so
 * Epoxy's debug validation can report a model that is changed after it has been added to a
 * controller. Bind, unbind and visibility callbacks forward to a stored listener when one is set.
 * equals and hashCode compare every displayed and tracking field, but only whether each listener
 * is present, not which instance it is.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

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
import com.ralvonex.adapter.BaseEpoxyHolder2;

import java.util.Map;

/**
 * Model for creating setting item.
 */
public class SettingItemModel_ extends SettingItemModel
		implements GeneratedModel<BaseEpoxyHolder2>, SettingItemModelBuilder {
	/**
	 * Optional callbacks kept on this class rather than the parent. Each is set through its
	 * chainable setter and cleared by reset(). Only their null-ness feeds equals and hashCode.
	 */
	public OnModelBoundListener<SettingItemModel_, BaseEpoxyHolder2> boundListener;
	public OnModelUnboundListener<SettingItemModel_, BaseEpoxyHolder2> unboundListener;
	public OnModelVisibilityStateChangedListener<SettingItemModel_, BaseEpoxyHolder2> visibilityStateListener;
	public OnModelVisibilityChangedListener<SettingItemModel_, BaseEpoxyHolder2> visibilityListener;

	/**
	 * The listener runs before the validation check. If a bound listener edits any compared field,
	 * the state no longer matches what was recorded when the model was added, and the check
	 * reports it.
	 */
	@Override
	public void handlePostBind(final BaseEpoxyHolder2 object, int position) {
		if (boundListener != null) {
			boundListener.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Catches edits made after the model was added to a controller but before the adapter binds
	 * it, for example a setter called on a model kept from an earlier build pass.
	 */
	@Override
	public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxyHolder2 object, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * The parent unbinds first, and the listener is called afterwards, so it sees the holder after
	 * the parent's cleanup.
	 */
	@Override
	public void unbind(BaseEpoxyHolder2 object) {
		super.unbind(object);
		if (unboundListener != null) {
			unboundListener.onModelUnbound(this, object);
		}
	}

	/**
	 * The listener is notified before the parent's handling runs. The same order is used in
	 * onVisibilityChanged below.
	 */
	@Override
	public void onVisibilityStateChanged(final int visibilityState, final BaseEpoxyHolder2 object) {
		if (visibilityStateListener != null) {
			visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final BaseEpoxyHolder2 object) {
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
	}

	/**
	 * The parent view is ignored. Each call returns a new, empty holder, and Epoxy binds it later.
	 */
	@Override
	public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
		return new BaseEpoxyHolder2();
	}

	/**
	 * The parent adds the model to the controller. addWithDebugValidation then registers it for
	 * the later mutation and state-change checks, so this order must stay.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * This and the following id, layout, spanSizeOverride, show and hide overloads only delegate
	 * to the parent. They return this typed as SettingItemModel_, so calls can keep chaining.
	 */
	@Override
	public SettingItemModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SettingItemModel_ id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public SettingItemModel_ id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public SettingItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public SettingItemModel_ id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public SettingItemModel_ id(@Nullable Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public SettingItemModel_ layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public SettingItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
		super.spanSizeOverride(spanSizeCallback);
		return this;
	}

	/**
	 * Calls onMutation() before storing, as every setter below does. Because equals checks only
	 * presence, changing this from null to a listener makes the model differ, but replacing one
	 * listener with another does not.
	 */
	@Override
	public SettingItemModel_ onBind(OnModelBoundListener<SettingItemModel_, BaseEpoxyHolder2> listener) {
		onMutation();
		this.boundListener = listener;
		return this;
	}

	@Override
	public SettingItemModel_ onUnbind(OnModelUnboundListener<SettingItemModel_, BaseEpoxyHolder2> listener) {
		onMutation();
		this.unboundListener = listener;
		return this;
	}

	@Override
	public SettingItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SettingItemModel_, BaseEpoxyHolder2> listener) {
		onMutation();
		this.visibilityListener = listener;
		return this;
	}

	@Override
	public SettingItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingItemModel_, BaseEpoxyHolder2> listener) {
		onMutation();
		this.visibilityStateListener = listener;
		return this;
	}

	@Override
	public SettingItemModel_ show() {
		super.show();
		return this;
	}

	@Override
	public SettingItemModel_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public SettingItemModel_ hide() {
		super.hide();
		return this;
	}

	/**
	 * Reads the content field directly. The other getters below delegate to the parent's get
	 * methods.
	 */
	@NonNull
	public String content() {
		return content;
	}

	@Nullable
	public String subContent() {
		return super.getSubContent();
	}

	public boolean selected() {
		return super.getSelected();
	}

	public boolean showDivider() {
		return super.getShowDivider();
	}

	public boolean highlightWhenSelected() {
		return super.getHighlightWhenSelected();
	}

	@Nullable
	public String trackingSpm() {
		return super.getTrackingSpm();
	}

	@Nullable
	public Map<String, String> trackingExtra() {
		return super.getTrackingExtra();
	}

	public boolean trackingExposureEnabled() {
		return super.getTrackingExposureEnabled();
	}

	public int trackingIndex() {
		return super.getTrackingIndex();
	}

	public int trackingTotal() {
		return super.getTrackingTotal();
	}

	@Nullable
	public String galileoLanguageType() {
		return super.getGalileoLanguageType();
	}

	@Nullable
	public String galileoCurrencyType() {
		return super.getGalileoCurrencyType();
	}

	@Nullable
	public View.OnClickListener clickListener() {
		return super.getClickListener();
	}

	/**
	 * Writes the content field directly instead of going through a parent setter, matching the
	 * direct read in content().
	 */
	@Override
	public SettingItemModel_ content(@NonNull String content) {
		onMutation();
		this.content = content;
		return this;
	}

	@Override
	public SettingItemModel_ subContent(@Nullable String subContent) {
		onMutation();
		super.setSubContent(subContent);
		return this;
	}

	@Override
	public SettingItemModel_ selected(boolean selected) {
		onMutation();
		super.setSelected(selected);
		return this;
	}

	@Override
	public SettingItemModel_ showDivider(boolean showDivider) {
		onMutation();
		super.setShowDivider(showDivider);
		return this;
	}

	@Override
	public SettingItemModel_ highlightWhenSelected(boolean highlightWhenSelected) {
		onMutation();
		super.setHighlightWhenSelected(highlightWhenSelected);
		return this;
	}

	@Override
	public SettingItemModel_ trackingSpm(@Nullable String trackingSpm) {
		onMutation();
		super.setTrackingSpm(trackingSpm);
		return this;
	}

	@Override
	public SettingItemModel_ trackingExtra(@Nullable Map<String, String> trackingExtra) {
		onMutation();
		super.setTrackingExtra(trackingExtra);
		return this;
	}

	@Override
	public SettingItemModel_ trackingExposureEnabled(boolean trackingExposureEnabled) {
		onMutation();
		super.setTrackingExposureEnabled(trackingExposureEnabled);
		return this;
	}

	@Override
	public SettingItemModel_ trackingIndex(int trackingIndex) {
		onMutation();
		super.setTrackingIndex(trackingIndex);
		return this;
	}

	@Override
	public SettingItemModel_ trackingTotal(int trackingTotal) {
		onMutation();
		super.setTrackingTotal(trackingTotal);
		return this;
	}

	@Override
	public SettingItemModel_ galileoLanguageType(@Nullable String galileoLanguageType) {
		onMutation();
		super.setGalileoLanguageType(galileoLanguageType);
		return this;
	}

	@Override
	public SettingItemModel_ galileoCurrencyType(@Nullable String galileoCurrencyType) {
		onMutation();
		super.setGalileoCurrencyType(galileoCurrencyType);
		return this;
	}

	/**
	 * A null argument clears the click listener. Otherwise the Epoxy callback is wrapped in
	 * WrappedEpoxyModelClickListener, which adapts it to a plain View.OnClickListener that reports
	 * this model to the callback when the view is clicked.
	 */
	@Override
	public SettingItemModel_ clickListener(@Nullable OnModelClickListener<SettingItemModel_, BaseEpoxyHolder2> clickListener) {
		onMutation();
		if (clickListener == null) {
			super.setClickListener(null);
		} else {
			super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
		}
		return this;
	}

	/**
	 * Stores the plain listener unwrapped. Because equals compares only null-ness, switching
	 * between the two clickListener overloads leaves the model equal.
	 */
	@Override
	public SettingItemModel_ clickListener(@Nullable View.OnClickListener clickListener) {
		onMutation();
		super.setClickListener(clickListener);
		return this;
	}

	/**
	 * The instance and type checks and the parent's comparison run first, then each field in the
	 * same order hashCode uses. Strings and the map compare by equals(). Listeners compare by
	 * presence only, so two models that differ only in their click listener instance are equal,
	 * and a list diff treats them as unchanged.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SettingItemModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SettingItemModel_ that = (SettingItemModel_) o;
		// Only whether a listener is set is compared here.
		if ((boundListener == null) != (that.boundListener == null)) {
			return false;
		}
		if ((unboundListener == null) != (that.unboundListener == null)) {
			return false;
		}
		if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
			return false;
		}
		if ((visibilityListener == null) != (that.visibilityListener == null)) {
			return false;
		}
		// The null-safe pattern used here treats two null values as equal and a null and a
		// non-null value as different. The nullable fields below use the same pattern.
		if (content != null ? !content.equals(that.content) : that.content != null) {
			return false;
		}
		if (getSubContent() != null ? !getSubContent().equals(that.getSubContent()) : that.getSubContent() != null) {
			return false;
		}
		if (getSelected() != that.getSelected()) {
			return false;
		}
		if (getShowDivider() != that.getShowDivider()) {
			return false;
		}
		if (getHighlightWhenSelected() != that.getHighlightWhenSelected()) {
			return false;
		}
		if (getTrackingSpm() != null ? !getTrackingSpm().equals(that.getTrackingSpm()) : that.getTrackingSpm() != null) {
			return false;
		}
		if (getTrackingExtra() != null ? !getTrackingExtra().equals(that.getTrackingExtra()) : that.getTrackingExtra() != null) {
			return false;
		}
		if (getTrackingExposureEnabled() != that.getTrackingExposureEnabled()) {
			return false;
		}
		if (getTrackingIndex() != that.getTrackingIndex()) {
			return false;
		}
		if (getTrackingTotal() != that.getTrackingTotal()) {
			return false;
		}
		if (getGalileoLanguageType() != null ? !getGalileoLanguageType().equals(that.getGalileoLanguageType()) : that.getGalileoLanguageType() != null) {
			return false;
		}
		if (getGalileoCurrencyType() != null ? !getGalileoCurrencyType().equals(that.getGalileoCurrencyType()) : that.getGalileoCurrencyType() != null) {
			return false;
		}
		return (getClickListener() == null) == (that.getClickListener() == null);
	}

	/**
	 * Folds each field into the parent's hash with the usual 31 multiplier, in the same field
	 * order as equals. For example, with result r, a selected value of true gives 31*r+1 and false
	 * gives 31*r. Overflow wraps silently under int arithmetic. This value is also what the debug
	 * validation compares to detect mutation.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Listener presence contributes 1 or 0, which keeps the hash consistent with equals.
		result = 31 * result + (boundListener != null ? 1 : 0);
		result = 31 * result + (unboundListener != null ? 1 : 0);
		result = 31 * result + (visibilityStateListener != null ? 1 : 0);
		result = 31 * result + (visibilityListener != null ? 1 : 0);
		result = 31 * result + (content != null ? content.hashCode() : 0);
		result = 31 * result + (getSubContent() != null ? getSubContent().hashCode() : 0);
		result = 31 * result + (getSelected() ? 1 : 0);
		result = 31 * result + (getShowDivider() ? 1 : 0);
		result = 31 * result + (getHighlightWhenSelected() ? 1 : 0);
		result = 31 * result + (getTrackingSpm() != null ? getTrackingSpm().hashCode() : 0);
		result = 31 * result + (getTrackingExtra() != null ? getTrackingExtra().hashCode() : 0);
		result = 31 * result + (getTrackingExposureEnabled() ? 1 : 0);
		// The int fields are added raw. For example, with result r and trackingIndex 3, the new
		// result is 31*r+3.
		result = 31 * result + (getTrackingIndex());
		result = 31 * result + (getTrackingTotal());
		result = 31 * result + (getGalileoLanguageType() != null ? getGalileoLanguageType().hashCode() : 0);
		result = 31 * result + (getGalileoCurrencyType() != null ? getGalileoCurrencyType().hashCode() : 0);
		result = 31 * result + (getClickListener() == null ? 0 : 1);
		return result;
	}

	/**
	 * Lists the content, flag, tracking and click listener values, then appends the parent's
	 * string. The bound, unbound and visibility listeners are left out.
	 */
	@Override
	public String toString() {
		return "SettingItemModel_{" +
				"content=" + content +
				", subContent=" + getSubContent() +
				", selected=" + getSelected() +
				", showDivider=" + getShowDivider() +
				", highlightWhenSelected=" + getHighlightWhenSelected() +
				", trackingSpm=" + getTrackingSpm() +
				", trackingExtra=" + getTrackingExtra() +
				", trackingExposureEnabled=" + getTrackingExposureEnabled() +
				", trackingIndex=" + getTrackingIndex() +
				", trackingTotal=" + getTrackingTotal() +
				", galileoLanguageType=" + getGalileoLanguageType() +
				", galileoCurrencyType=" + getGalileoCurrencyType() +
				", clickListener=" + getClickListener() +
				"}" + super.toString();
	}

	/**
	 * Returns every field on both this class and the parent to its default (null, false or 0),
	 * then lets the parent reset its own state. It returns this so the model can be reconfigured
	 * with chained setters.
	 */
	@Override
	public SettingItemModel_ reset() {
		boundListener = null;
		unboundListener = null;
		visibilityStateListener = null;
		visibilityListener = null;
		content = null;
		super.setSubContent(null);
		super.setSelected(false);
		super.setShowDivider(false);
		super.setHighlightWhenSelected(false);
		super.setTrackingSpm(null);
		super.setTrackingExtra(null);
		super.setTrackingExposureEnabled(false);
		super.setTrackingIndex(0);
		super.setTrackingTotal(0);
		super.setGalileoLanguageType(null);
		super.setGalileoCurrencyType(null);
		super.setClickListener(null);
		super.reset();
		return this;
	}
}
