/*
 * ListView adapter that shows online banking methods as rows with an icon, a name and a radio
 * button. A row is checked when its id equals the selected id given to the constructor. Rows are
 * reused through convertView with a holder stored in the view's tag, so the findViewById lookups
 * run only when a row is first inflated.
 */
package com.ralvonex.modules.pay.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.ralvonex.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BankingListAdapter extends BaseAdapter {

    private List<OnlineBankingMethod.PaymentMethodDetailItem> mBankList;
    /**
     * Set only in the constructor; nothing in this class changes it.
     */
    private String mSelectedBankId;
    private Context mContext;

    /**
     * Callback type for a chosen bank; nothing in this adapter calls it.
     */
    public interface OnBankSelect{
        void onBankSelect(OnlineBankingMethod.PaymentMethodDetailItem bank);
    }

    public BankingListAdapter(Context context,
                              List<OnlineBankingMethod.PaymentMethodDetailItem> bankList, String selectedBankId){
        this.mBankList = bankList;
        this.mSelectedBankId = selectedBankId;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mBankList == null ? 0 : mBankList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position, not the bank, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        View view = null;
        MyViewHolder mMyViewHolder = null;
        final OnlineBankingMethod.PaymentMethodDetailItem item = mBankList.get(i);

        if(convertView == null){
            mMyViewHolder = new MyViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false);
            mMyViewHolder.mTvName = (TextView)view.findViewById(R.id.item_bank_tv_name);
            mMyViewHolder.mImvIcon = (ImageView)view.findViewById(R.id.item_bank_imv_icon);
            mMyViewHolder.mRbtn = (AppCompatRadioButton)view.findViewById(R.id.item_bank_rbtn);
            view.setTag(mMyViewHolder);
        }else{
            mMyViewHolder = (MyViewHolder)convertView.getTag();
            view = convertView;
        }

        // ImageLoader loads the icon from item.icon into the reused ImageView.
        ImageLoader.getInstance().displayImage(item.icon, mMyViewHolder.mImvIcon);
        mMyViewHolder.mTvName.setText(item.name);
        // The checked state is set in both branches, so a reused row never keeps the previous
        // item's check; TextUtils.equals also treats two nulls as equal.
        if(TextUtils.equals(mSelectedBankId,item.id)){
            mMyViewHolder.mRbtn.setChecked(true);
        }else{
            mMyViewHolder.mRbtn.setChecked(false);
        }

        return view;
    }

    private class MyViewHolder{
        public TextView mTvName;
        public ImageView mImvIcon;
        public AppCompatRadioButton mRbtn;
    }
}
