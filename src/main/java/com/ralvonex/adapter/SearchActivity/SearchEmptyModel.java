/*
 * Binds a full-width no-results row whose text and colour depend on the model's fields. When
 * resultType is 1, only the colour is set, to gray. Otherwise a filter-empty message takes
 * precedence over a keyword message, and the text is tinted with a second colour.
 */
package com.ralvonex.adapter.SearchActivity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class SearchEmptyModel extends EpoxyModelWithHolder<SearchEmptyModel.EmptyHolder> {

    public String keyword;
    public boolean isEmpty;
    public boolean isFilterEmpty;
    public int resultType;
    public boolean isFromCity;

    @Override
    public EmptyHolder createNewHolder(ViewParent parent) {
        return new EmptyHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_no_result;
    }

    @Override
    public void bind(EmptyHolder holder) {
        super.bind(holder);
        // The early return skips both setText calls, so the row keeps whatever text its TextView
        // already holds.
        if (resultType == 1) {
            holder.textView.setTextColor(holder.textView.getContext().getResources().getColor(R.color.text_gray_color));
            return;
        }

        if (isFilterEmpty) {
            holder.textView.setText(R.string.search_filter_empty_text);
        } else if (!TextUtils.isEmpty(keyword)){
            holder.textView.setText(String.format(holder.textView.getContext().getString(R.string.search_empty_model_match_keyword), keyword));
        }
        holder.textView.setTextColor(holder.textView.getContext().getResources().getColor(R.color.activity_price_guarantee));
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class EmptyHolder extends EpoxyHolder {
        public TextView textView;

        @Override
        public void bindView(View itemView) {
            textView = itemView.findViewById(R.id.search_no_result_tv);
        }
    }
}
