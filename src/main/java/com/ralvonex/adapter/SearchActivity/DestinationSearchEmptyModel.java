/*
 * Renders a full-width no-results row for a destination search. bind loads a template string
 * through mContext, which must be set before binding. It then replaces the [SearchWord] and [City]
 * markers with mSearchWord and mCityName. mCityId, mIsCountry and mReferralStat are held on the
 * model but not read by bind.
 */
package com.ralvonex.adapter.SearchActivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;

public class DestinationSearchEmptyModel extends EpoxyModelWithHolder<DestinationSearchEmptyModel.ViewHolder> {

    /**
     * Must be non-null by the time bind runs, because bind loads its template through it.
     */
    public Context mContext;
    public String mSearchWord;
    public String mCityId, mCityName;
    public boolean mIsCountry;
    public ReferralStat mReferralStat;

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_destination_search_no_result;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        String emptyText = mContext.getString(R.string.city_search_empty);
        // Placeholders are filled only when both the word and the city name are non-empty;
        // otherwise the text is cleared.
        if (!TextUtils.isEmpty(mSearchWord) && !TextUtils.isEmpty(mCityName)) {
            // replace swaps every occurrence of each marker. For example, a template "No
            // [SearchWord] near [City]" with "pizza" and "Rome" would read "No pizza near Rome".
            String text = emptyText.replace("[SearchWord]", mSearchWord).replace("[City]", mCityName);
            holder.resultText.setText(text);
        } else {
            // Clearing the text matters because views are recycled, and without it the message
            // from a previous binding could remain.
            holder.resultText.setText("");
        }
    }

    public class ViewHolder extends EpoxyHolder{

        public TextView resultText;

        @Override
        public void bindView(View itemView) {
            resultText = itemView.findViewById(R.id.search_no_result_tv);
        }
    }

    /**
     * Returning the whole span count makes the message span every grid column.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
