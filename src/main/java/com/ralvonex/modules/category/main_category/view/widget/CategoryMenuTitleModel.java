/*
 * Binds a section title row for a category menu. The row gets the title text and 24dp top padding,
 * plus a bottom padding that is either the given pixel value or 24dp. A deep-link icon and
 * clickability depend on whether menuItemBean has a non-empty deep_link. Clicks go to
 * clickListener with position 0.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.view.rangeseekbar.Utils;

public class CategoryMenuTitleModel extends EpoxyModelWithHolder<CategoryMenuTitleModel.ViewHolder> {

    /**
     * bottomPadding is in pixels and is used as given. Zero or a negative value selects the 24dp
     * default instead.
     */
    public CategoryMenuTitleModel(Context context, IMenuClickListener listener,
                                  MenuItemBean menuItemBean, int bottomPadding) {
        this.context = context;
        this.clickListener = listener;
        this.menuItemBean = menuItemBean;
        this.bottomPadding = bottomPadding;
    }

    public Context            context;
    public IMenuClickListener clickListener;
    public MenuItemBean       menuItemBean;
    public int                bottomPadding;

    @Override public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public int getDefaultLayout() {
        return R.layout.model_category_menu_title;
    }

    @Override public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Example: bottomPadding 16 gives exactly 16 pixels at the bottom, while 0 or -5 gives
        // 24dp converted through Utils.dp2px. The top is 24dp in both cases.
        if (bottomPadding > 0) {
            holder.root.setPadding(0, Utils.dp2px(context, 24.0f), 0, bottomPadding);
        } else {
            holder.root.setPadding(0, Utils.dp2px(context, 24.0f), 0,
                Utils.dp2px(context, 24.0f));
        }
        holder.titleText.setText(menuItemBean.title);
        // An empty or null deep_link hides the icon and disables the root. A disabled view does
        // not deliver clicks, so taps reach the listener only on titles that have a deep link.
        if (!TextUtils.isEmpty(menuItemBean.deep_link)) {
            holder.deepLinkIcon.setVisibility(View.VISIBLE);
            holder.root.setEnabled(true);
        } else {
            holder.deepLinkIcon.setVisibility(View.GONE);
            holder.root.setEnabled(false);
        }
        // The click handler is replaced on every bind, so a recycled row reports the menuItemBean
        // of the model now bound, not the one that built the holder.
        bindItemClick(holder);
    }

    @Override public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    public final void bindItemClick(ViewHolder holder) {
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A null listener turns the tap into a no-op. The position passed is always 0 for
                // a title row.
                if (clickListener != null){
                    clickListener.onClick(menuItemBean , 0);
                }
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {
        public View     root;
        public TextView titleText;
        public View     deepLinkIcon;

        /**
         * root is the whole item view, so padding, enabled state and clicks apply to the entire
         * row, not just the text.
         */
        @Override public void bindView(View itemView) {
            titleText = itemView.findViewById(R.id.item_title_tv);
            deepLinkIcon = itemView.findViewById(R.id.item_deep_link_kiv);
            root = itemView;
        }
    }
}
