/*
 * Epoxy-generated subclass of HorizontalGroupMode that implements the builder: every attribute and
 * listener setter calls onMutation before writing and returns this for chaining. equals and
 * hashCode cover all bound attributes, plus whether each of the four extra listeners is set.
 * Epoxy's diffing therefore treats a change in groups, city id, pool, recent flag or item listener
 * as a model change. Around binding, the model checks its hash against the one recorded when it
 * was added to the controller. The extra listeners run at post-bind, after unbind and ahead of the
 * base visibility handling.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.ralvonex.view.HorizontalGroupView;

/**
 * Generated file. Do not modify!
 */
public class HorizontalGroupMode_ extends HorizontalGroupMode
    implements GeneratedModel<HorizontalGroupView>, HorizontalGroupModeBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; only whether each is set counts in equals and hashCode.
   */
  public OnModelBoundListener<HorizontalGroupMode_, HorizontalGroupView> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<HorizontalGroupMode_, HorizontalGroupView> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<HorizontalGroupMode_, HorizontalGroupView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<HorizontalGroupMode_, HorizontalGroupView> onVisibilityChangedListener_epoxyGeneratedModel;

  public HorizontalGroupMode_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, then records its state so the pre-bind and post-bind checks can spot changes
    // made after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HorizontalGroupMode_)) return false;
    if (!super.equals(o)) return false;
    HorizontalGroupMode_ that = (HorizontalGroupMode_) o;
    // Listeners count only as set or unset, so replacing one non-null listener with another still
    // leaves the models equal.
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
    // The remaining checks cover every bound attribute: null equals only null, otherwise the
    // field's own equals decides.
    if (groups != null ? !groups.equals(that.groups) : that.groups != null) {
      return false;
    }
    if (recentView != that.recentView) {
      return false;
    }
    if (recycledViewPool != null ? !recycledViewPool.equals(that.recycledViewPool) : that.recycledViewPool != null) {
      return false;
    }
    if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) {
      return false;
    }
    // Unlike the four listeners above, the item-select listener is compared with its own equals.
    if (onGroupItemSelectListener != null ? !onGroupItemSelectListener.equals(that.onGroupItemSelectListener) : that.onGroupItemSelectListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term is folded in as 31 * result + term, in the same order as equals. For example, with
    // base hash h, only recentView true and everything else null, the result is 31^9·h + 31^3 =
    // 31^9·h + 29791, wrapping in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (groups != null ? groups.hashCode() : 0);
    result = 31 * result + (recentView ? 1 : 0);
    result = 31 * result + (recycledViewPool != null ? recycledViewPool.hashCode() : 0);
    result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
    result = 31 * result + (onGroupItemSelectListener != null ? onGroupItemSelectListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the builder names (mGroups, mCityId and so on), while the values come from the
    // base fields; the base model's own text is appended after the brace.
    return "HorizontalGroupMode_{"
        + "mGroups=" + String.valueOf(groups)
        + ", mIsRecentView=" + recentView
        + ", mRecycledViewPool=" + String.valueOf(recycledViewPool)
        + ", mCityId=" + String.valueOf(cityId)
        + ", mOnGroupItemSelectListener=" + String.valueOf(onGroupItemSelectListener)
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final HorizontalGroupView object, int index) {
    // The bind listener runs first and the change check runs afterward, so a listener that mutates
    // the model would be reported by the check.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HorizontalGroupView object,
      final int position) {
    // Before binding, verifies that the hash still matches the one recorded when the model was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide, show, layout, spanSizeOverride and the id overloads only delegate to EpoxyModel and
   * return this as HorizontalGroupMode_, so builder chains keep the subclass type.
   */
  @Override
  public HorizontalGroupMode_ hide() {
    super.hide();
    return this;
  }

  /**
   * Builder setters map the m-prefixed names onto the unprefixed base fields: mCityId to cityId,
   * mGroups to groups, mIsRecentView to recentView, and so on.
   */
  @Override
  public HorizontalGroupMode_ mCityId(String mCityId) {
    // onMutation comes before the write, which lets Epoxy flag a change made after the model was
    // added to a controller.
    onMutation();
    this.cityId = mCityId;
    return this;
  }

  @Override
  public HorizontalGroupMode_ mGroups(GroupsBean mGroups) {
    onMutation();
    this.groups = mGroups;
    return this;
  }

  @Override
  public HorizontalGroupMode_ mIsRecentView(boolean mIsRecentView) {
    onMutation();
    this.recentView = mIsRecentView;
    return this;
  }

  @Override
  public HorizontalGroupMode_ mOnGroupItemSelectListener(
      HorizontalGroupView.OnGroupItemSelectListener mOnGroupItemSelectListener) {
    onMutation();
    this.onGroupItemSelectListener = mOnGroupItemSelectListener;
    return this;
  }

  @Override
  public HorizontalGroupMode_ mRecycledViewPool(RecyclerView.RecycledViewPool mRecycledViewPool) {
    onMutation();
    this.recycledViewPool = mRecycledViewPool;
    return this;
  }

  @Override
  public HorizontalGroupMode_ onBind(
      OnModelBoundListener<HorizontalGroupMode_, HorizontalGroupView> onModelBoundListener) {
    // Listener setters also call onMutation, because whether each listener is set feeds equals and
    // hashCode.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public HorizontalGroupMode_ onUnbind(
      OnModelUnboundListener<HorizontalGroupMode_, HorizontalGroupView> onModelUnboundListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public HorizontalGroupMode_ reset() {
    // Clears every attribute and listener, recentView back to false, before the base reset, so a
    // reused model starts from defaults.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.groups = null;
    this.recentView = false;
    this.recycledViewPool = null;
    this.cityId = null;
    this.onGroupItemSelectListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(HorizontalGroupView object) {
    // The base unbind runs first, releasing the view and unregistering its event bus; only then is
    // the unbind listener told.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HorizontalGroupMode_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, HorizontalGroupView view) {
    // The visibility listener sees each event before the base model handles it.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HorizontalGroupView view) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public HorizontalGroupMode_ show() {
    super.show();
    return this;
  }

  @Override
  public HorizontalGroupMode_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Getters return the raw base fields under the builder names, for example mIsRecentView()
   * returns recentView.
   */
  public String mCityId() {
    return cityId;
  }

  public GroupsBean mGroups() {
    return groups;
  }

  public boolean mIsRecentView() {
    return recentView;
  }

  public HorizontalGroupView.OnGroupItemSelectListener mOnGroupItemSelectListener() {
    return onGroupItemSelectListener;
  }

  public RecyclerView.RecycledViewPool mRecycledViewPool() {
    return recycledViewPool;
  }

  @Override
  public HorizontalGroupMode_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HorizontalGroupMode_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HorizontalGroupMode_, HorizontalGroupView> onModelVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public HorizontalGroupMode_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HorizontalGroupMode_, HorizontalGroupView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HorizontalGroupMode_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
