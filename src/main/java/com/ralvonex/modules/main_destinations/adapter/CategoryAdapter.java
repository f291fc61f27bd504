/*
 * Shows each menu entry as a tappable label and keeps the currently selected menu name in the
 * adapter. Binding sets each label's margins by position and marks the selected one. A tap on
 * another label stores it as the selection, rebinds every row and then tells the listener.
 * getCategoryPosition lets the caller find a label's index, for example to scroll to it.
 */
package com.ralvonex.modules.main_destinations.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;

import java.util.List;

/**
 * Horizontal bar of destination menu labels (destination_guide_menu_list) on the destinations page; the
 * label whose menu_name equals the selected category shows as selected. Same label row and margins as
 * HorizontalCategoryAdapter, which does this for the continent ranges.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final Context mContext;
    private final List<MainDestinationsBean.ResultBean.DestinationGuideMenuListBean> mMenuList;
    /**
     * Not final because the click handler replaces it, so after the first tap the adapter holds
     * the live selection.
     */
    private String mSelectedCategory;
    private final OnItemClickListener mOnItemClickListener;

    public CategoryAdapter(Context context, List<MainDestinationsBean.ResultBean.DestinationGuideMenuListBean> menuList,
                           String selectedCategory, OnItemClickListener onItemClickListener) {
        mContext = context;
        mMenuList = menuList;
        mSelectedCategory = selectedCategory;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.model_main_destinations_continent_category_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // Margins are set on every bind because holders are recycled. For three labels this
            // gives left margins of 16, 8 and 8 dp and right margins of 0, 0 and 8 dp. Rows whose
            // layout params carry no margins are left as they are.
            params.leftMargin = CommonUtil.dip2px(mContext, position == 0 ? 16 : 8);
            params.rightMargin = position == getItemCount() - 1 ? CommonUtil.dip2px(mContext, 8) : 0;
        }
        String menuName = mMenuList.get(position).menu_name;
        holder.mLabelTv.setSelected(TextUtils.equals(menuName, mSelectedCategory));
        holder.mLabelTv.setText(menuName);
        // The tag carries the name, so the click handler reads the label as it was bound at tap
        // time rather than relying on a captured position.
        holder.mLabelTv.setTag(menuName);
        holder.mLabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = (String) v.getTag();
                // An empty name, or a tap on the already selected label, does nothing: no rebind
                // and no callback.
                if (TextUtils.isEmpty(category) || category.equals(mSelectedCategory)) {
                    return;
                }
                mSelectedCategory = category;
                // A full rebind clears the old label's selected state as well as setting the new
                // one.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickedListener(v, category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuList == null ? 0 : mMenuList.size();
    }

    /**
     * Position of the label with this menu name, or -1.
     */
    public int getCategoryPosition(String category) {
        for (int i = 0; i < getItemCount(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null category matches the first
            // entry with a null menu_name. With a null list the loop does not run.
            if (TextUtils.equals(mMenuList.get(i).menu_name, category)) {
                return i;
            }
        }
        return -1;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView mLabelTv;

        CategoryViewHolder(View itemView) {
            super(itemView);
            mLabelTv = itemView.findViewById(R.id.labelTv);
        }
    }

    public interface OnItemClickListener {
        void onItemClickedListener(View itemView, String category);
    }
}
