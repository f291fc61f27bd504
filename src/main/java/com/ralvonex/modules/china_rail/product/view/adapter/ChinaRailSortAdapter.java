/*
 * Shows sort options as single-line text rows and marks each option whose select flag is set with
 * a done icon at the end; a null option list shows no rows.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

import java.util.List;

public class ChinaRailSortAdapter extends RecyclerView.Adapter<ChinaRailSortAdapter.ViewHolder> {

    Context mContext;
    List<ChinaRailInfoListBean.ResultBean.OptionBean> mSortOptionList;

    /**
     * The list is kept by reference, so changes the caller makes to the select flags appear after
     * a notify call.
     */
    public ChinaRailSortAdapter(Context mContext,List<ChinaRailInfoListBean.ResultBean.OptionBean> mSortOptionList){
        this.mContext = mContext;
        this.mSortOptionList = mSortOptionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fnb_sort, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.mTextView.setText(mSortOptionList.get(i).value);
        // Both branches set the drawables because views are recycled; without the clear, a reused
        // row could keep the icon of an earlier selected option.
        if (mSortOptionList.get(i).select){
            viewHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
        }else {
            viewHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    @Override
    public int getItemCount() {
        return mSortOptionList == null ? 0 : mSortOptionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.sort_type_tv);
        }
    }
}
