/*
 * Adds change tracking, optional lifecycle listeners and chainable setters to
 * DestinationSearchEmptyModel for use inside an Epoxy controller. Each setter calls onMutation
 * before writing and returns this, so calls can be chained. addTo hands the model to the
 * controller and records its state, and the pre- and post-bind hooks check that no setter ran
 * after that. Equality and hashing cover the six search fields but only whether each listener is
 * set, and Epoxy's diff uses them to decide whether a row needs rebinding. Bind, unbind and
 * visibility callbacks forward to the stored listeners around the parent's own handling.
 */
package com.ralvonex.adapter.SearchActivity;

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
import com.dravoro.base_library.net.netbeans.ReferralStat;

/**
 * Every setter and id overload returns DestinationSearchEmptyModel_ rather than the parent type,
 * so a chain of builder calls keeps access to the methods declared here.
 */
public class DestinationSearchEmptyModel_ extends DestinationSearchEmptyModel
    implements GeneratedModel<DestinationSearchEmptyModel.ViewHolder>, DestinationSearchEmptyModelBuilder {
  public OnModelBoundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> bindListener;

  public OnModelUnboundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> unbindListener;

  public OnModelVisibilityStateChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation records the model's state at this point; handlePreBind and
    // handlePostBind later compare against that record and fail with their messages if a setter
    // ran after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DestinationSearchEmptyModel_)) return false;
    if (!super.equals(o)) return false;
    DestinationSearchEmptyModel_ that = (DestinationSearchEmptyModel_) o;
    // Listeners count only by presence. A model rebuilt with a fresh lambda for bindListener still
    // equals the old one, so the diff does not rebind it, while going from null to set does count
    // as a change.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Strings, ReferralStat and Context use their own equals, and two nulls count as a match.
    if (mSearchWord != null ? !mSearchWord.equals(that.mSearchWord) : that.mSearchWord != null) {
      return false;
    }
    if (mCityId != null ? !mCityId.equals(that.mCityId) : that.mCityId != null) {
      return false;
    }
    if (mCityName != null ? !mCityName.equals(that.mCityName) : that.mCityName != null) {
      return false;
    }
    if (mIsCountry != that.mIsCountry) {
      return false;
    }
    if (mReferralStat != null ? !mReferralStat.equals(that.mReferralStat) : that.mReferralStat != null) {
      return false;
    }
    if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field so equal models hash alike, and each listener adds 1 if set
    // and 0 if not. For example, with parent hash h, only bindListener set and every other field
    // null or false, the four listener steps give 31*31*31*(31h+1) before the remaining fields
    // fold in as zeros.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (mSearchWord != null ? mSearchWord.hashCode() : 0);
    result = 31 * result + (mCityId != null ? mCityId.hashCode() : 0);
    result = 31 * result + (mCityName != null ? mCityName.hashCode() : 0);
    result = 31 * result + (mIsCountry ? 1 : 0);
    result = 31 * result + (mReferralStat != null ? mReferralStat.hashCode() : 0);
    result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the parent's toString is appended after the closing
    // brace.
    return "DestinationSearchEmptyModel_{"
        + "mSearchWord=" + mSearchWord
        + ", mCityId=" + mCityId
        + ", mCityName=" + mCityName
        + ", mIsCountry=" + mIsCountry
        + ", mReferralStat=" + mReferralStat
        + ", mContext=" + mContext
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final DestinationSearchEmptyModel.ViewHolder object,
      final int position) {
    // The listener runs before the post-bind check, so a listener that calls a setter on this
    // model is reported as a change during bind.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DestinationSearchEmptyModel.ViewHolder object, final int position) {
    // Runs before bind and catches any setter called between addTo and the moment the row is
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DestinationSearchEmptyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ mCityId(String mCityId) {
    // onMutation is called before the write, so a model already handed to a controller is flagged
    // before its state changes.
    onMutation();
    this.mCityId = mCityId;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ mCityName(String mCityName) {
    onMutation();
    this.mCityName = mCityName;
    return this;
  }

  /**
   * The Context is held by the model and takes part in equals and hashCode, so passing a different
   * Context instance makes the model differ.
   */
  @Override
  public DestinationSearchEmptyModel_ mContext(Context mContext) {
    onMutation();
    this.mContext = mContext;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ mIsCountry(boolean mIsCountry) {
    onMutation();
    this.mIsCountry = mIsCountry;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ mReferralStat(ReferralStat mReferralStat) {
    onMutation();
    this.mReferralStat = mReferralStat;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ mSearchWord(String mSearchWord) {
    onMutation();
    this.mSearchWord = mSearchWord;
    return this;
  }

  /**
   * Setting a listener also counts as a mutation, because whether it is set affects equals and
   * hashCode.
   */
  @Override
  public DestinationSearchEmptyModel_ onBind(
      OnModelBoundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener) {
    onMutation();
    this.bindListener = listener;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ onUnbind(OnModelUnboundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener) {
    onMutation();
    this.unbindListener = listener;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ reset() {
    // Clears the listeners and the parent's search fields to null or false before the parent
    // resets its own state, which leaves the model blank for reuse.
    this.bindListener = null;
    this.unbindListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.mSearchWord = null;
    this.mCityId = null;
    this.mCityName = null;
    this.mIsCountry = false;
    this.mReferralStat = null;
    this.mContext = null;
    super.reset();
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(DestinationSearchEmptyModel.ViewHolder object) {
    // The parent unbinds first and the unbind listener is notified afterwards; in binding the
    // order is reversed, with the parent's bind running before the bound listener.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Plain getters with the same names as the setters; they read the fields without recording a
   * mutation.
   */
  public String mCityId() {
    return mCityId;
  }

  public String mCityName() {
    return mCityName;
  }

  public Context mContext() {
    return mContext;
  }

  public boolean mIsCountry() {
    return mIsCountry;
  }

  public ReferralStat mReferralStat() {
    return mReferralStat;
  }

  public String mSearchWord() {
    return mSearchWord;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DestinationSearchEmptyModel.ViewHolder object) {
    // Visibility listeners are notified before the parent's handler, unlike unbind, where the
    // parent goes first.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DestinationSearchEmptyModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DestinationSearchEmptyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DestinationSearchEmptyModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
