/*
 * Row that hosts a horizontal RecyclerView of theme cards. Each bind builds a fresh
 * TemplateAdapter over the same theme list, and that adapter creates one TemplateModel per theme,
 * passing the city id and city name given at construction. The layout manager is attached once,
 * when the holder binds its view, using the context stored in the model.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.ThemeItem;

import java.util.List;

//横向滑动 ＩＴｅｍ
public class HorizontalTemplateModel extends EpoxyModelWithHolder<HorizontalTemplateModel.ViewHolder> {
    private List<ThemeItem> mTemplates;
    private Context mContext;
    private String mCityId;
    private String mCityName;

    public HorizontalTemplateModel(String cityId, List<ThemeItem> templates, Context context,
                                   String cityName) {
        this.mCityId = cityId;
        this.mTemplates = templates;
        this.mContext = context;
        this.mCityName = cityName;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter is created on every bind, so the inner list is rebuilt from mTemplates
        // each time the row appears.
        holder.mRecyclerView.setAdapter(new TemplateAdapter(mTemplates));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_horizontal_template;
    }

    class ViewHolder extends EpoxyHolder {
        RecyclerView mRecyclerView;

        @Override
        protected void bindView(View itemView) {
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            // The list scrolls horizontally in normal order and uses the model's stored context
            // rather than the item view's.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private class TemplateAdapter extends EpoxyAdapter{
         public TemplateAdapter(List<ThemeItem> themeItems){
            // Picks one layout tag for the whole carousel from the theme count: 1 gives "single",
            // 2 gives "double", and any other count gives "other". For example, two themes pass
            // "double" to both of their models.
            String themeType = themeItems.size() == 1 ? FnbConstant.THEME_SINGLE_TYPE : themeItems.size() == 2
                    ? FnbConstant.THEME_DOUBLE_TYPE : FnbConstant.THEME_OTHER_TYPE;
            for (ThemeItem item : themeItems) {
                addModel(new TemplateModel(mCityId, item, themeType, mCityName));
            }
        }
    }

}
