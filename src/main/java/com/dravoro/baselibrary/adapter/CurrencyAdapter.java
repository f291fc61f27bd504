/*
 * Shows currency choices as radio-button rows and checks the row whose key equals the key given at
 * construction. getView reuses row views through a holder stored in the view tag, fills in name
 * and symbol, and asks shouldShowType whether to show a section header on that row. A header
 * appears on the first recommended row and on the first non-recommended row after a recommended
 * one, which gives two clean sections only if recommended entries come first. The nested entity
 * carries the row data, and the nested callback hands a chosen entity back along with a dialog.
 */
package com.dravoro.baselibrary.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.baselibrary.R;
import com.dravoro.base_library.views.KTextView;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {

    private Context mContext;

    private List<CurrencyEntity> mDataList;

    /**
     * Compared with each entity's currencyKey through TextUtils.equals, so a null key checks only
     * an entity whose key is also null.
     */
    private String mSelectCurrencyKey;

    public CurrencyAdapter(Context context, List<CurrencyEntity> dataList, String selectCurrencyKey) {
        mContext = context;
        mDataList = dataList;
        mSelectCurrencyKey = selectCurrencyKey;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index the list directly, so
        // they can only be reached when the count is above zero.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its three child views only for a new row. A reused row
        // takes the holder from its tag, so findViewById is not called again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_currency, parent, false);
            holder.mRadioButton = (AppCompatRadioButton) convertView.findViewById(R.id.item_currency_rbtn);
            holder.mTvName = (KTextView) convertView.findViewById(R.id.item_currency_title);
            holder.mTvType = (KTextView) convertView.findViewById(R.id.item_tv_currency_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CurrencyEntity currencyEntity = mDataList.get(position);
        // Both branches set the checked state because a reused row may still be checked from the
        // position it showed before.
        if (TextUtils.equals(currencyEntity.currencyKey, mSelectCurrencyKey)) {
            holder.mRadioButton.setChecked(true);
        } else {
            holder.mRadioButton.setChecked(false);
        }
        holder.mTvName.setText(currencyEntity.getNameAndSymbol());
        // Visibility is reset on every bind, because a reused row may still show the header it had
        // at another position.
        if (shouldShowType(position)) {
            holder.mTvType.setVisibility(View.VISIBLE);
            if (currencyEntity.isRecomment) {
                holder.mTvType.setText(R.string.setting_suggest_currency);
            } else {
                holder.mTvType.setText(R.string.setting_other_currency);
            }
        } else {
            holder.mTvType.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        public AppCompatRadioButton mRadioButton;

        public KTextView mTvName;

        public KTextView mTvType;
    }

    /**
     * Example with recommended flags [true, true, false, false]: position 0 gives true, because it
     * is recommended. Position 1 gives false, because it is recommended. Position 2 gives true,
     * because the row before it is recommended and it is not. Position 3 gives false, because the
     * row before it is not recommended. Headers therefore show at positions 0 and 2.
     */
    private boolean shouldShowType(int position) {
        CurrencyEntity curEntity = mDataList.get(position);
        boolean show = true;
        if (position == 0) {
            if (!curEntity.isRecomment) {
                show = false;
            }
        } else {
            CurrencyEntity lastEntity = mDataList.get(position - 1);
            if (!lastEntity.isRecomment) {
                show = false;
            }
            if (curEntity.isRecomment) {
                show = false;
            }
        }
        return show;
    }

    public static class CurrencyEntity {
        public String currencyKey;

        public String currencyName;

        public String currencySymbol;

        public boolean isRecomment;

        public String getNameAndSymbol() {
            // Joins name and symbol with " | ", for example "Euro" and "€" become "Euro | €". A
            // null field is written out as the text "null".
            return currencyName + " | " + currencySymbol;
        }
    }

    public interface OnCurrencySelect {

        void onSelect(MaterialDialog dialog, CurrencyEntity currencyEntity);

    }
}
