/*
 * Epoxy model that shows a list of child entrances as clickable text labels inside a flow layout.
 * Each bind clears the layout and builds a fresh styled TextView per entrance, so a recycled
 * holder never keeps labels from an earlier bind. Label clicks go to the listener given at
 * construction and are skipped when it is null.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.view.ViewParent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;
import com.ralvonex.view.FlowLayout;

import java.util.List;

public class CategoryTagModel extends EpoxyModelWithHolder<CategoryTagModel.ViewHolder> {

    private Context mContext;
    private IVerticalEntranceClickListener mOnClickListener;
    /**
     * Kept as the given reference and iterated on every bind, so it must be non-null.
     */
    private final List<VerticalEntranceBean> mVerticalEntranceBeans;

    public CategoryTagModel(Context context, IVerticalEntranceClickListener onClickListener, List<VerticalEntranceBean> verticalEntranceBeans) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        this.mVerticalEntranceBeans = verticalEntranceBeans;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Without clearing, a holder reused from another tag row would keep its old labels and get
        // the new ones appended after them.
        holder.flowLayout.removeAllViews();
        for (int i = 0; i < mVerticalEntranceBeans.size(); i++) {
            holder.flowLayout.addView(generateCityView(mVerticalEntranceBeans.get(i)));
        }
    }

    private View generateCityView(final VerticalEntranceBean verticalEntranceBean) {
        TextView textView = new TextView(mContext);
        textView.setText(verticalEntranceBean.content);
        textView.setBackgroundResource(R.drawable.bg_main_destinations_city_label);
        textView.setSingleLine(true);
        textView.setTextColor(ContextCompat.getColorStateList(mContext,R.color.color_main_destinations_continent_label_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding converts 8dp horizontally and 4dp vertically to pixels for the screen density,
        // and the text size is in sp so it follows the user's font scale.
        textView.setPadding(CommonUtil.dip2px(mContext, 8), CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 8), CommonUtil.dip2px(mContext, 4));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured per label, so each label reports its own entrance rather
                // than the last one built.
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(verticalEntranceBean);
                }
            }
        });
        return textView;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_category_tag;
    }

    public class ViewHolder extends EpoxyHolder {
        private FlowLayout flowLayout;
        @Override
        protected void bindView(View itemView) {
            flowLayout = (FlowLayout) itemView.findViewById(R.id.flowLayout);
            // The line limit is set once per holder, when the holder first binds its view.
            flowLayout.setMaxLines(100);
        }
    }
}
