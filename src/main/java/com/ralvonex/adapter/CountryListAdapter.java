/*
 * Searchable single-choice list of countries that shows either names or country numbers. Two
 * references hold the data. mOriginalData is the full list given to the constructor, and mData is
 * what is shown, which MyFilter swaps for a filtered copy. Both hold the same Country objects, so
 * a selection made in a filtered view marks the shared object and clears flags across the full
 * list. Section headers appear at the first row and where rows flagged isFirstCountry give way to
 * unflagged ones, with wording chosen by mShowType.
 */
package com.ralvonex.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.bean.CountryInfosBean;
import com.ralvonex.biz.CountryBiz;
import com.ralvonex.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {

    private CountryInfosBean mData;
    private CountryInfosBean mOriginalData;
    private Context mContext;
    private DialogManager.OnItemChoiced mOnSilgleChoice;
    private OnFilter mOnFilter;

    private MyFilter mFilter;
    /**
     * Any value other than 1 or 2 makes getTitle return an empty string for every country.
     */
    private int mShowType;//1只显示国家名，2只显示国家号码

    public CountryListAdapter(Context context, CountryInfosBean data, int checkItem, int showType, DialogManager.OnItemChoiced onSilgleChoice, OnFilter onFilter) {
        setAllUnselect(data);
        // Out-of-range indices, including -1, leave nothing selected, since all flags were just
        // cleared.
        if (checkItem > -1 && checkItem < data.country.size()) {
            data.country.get(checkItem).isSelect = true;
        }
        mData = data;
        mOriginalData = data;
        mContext = context;
        mShowType = showType;
        mOnSilgleChoice = onSilgleChoice;
        mOnFilter = onFilter;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        if (mData.country == null) {
            return 0;
        }
        return mData.country.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.country.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_country, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mRadioButton = (AppCompatRadioButton) convertView.findViewById(R.id.item_country_rbtn);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.item_country_title);
            viewHolder.mTvType = (KTextView) convertView.findViewById(R.id.item_tv_country_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CountryInfosBean.Country data = mData.country.get(position);
        final String title = getTitle(data);
        if (data.isSelect) {
            viewHolder.mRadioButton.setChecked(true);
        } else {
            viewHolder.mRadioButton.setChecked(false);
        }
        viewHolder.mTitle.setText(title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears flags on the full list rather than only the visible one, so a pick made
                // while filtered also drops an earlier pick hidden by the filter; then it marks
                // the visible row's object, which the full list shares.
                setAllUnselect(mOriginalData);
                mData.country.get(position).isSelect = true;
                notifyDataSetChanged();

                if (mOnSilgleChoice != null) {
                    // The host receives the row's title text, not its index or Country object.
                    mOnSilgleChoice.onChoiced(title);
                }
            }
        });

        viewHolder.mRadioButton.setVisibility(View.VISIBLE);

        if (showType(position)) {
            viewHolder.mTvType.setVisibility(View.VISIBLE);

            // The header above a flagged row uses the popular string and any other header uses the
            // other string, each in a name or a code version depending on mShowType.
            if (data.isFirstCountry) {
                if (mShowType == 1) {
                    viewHolder.mTvType.setText(R.string.common_dialog_popular_country_title);
                } else {
                    viewHolder.mTvType.setText(R.string.common_dialog_popular_country_code_title);
                }
            } else {
                if (mShowType == 1) {
                    viewHolder.mTvType.setText(R.string.common_dialog_other_country_title);
                } else {
                    viewHolder.mTvType.setText(R.string.common_dialog_other_country_code_title);
                }
            }

        } else {
            viewHolder.mTvType.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        public AppCompatRadioButton mRadioButton;
        public TextView mTitle;
        public KTextView mTvType;
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    public class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            CountryInfosBean data = new CountryInfosBean();
            List<CountryInfosBean.Country> array = new ArrayList<CountryInfosBean.Country>();
            for (CountryInfosBean.Country country : mOriginalData.country) {
                // Case-insensitive substring match against the same title the row shows, so in
                // code mode the search runs on country numbers; for example, the constraint "an"
                // matches the name "Japan". Filter runs this method on a worker thread.
                if (getTitle(country).toLowerCase().contains(constraint.toString().toLowerCase())) {
                    array.add(country);
                }
            }
            data.country = array;
            results.values = data;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the visible data for the filtered copy; mOriginalData keeps the full list for
            // the next search.
            mData = (CountryInfosBean) results.values;
            notifyByFilter(constraint.toString());
        }
    }

    /**
     * A header is shown at position 0 and at the first unflagged row that follows a flagged one;
     * for example, flags true, true, false, false put headers at rows 0 and 2.
     */
    private boolean showType(int position) {
        CountryInfosBean.Country data = mData.country.get(position);
        if (position == 0) {
            return true;
        }
        if (mData.country.get(position - 1).isFirstCountry && !data.isFirstCountry) {
            return true;
        }
        return false;
    }

    private void notifyByFilter(String constraint) {
        if (mOnFilter != null) {
            // Reports the new visible count before the list redraws, so the host can react to, for
            // example, zero matches.
            mOnFilter.onfilter(getCount());
        }
        notifyDataSetChanged();
    }

    private void setAllUnselect(CountryInfosBean data) {
        for (CountryInfosBean.Country country : data.country) {
            country.isSelect = false;
        }
    }

    private String getTitle(CountryInfosBean.Country country) {
        String title = "";
        if (mShowType == 1) {
            title = country.countryName;
        } else if (mShowType == 2) {
            title = CountryBiz.getCountryNumber(country);
        }
        return title;
    }

    public interface OnFilter {
        public void onfilter(int count);
    }
}
