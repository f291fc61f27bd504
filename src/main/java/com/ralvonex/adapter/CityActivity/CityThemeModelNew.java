/*
 * Renders one destination theme card in an Epoxy list: a title, a short description, a horizontal
 * row of the theme's activities and a blurred background image that opens the theme list when
 * tapped. bind fills the texts, feeds the activities into the holder's own adapter and waits until
 * the root view has been laid out before loading and sizing the background. unbind hides the
 * background and empties that adapter, so a recycled holder starts clean before its next bind.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.activity.ThemeListActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

/**
 * Description：新版目的地Theme
 */
public class CityThemeModelNew extends EpoxyModelWithHolder<CityThemeModelNew.ThemeHolder> {

    private CityBean.CityTheme mCityTheme;
    private String mCityId;

    public CityThemeModelNew(CityBean.CityTheme cityTheme, String cityId) {
        mCityTheme = cityTheme;
        mCityId = cityId;
    }

    @Override
    protected ThemeHolder createNewHolder(ViewParent parent) {
        return new ThemeHolder();
    }

    @Override
    public void bind(final ThemeHolder holder) {
        super.bind(holder);
        holder.mTvTitle.setText(mCityTheme.theme_title);
        holder.mTvSubtitle.setText(mCityTheme.short_desc);


        // The holder's adapter is created once in ThemeHolder.bindView and reused, so models added
        // here pile up unless unbind has cleared the previous theme's models first.
        holder.mAdapter.addModels(mCityTheme.activitys);
        holder.mImvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"Destination Theme list clicked",mCityTheme.theme_id);
                Context context = holder.mImvBg.getContext();
                // Integer.valueOf throws NumberFormatException when the city id is null or not a
                // decimal integer, so the theme list opens only for numeric ids.
                ThemeListActivity.goActivityFromCity(context, Integer.valueOf(mCityId),mCityTheme.theme_id);
            }
        });

        // The root's size is not known until layout, so loading and sizing the image wait for the
        // first global layout after this bind.
        holder.mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once per bind; otherwise it would fire
                // on every later layout pass and reload the image each time.
                holder.mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = holder.mRoot.getWidth();
                int height = holder.mRoot.getHeight();
                // A root that has not been measured reports 0, and each dimension falls back to
                // its fixed default on its own; for example, width 0 with height 400 gives 718 by
                // 400.
                if (width == 0) {
                    width = 718;
                }
                if (height == 0) {
                    height = 536;
                }
                ImageLoaderWrapper.displayImage(new CloudinaryImageBuilder(mCityTheme.photos_app).blur(2000).build(), holder.mImvBg);

                // The background is set to exactly the root's size so it covers the whole card
                // behind the texts and the activity row.
                ViewGroup.LayoutParams layoutParams = holder.mImvBg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                holder.mImvBg.setLayoutParams(layoutParams);
                // The background is shown only after it has been sized; unbind sets it back to
                // GONE.
                holder.mImvBg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void unbind(ThemeHolder holder) {
        super.unbind(holder);
        // Hiding the background keeps a recycled holder from showing the previous theme's image
        // until its own layout callback runs.
        holder.mImvBg.setVisibility(View.GONE);

        holder.mAdapter.clearAllModels();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_city_theme;
    }

    private static class ThemeActivityAdapter extends EpoxyAdapter {

        /**
         * A null list adds nothing; otherwise each GroupItem becomes one CityThemeItemModelNew, in
         * list order.
         */
        public void addModels(List<GroupItem> list) {
            if (list == null) {
                return;
            }

            for (GroupItem item : list) {
                addModel(new CityThemeItemModelNew(item,0));
            }
        }
        public void clearAllModels() {
            removeAllModels();
        }
    }

    /**
     * The views and the nested adapter are looked up and set up once for each inflated view, then
     * reused by every bind of that holder.
     */
    public static class ThemeHolder extends EpoxyHolder {

        View mRoot;
        ImageView mImvBg;
        TextView mTvTitle;
        TextView mTvSubtitle;
        RecyclerView mRecyclerView;
        ThemeActivityAdapter mAdapter;

        @Override
        protected void bindView(View itemView) {

            mRoot = itemView.findViewById(R.id.city_theme_root);
            mImvBg = (ImageView) itemView.findViewById(R.id.city_theme_imv_bg);
            mTvTitle = (TextView) itemView.findViewById(R.id.city_theme_tv_title);
            mTvSubtitle = (TextView) itemView.findViewById(R.id.city_theme_tv_subtitle);

            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.city_theme_rv);
            // Activities scroll sideways from left to right, with the item_decoration_12 drawable
            // drawn between neighbouring items.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL);
            divider.setDrawable(mRecyclerView.getResources().getDrawable(R.drawable.item_decoration_12));
            mRecyclerView.addItemDecoration(divider);
            mAdapter = new ThemeActivityAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
