/*
 * Adapter for country rows that holds a full bean and a visible bean sharing the same Country
 * objects. Each row shows a title from getTitle, a radio button driven by isSelect, and a header
 * where popular countries give way to the others. MyFilter builds a new visible bean from the full
 * list, and publishResults swaps it in and reports the new count through OnFilter.
 */
package com.dravoro.base.business.common.country_dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.bean.CountryInfosBean.Country;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.widget.account_info_view.AccountInfoViewHelper;
import com.dravoro.base_library.views.KTextView;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter {

    /**
     * 1 shows country names and 2 shows dialing codes; any other value gives empty titles.
     */
    private int mShowType;
    private AccountInfoViewHelper.CountryItemChoiceSelectedListener mOnSilgleChoice;
    /**
     * Full list, used for filtering and for clearing selection, while mData may hold a filtered
     * subset.
     */
    private CountryInfosBean mOriginalData;
    private CountryInfosBean mData;
    private Context mContext;
    private MyFilter mFilter;
    private OnFilter mOnFilter;

    public class ViewHolder {
        public TextView mTitle;
        public KTextView mTvType;
        public AppCompatRadioButton mRadioButton;

        private ViewHolder() {
        }
    }

    public class MyFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            CountryInfosBean countryInfosBean = new CountryInfosBean();
            List<Country> arrayList = new ArrayList<>();
            // Matches the displayed title as a case-insensitive substring, so an empty query keeps
            // every entry. Matches are the same objects rather than copies, so flags set through
            // the filtered list also appear in the full list.
            for (Country obj : mOriginalData.country) {
                if (getTitle(obj).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    arrayList.add(obj);
                }
            }
            countryInfosBean.country = arrayList;
            filterResults.values = countryInfosBean;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            mData = ((CountryInfosBean) filterResults.values);
            notifyByFilter(charSequence.toString());
        }
    }

    public interface OnFilter {
        void onfilter(int count);
    }

    /**
     * Mutates the caller's bean: it clears every flag, then checks selectedIndex only if that
     * index is in range. The bean and its list must be non-null because setAllUnselect iterates
     * the list.
     */
    public CountryListAdapter(Context context, CountryInfosBean countryInfosBean, int selectedIndex, int showType, AccountInfoViewHelper.CountryItemChoiceSelectedListener onSilgleChoice, OnFilter onFilter) {
        setAllUnselect(countryInfosBean);
        if (selectedIndex > -1 && selectedIndex < countryInfosBean.country.size()) {
            countryInfosBean.country.get(selectedIndex).isSelect = true;
        }
        mData = countryInfosBean;
        mOriginalData = countryInfosBean;
        mContext = context;
        mShowType = showType;
        mOnSilgleChoice = onSilgleChoice;
        mOnFilter = onFilter;
    }

    public int getCount() {
        CountryInfosBean countryInfosBean = mData;
        if (countryInfosBean == null) {
            return 0;
        }
        List<Country> list = countryInfosBean.country;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    public Object getItem(int i) {
        return mData.country.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        int i2 = i;
        View view2;
        ViewHolder viewHolder;
        if (view == null) {
            view2 = LayoutInflater.from(mContext).inflate(R.layout.item_country, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mRadioButton = (AppCompatRadioButton) view2.findViewById(R.id.item_country_rbtn);
            viewHolder.mTitle = (TextView) view2.findViewById(R.id.item_country_title);
            viewHolder.mTvType = (KTextView) view2.findViewById(R.id.item_tv_country_type);
            view2.setTag(viewHolder);
        } else {
            view2 = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        final Country country = mData.country.get(i2);
        final String title = getTitle(country);
        // Recycled rows keep their old state, so the check state and header visibility are set on
        // every call.
        if (country.isSelect) {
            viewHolder.mRadioButton.setChecked(true);
        } else {
            viewHolder.mRadioButton.setChecked(false);
        }
        viewHolder.mTitle.setText(title);
        // Clears the full list because the previously checked entry may be hidden by the current
        // filter. i2 indexes mData, the list this row was drawn from.
        view2.setOnClickListener(v -> {
            setAllUnselect(mOriginalData);
            mData.country.get(i2).isSelect = true;
            notifyDataSetChanged();
            if (mOnSilgleChoice != null) {
                mOnSilgleChoice.onItemChoiceSelected(title);
            }
        });
        viewHolder.mRadioButton.setVisibility(View.VISIBLE);
        if (showType(i2)) {
            viewHolder.mTvType.setVisibility(View.VISIBLE);
            if (country.isFirstCountry) {
                if (mShowType == 1) {
                    viewHolder.mTvType.setText(R.string.common_dialog_popular_country_title);
                } else {
                    viewHolder.mTvType.setText(R.string.common_dialog_popular_country_code_title);
                }
            } else if (mShowType == 1) {
                viewHolder.mTvType.setText(R.string.common_dialog_other_country_title);
            } else {
                viewHolder.mTvType.setText(R.string.common_dialog_other_country_code_title);
            }
        } else {
            viewHolder.mTvType.setVisibility(View.GONE);
        }
        return view2;
    }

    private void notifyByFilter(String str) {
        OnFilter onFilter = mOnFilter;
        if (onFilter != null) {
            // mData has already been replaced here, so the listener receives the filtered size.
            onFilter.onfilter(getCount());
        }
        notifyDataSetChanged();
    }

    private void setAllUnselect(CountryInfosBean countryInfosBean) {
        for (Country country : countryInfosBean.country) {
            country.isSelect = false;
        }
    }

    private String getTitle(Country country) {
        if (mShowType == 1) {
            return country.countryName;
        }
        if (mShowType == 2) {
            return CountryBiz.getCountryNumber(country);
        }
        return "";
    }

    /**
     * A header goes on row 0 and wherever a popular country is followed by a non-popular one. For
     * example, with A and B popular and C and D not, headers appear at rows 0 and 2.
     */
    private boolean showType(int i) {
        Country country = mData.country.get(i);
        if (i == 0) {
            return true;
        }
        return mData.country.get(i - 1).isFirstCountry && !country.isFirstCountry;
    }
}
