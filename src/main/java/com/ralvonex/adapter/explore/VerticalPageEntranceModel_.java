package com.ralvonex.adapter.explore;

import android.content.Context;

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
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

/**
 * Generated file. Do not edit directly!
 */
public class VerticalPageEntranceModel_ extends VerticalPageEntranceModel
    implements GeneratedModel<VerticalPageEntranceView>, VerticalPageEntranceModelBuilder {
  public OnModelBoundListener<VerticalPageEntranceModel_, VerticalPageEntranceView> boundListener;
  public OnModelUnboundListener<VerticalPageEntranceModel_, VerticalPageEntranceView> unboundListener;
  public OnModelVisibilityStateChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> visibilityChangedListener;


  public VerticalPageEntranceModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VerticalPageEntranceModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    VerticalPageEntranceModel_ that = (VerticalPageEntranceModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (mOnClickListener != null ? !mOnClickListener.equals(that.mOnClickListener) : that.mOnClickListener != null) {
      return false;
    }
    if (mWidth != that.mWidth) {
      return false;
    }
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    if (mEntranceBean != null ? !mEntranceBean.equals(that.mEntranceBean) : that.mEntranceBean != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (mOnClickListener != null ? mOnClickListener.hashCode() : 0);
    result = 31 * result + mWidth;
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    result = 31 * result + (mEntranceBean != null ? mEntranceBean.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VerticalPageEntranceModel_{" +
        "mOnClickListener=" + mOnClickListener +
        ", mWidth=" + mWidth +
        ", mContext=" + mContext +
        ", mEntranceBean=" + mEntranceBean +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final VerticalPageEntranceView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VerticalPageEntranceView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VerticalPageEntranceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ mContext(Context mContext) {
    onMutation();
    this.mContext = mContext;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ mEntranceBean(VerticalEntranceBean mEntranceBean) {
    onMutation();
    this.mEntranceBean = mEntranceBean;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ mOnClickListener(IVerticalEntranceClickListener mOnClickListener) {
    onMutation();
    this.mOnClickListener = mOnClickListener;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ mWidth(int mWidth) {
    onMutation();
    this.mWidth = mWidth;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ onBind(
      OnModelBoundListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelBoundListener) {
    onMutation();
    this.boundListener = onModelBoundListener;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ onUnbind(
      OnModelUnboundListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelUnboundListener) {
    onMutation();
    this.unboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    this.mOnClickListener = null;
    this.mWidth = 0;
    this.mContext = null;
    this.mEntranceBean = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(VerticalPageEntranceView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public VerticalPageEntranceModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VerticalPageEntranceView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VerticalPageEntranceView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public VerticalPageEntranceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public Context mContext() {
    return mContext;
  }

  public VerticalEntranceBean mEntranceBean() {
    return mEntranceBean;
  }

  public IVerticalEntranceClickListener mOnClickListener() {
    return mOnClickListener;
  }

  public int mWidth() {
    return mWidth;
  }

  @Override
  public VerticalPageEntranceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelVisibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerticalPageEntranceModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
