/*
 * Shows a horizontal row of range-name labels and keeps one of them highlighted as the selected
 * category. Each bind sets the edge margins, marks the label selected when its name equals
 * mSelectCategoryName, and stores the name in the view tag. A click reads that tag, updates both
 * selection fields through setSelectedCategory, which rebinds every row, and then reports the name
 * to the supplied OnItemClickedListener. getCategoryPosition maps a name back to an adapter
 * position.
 */
package com.ralvonex.modules.main_destinations.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;

import java.util.List;

public class HorizontalCategoryAdapter extends RecyclerView.Adapter<HorizontalCategoryAdapter.CategoryViewHolder>{

    /**
     * Keeps the row root for margin changes and the label view for its text, tag and selection
     * state.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{

        private View mItemView;

        private TextView mLabelTv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mLabelTv = (TextView)itemView.findViewById(R.id.labelTv);
        }

    }



    private List<MainDestinationsBean.ResultBean.RangesBean> mRanges;

    private Context mContext;

    private String mSelectCategoryName;

    /**
     * Name of the last label a click acted on; a click whose tag equals it is ignored, so tapping
     * the label that is already selected does nothing.
     */
    private String mPreSelectCategoryName;

    private OnItemClickedListener mOnItemClickedListener;

    public HorizontalCategoryAdapter(Context mContext, @NonNull List<MainDestinationsBean.ResultBean.RangesBean> mRanges, String mSelectCategoryName, OnItemClickedListener onItemClickedListener) {
        this.mContext = mContext;
        this.mRanges = mRanges;
        this.mSelectCategoryName = mSelectCategoryName;
        // Setting both names equal at the start means the initially selected label counts as
        // already clicked.
        this.mPreSelectCategoryName = this.mSelectCategoryName;
        mOnItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.model_main_destinations_continent_category_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mItemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
            // Margins depend on position: the first row gets 16dp on the left and the others 8dp,
            // and only the last row gets 8dp on the right. Three items give left margins 16, 8, 8
            // and right margins 0, 0, 8; a single item gets 16 on the left and 8 on the right.
            if (position == 0) {
                params.leftMargin = CommonUtil.dip2px(mContext, 16);
            } else {
                params.leftMargin = CommonUtil.dip2px(mContext, 8);
            }

            if (position == (getItemCount() - 1)) {
                params.rightMargin = CommonUtil.dip2px(mContext, 8);
            } else {
                params.rightMargin = 0;
            }
            
        }
        
        
        
        String range_name = mRanges.get(position).range_name;
        // Selection is an exact string match on the range name, so only labels with exactly that
        // name are highlighted.
        if (range_name.equals(mSelectCategoryName)) {
            
            
            holder.mLabelTv.setSelected(true);
        } else {
            holder.mLabelTv.setSelected(false);
        }
        
        
        holder.mLabelTv.setText(range_name);
        // The name travels in the view tag, so the shared click listener needs no position lookup.
        holder.mLabelTv.setTag(range_name);
        holder.mLabelTv.setOnClickListener(new InnerClickListener());
    }
    
    private class InnerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // Empty tags and repeat clicks on the current selection are dropped before any state
            // changes.
            if (TextUtils.isEmpty(tag) || tag.equals(mPreSelectCategoryName)) {
                return;
            }
            // With no listener set, a click changes nothing, not even the highlight.
            if (mOnItemClickedListener != null) {
                HorizontalCategoryAdapter.this.setSelectedCategory(tag);
                mPreSelectCategoryName = tag;
                
                mOnItemClickedListener.onItemClickedListener(v, tag);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRanges == null ? 0 : mRanges.size();
    }

    /**
     * Linear scan that returns the index of the first range whose name matches, or -1 when nothing
     * matches, the list is null, or the scan throws.
     */
    public int getCategoryPosition(String categoryName) {
        try {
            if (mRanges != null) {
                for (int i = 0; i < mRanges.size(); i++) {
                    if (mRanges.get(i).range_name.equals(categoryName)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Replaces both selection names and rebinds every row, which is how the previous highlight
     * gets cleared.
     */
    public void setSelectedCategory(@NonNull String categoryName) {
        mSelectCategoryName = categoryName;
        mPreSelectCategoryName = categoryName;
        notifyDataSetChanged();
    }

    public interface OnItemClickedListener {

        void onItemClickedListener(View labelView, String categoryName);

    }
}
