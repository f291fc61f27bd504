/*
 * Renders the city's travel keywords as one full-width line. buildLabelsText joins the keywords
 * with a dot separator. Both bind and the holder's bindView call it, the latter through the outer
 * model instance that created the holder.
 */
package com.selrorex.city_introduce.recycler_model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.CityBean;

import java.util.List;

/**
 * 标签
 */
public class CityIntroduceCityLabelsModel extends EpoxyModelWithHolder<CityIntroduceCityLabelsModel.ViewHolder> {
    /**
     * A raw List holding CityBean.TravelKeyWord items. buildLabelsText casts each element and
     * calls size(), so the list must be non-null.
     */
    public List keyWords;

    public CityIntroduceCityLabelsModel(List<CityBean.TravelKeyWord> keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_labels;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.mCityLabelsTv.setText(buildLabelsText());
    }

    public final String buildLabelsText() {
        StringBuilder mBuilder = new StringBuilder();
        int size = this.keyWords.size();
        // The separator goes after every index but the last, even when that entry is null or has
        // an empty keyword. For example, ["A", null, "C"] gives "A  ·    ·  C", and an empty list
        // gives an empty string.
        for (int i = 0; i < size; i++) {
            CityBean.TravelKeyWord keyWord = (CityBean.TravelKeyWord) this.keyWords.get(i);
            if (keyWord != null && !TextUtils.isEmpty(keyWord.keyword)) {
                mBuilder.append(keyWord.keyword);
            }
            if (i != size - 1) {
                mBuilder.append("  ·  ");
            }
        }
        return mBuilder.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mCityLabelsTv;

        @Override
        public void bindView(View itemView) {
            mCityLabelsTv = itemView.findViewById(R.id.cityLabelsTv);
            // The text is set when the view is inflated and again in bind, so a recycled holder
            // shows the labels of the model it is bound to.
            mCityLabelsTv.setText(buildLabelsText());
        }
    }
}
