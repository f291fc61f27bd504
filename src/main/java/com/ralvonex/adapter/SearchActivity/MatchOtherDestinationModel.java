/*
 * Shows a full-width text row. When both searchWord and cityName are set, it replaces the
 * [SearchWord] and [City] placeholders of the match_other string. Otherwise it shows the text the
 * layout started with.
 */
package com.ralvonex.adapter.SearchActivity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class MatchOtherDestinationModel extends EpoxyModelWithHolder<MatchOtherDestinationModel.ViewHolder> {
    public String cityName;
    public String searchWord;
    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_match_other;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        if (!TextUtils.isEmpty(searchWord) && !TextUtils.isEmpty(cityName)) {
            String matchStr = holder.searchTextView.getContext().getString(R.string.match_other);
            matchStr = matchStr.replace("[SearchWord]", searchWord);
            matchStr = matchStr.replace("[City]", cityName);
            holder.searchTextView.setText(matchStr);
        } else {
            // Holders are reused, so restoring the layout's own text keeps a row with empty fields
            // from showing a previous row's filled-in message.
            holder.searchTextView.setText(holder.defaultText);
        }
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView searchTextView;
        private CharSequence defaultText;

        @Override
        public void bindView(View itemView) {
            searchTextView = itemView.findViewById(R.id.search_textview);
            // bindView runs once when the holder is created, before any bind has changed the text,
            // so this captures the layout's original text.
            defaultText = searchTextView.getText();
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
