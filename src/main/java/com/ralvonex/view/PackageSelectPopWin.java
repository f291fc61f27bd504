/*
 * Pops up a list of packages with one checked row and a confirm button, and reports the chosen
 * package and whether the popup closed by confirming. The constructor picks the starting row by
 * matching a price and then builds the views. The adapter draws each row's check state from the
 * shared mSelectPosition, which row taps change. Confirming sets mConfirmClick, dismisses the
 * popup and hands the selected package to OnPackageSelect, and every dismissal passes
 * mConfirmClick to OnMyDismissListener.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravoro.baselibrary.net.netbeans.SpecifcActivityBean.Packages;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.data.LocalCacheCenter;

import java.util.List;

public class PackageSelectPopWin extends PopupWindow {

    private Activity mContext;
    private List<Packages> mPackages;
    private PackageAdapter mAdapter;
    private ListView mLvPackages;
    private Button mBtnSelect;
    /**
     * Index of the checked row, shared by the adapter, the item click handler and the confirm
     * button. It is 0 unless a price match in the constructor or a tap changes it.
     */
    private int mSelectPosition;
    private Typeface tfBold;
    private Typeface tf;

    /**
     * Set only by the confirm button and reported to OnMyDismissListener. A close by a tap outside
     * or by the back key does not set it.
     */
    private boolean mConfirmClick = false;

    private OnMyDismissListener onMyDismissListener;

    private OnPackageSelect mOnPackageSelect;

    public PackageSelectPopWin(Activity context, List<Packages> packages, String DefaultPrice, OnPackageSelect onPackageSelect) {
        mContext = context;
        mPackages = packages;
        // Runs before initPopViews, so the adapter's first rows already check the matched package.
        getSelectPosition(packages, DefaultPrice);
        tfBold = FontFacade.get65STypeface();
        tf = FontFacade.get45STypeface();
        mOnPackageSelect = onPackageSelect;
        initPopViews();
    }

    public void setOnMyDismissListener(OnMyDismissListener onMyDismissListener) {
        this.onMyDismissListener = onMyDismissListener;
    }

    private void initPopViews() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.popwin_package, null);
        mLvPackages = (ListView) view.findViewById(R.id.lv_popwin_packages);
        mBtnSelect = (Button) view.findViewById(R.id.btn_popwin_package_select);

        mAdapter = new PackageAdapter();
        mLvPackages.setAdapter(mAdapter);
        mLvPackages.setSelector(R.color.trans);

        mLvPackages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a change of row redraws the list, which moves the check mark to the new
                // row.
                if(mSelectPosition != position) {
                    mSelectPosition = position;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mBtnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() because the dismiss listener reads it to report a confirmed
                // close.
                mConfirmClick = true;
                dismiss();
                if(mOnPackageSelect != null) {
                    // With an empty package list there is no selection, and null is reported.
                    Packages packages = (mPackages != null && mSelectPosition < mPackages.size())
                            ? mPackages.get(mSelectPosition) : null;
                    mOnPackageSelect.onPackageSelect(packages);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onMyDismissListener != null) {
                    onMyDismissListener.onMyDismiss(mConfirmClick);
                }
            }
        });

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with focusable and outside-touchable, lets a tap
        // outside or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setContentView(view);
        update();

    }

    /**
     * Compares each package's trimmed sell_price with the given price and keeps the first match.
     * The given price is not trimmed, so it must match exactly. With sell prices 10, 20 and 30 and
     * a given price of 20, the second row starts checked. No match, or an empty or null list,
     * leaves mSelectPosition at 0.
     */
    private void getSelectPosition(List<Packages> packages, String selectedPrice) {
        if (packages == null || packages.size() <= 0) return;
        int length = packages.size();
        for (int i = 0; i < length; i++) {
            if (TextUtils.equals(packages.get(i).sell_price.trim(), selectedPrice)) {
                mSelectPosition = i;
                return;
            }
        }
    }

    private class PackageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPackages == null ? 0 : mPackages.size();
        }

        @Override
        public Object getItem(int position) {
            return mPackages == null ? null : mPackages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Rows are recycled through convertView and the ViewHolder tag, so the check state and
            // market price visibility are set for each row drawn rather than only when they
            // change.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_package, null);
                holder = new ViewHolder();
                holder.tvTitle = (KTextView) convertView.findViewById(R.id.item_package_ktv_title);
                holder.tvSubTitle = (KTextView) convertView.findViewById(R.id.item_package_ktv_subtitle);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_package_checkbox);
                holder.tvSellPrice = (TextView) convertView.findViewById(R.id.item_package_tv_sellprice);
                holder.tvSellSign = (TextView) convertView.findViewById(R.id.item_package_tv_sellprice_sign);
                holder.tvMarketPrice = (TextView) convertView.findViewById(R.id.item_package_tv_marketprice);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Packages p = mPackages.get(position);
            holder.tvTitle.setText(p.name);
            holder.tvSubTitle.setText(p.subname);
            // The currency symbol is read from LocalCacheCenter for each row, so a change there
            // shows on the next redraw.
            holder.tvSellSign.setText(LocalCacheCenter.getInstance().getCurrencySymbol() + " ");
            holder.tvSellPrice.setText(p.sell_price);
            holder.tvMarketPrice.setText(LocalCacheCenter.getInstance().getCurrencySymbol() + " " + p.market_price);

            if (position == mSelectPosition) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Equal trimmed prices hide the market price. Otherwise it is shown struck through,
            // for example 120 crossed out beside a sell price of 99.
            if (TextUtils.equals(p.market_price.trim(), p.sell_price.trim())) {
                holder.tvMarketPrice.setVisibility(View.GONE);
            } else {
                holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvMarketPrice.setVisibility(View.VISIBLE);
            }
            // With the ¥ symbol, both price labels use fake bold on their current typeface. For
            // any other symbol they get the loaded typefaces, and fake bold is cleared because a
            // recycled row may still carry it.
            if ("¥".equals(LocalCacheCenter.getInstance().getCurrencySymbol())) {
                holder.tvMarketPrice.getPaint().setFakeBoldText(true);
                holder.tvSellSign.getPaint().setFakeBoldText(true);
            } else {
                holder.tvMarketPrice.setTypeface(tf);
                holder.tvSellSign.setTypeface(tfBold);
                holder.tvMarketPrice.getPaint().setFakeBoldText(false);
                holder.tvSellSign.getPaint().setFakeBoldText(false);
            }

            return convertView;
        }

        private class ViewHolder {
            public KTextView tvTitle;
            public KTextView tvSubTitle;
            public CheckBox checkBox;
            public TextView tvSellSign;
            public TextView tvSellPrice;
            public TextView tvMarketPrice;
        }

    }


    /**
     * isConfirm is true once the confirm button has been used to close the popup.
     */
    public interface OnMyDismissListener {
        void onMyDismiss(boolean isConfirm);
    }

    /**
     * Called after the confirm button has dismissed the popup.
     */
    public interface OnPackageSelect {
        void onPackageSelect(Packages packages);
    }
}
