/*
 * Binds the city header block: it shows the city name and fills a nested vertical RecyclerView
 * with the category rows. Each bind builds a fresh CityThemeAdapter from the stored list, city id
 * and context. The holder sets the layout manager and the name typeface once, when its views are
 * first looked up.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.ralvonex.R;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CityThemeModel extends EpoxyModelWithHolder<CityThemeModel.CityThemeHolder> {

    private String mCityName;

    private List<NameItemBean> mLevel_one;

    private Context mContext;
    private String mCityId;

    public CityThemeModel(List<NameItemBean> level_one, Context context, String cityId, String cityName){
        mLevel_one = level_one;
        mContext = context;
        mCityId = cityId;
        mCityName = cityName;
    }

    @Override
    protected CityThemeHolder createNewHolder(ViewParent parent) {
        return new CityThemeHolder();
    }


    @Override
    public void bind(CityThemeHolder holder) {
        super.bind(holder);
        holder.mCityTvCityName.setText(mCityName);
        showTopLevelL(holder);

    }

    /**
     * The adapter is attached before it is filled. A new adapter per call replaces any rows left
     * from an earlier bind of the same holder, so rows never pile up.
     */
    private void showTopLevelL(CityThemeHolder holder){
        CityThemeAdapter mAdapter = new CityThemeAdapter();
        holder.mCityLayout.setAdapter(mAdapter);
        mAdapter.bindDataOnView(mLevel_one, mCityId, mContext);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_city_theme;
    }

    class CityThemeHolder extends EpoxyHolder {
        LinearLayout mCityLlTopLever;
        AutofitTextView mCityTvCityName;
        RecyclerView mCityLayout;
        @Override
        protected void bindView(View itemView) {
            mCityLlTopLever = itemView.findViewById(R.id.city_ll_top_lever);
            mCityLayout = itemView.findViewById(R.id.city_top_layout);
            // A RecyclerView shows no items without a layout manager, so one is set here once per
            // holder rather than on each bind.
            mCityLayout.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            mCityTvCityName = itemView.findViewById(R.id.city_tv_city_name);
            mCityTvCityName.setTypeface(FontFacade.get45STypeface());
        }
    }
}
