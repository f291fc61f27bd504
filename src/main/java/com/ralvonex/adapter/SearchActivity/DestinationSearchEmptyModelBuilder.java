/*
 * Declares the chainable setters that configure a DestinationSearchEmptyModel_ row. First come the
 * standard Epoxy id, layout, span and listener options, then one setter for each public field of
 * DestinationSearchEmptyModel. Every method returns the builder, so a whole row can be described
 * in one chained expression.
 */
package com.ralvonex.adapter.SearchActivity;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.net.netbeans.ReferralStat;

@EpoxyBuildScope
public interface DestinationSearchEmptyModelBuilder {
    /**
     * The id overloads give the row a stable identity from numbers, strings or both, which Epoxy
     * uses to match it across rebuilds.
     */
    DestinationSearchEmptyModelBuilder id(long id);

    DestinationSearchEmptyModelBuilder id(long id1, long id2);

    DestinationSearchEmptyModelBuilder id(@Nullable CharSequence key);

    DestinationSearchEmptyModelBuilder id(@Nullable CharSequence key, long id);

    DestinationSearchEmptyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DestinationSearchEmptyModelBuilder id(@Nullable Number... ids);

    DestinationSearchEmptyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name DestinationSearchEmptyModel_, so callbacks receive the concrete
     * model and its ViewHolder.
     */
    DestinationSearchEmptyModelBuilder onBind(
        OnModelBoundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener);

    DestinationSearchEmptyModelBuilder onUnbind(
        OnModelUnboundListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener);

    DestinationSearchEmptyModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener);

    DestinationSearchEmptyModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<DestinationSearchEmptyModel_, DestinationSearchEmptyModel.ViewHolder> listener);

    /**
     * A callback given here can replace the full-width span that getSpanSize returns.
     */
    DestinationSearchEmptyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Must be supplied before the row binds, because bind loads its template text through this
     * context.
     */
    DestinationSearchEmptyModelBuilder mContext(Context context);

    /**
     * Together with mCityName, this decides the message. If either value is empty, the row shows
     * no text.
     */
    DestinationSearchEmptyModelBuilder mSearchWord(String searchWord);

    /**
     * The value is stored on the model, but DestinationSearchEmptyModel.bind does not read it.
     */
    DestinationSearchEmptyModelBuilder mCityId(String cityId);

    /**
     * Fills the [City] marker, and must be non-empty along with the search word for any text to
     * appear.
     */
    DestinationSearchEmptyModelBuilder mCityName(String cityName);

    /**
     * The value is stored on the model only; bind's output does not depend on it.
     */
    DestinationSearchEmptyModelBuilder mIsCountry(boolean isCountry);

    /**
     * The value is held on the model as a ReferralStat, and bind does not use it.
     */
    DestinationSearchEmptyModelBuilder mReferralStat(ReferralStat referralStat);
}
