/*
 * Renders one hot city as a card with a blurred background image, the city name, a keyword line
 * and a nested horizontal list of its hot activities. bind fills the texts, adds one
 * CityThemeItemModelNew per activity and makes the image open the city. It loads the image at the
 * card's size once the card has one, and retries from a layout-change listener. unbind removes
 * that listener, hides the image and empties the nested list.
 */
package com.ralvonex.country.index.view.model;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.CityThemeItemModelNew;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.utils.CloudinaryImageBuilder;

import java.util.List;

/**
 * "热门城市"区域的item。
 */
public class CountryHotCityModel extends EpoxyModelWithHolder<CountryHotCityModel.ThemeHolder> {
	private CountryBean.ResultBean.HotCitiesBean city;
	/**
	 * Kept on the model so that unbind can remove the same listener that bind added to the root
	 * view.
	 */
	public View.OnLayoutChangeListener layoutListener;

	public CountryHotCityModel(CountryBean.ResultBean.HotCitiesBean city) {
		this.city = city;
	}

	@Override
	protected ThemeHolder createNewHolder(ViewParent parent) { return new ThemeHolder(); }

	static class ThemeHolder extends EpoxyHolder {
		View root;
		ImageView background;
		TextView title;
		TextView subtitle;
		RecyclerView recyclerView;
		/**
		 * The last size an image was requested for; 0 means nothing has been loaded for the
		 * current bind yet.
		 */
		int cachedWidth;
		int cachedHeight;

		ThemeActivityAdapter activityAdapter;

		@Override
		protected void bindView(View view) {
			root = view.findViewById(R.id.city_theme_root);
			background = view.findViewById(R.id.city_theme_imv_bg);
			title = view.findViewById(R.id.city_theme_tv_title);
			subtitle = view.findViewById(R.id.city_theme_tv_subtitle);
			recyclerView = view.findViewById(R.id.city_theme_rv);
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
			DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
			decoration.setDrawable(recyclerView.getResources().getDrawable(R.drawable.item_decoration_10));
			recyclerView.addItemDecoration(decoration);
			activityAdapter = new ThemeActivityAdapter();
			recyclerView.setAdapter(activityAdapter);
		}
	}

	static class ThemeActivityAdapter extends EpoxyAdapter {
		void addModels(List<GroupItem> groups) {
			if (groups == null) return;
			for (GroupItem g : groups) {
				addModel(new CityThemeItemModelNew(g, 1));
			}
		}

		void clearAllModels() {
			removeAllModels();
		}
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.model_city_theme;
	}

	/**
	 * Joins the keyword texts with " · " between them: keywords A, B, C give "A · B · C". A null
	 * city, or a null or empty keyword list, gives an empty string.
	 */
	private String joinKeywords(CountryBean.ResultBean.HotCitiesBean city) {
		StringBuilder keywordstr = new StringBuilder();
		if (city == null) {
			return keywordstr.toString();
		}
		if (city.getKeywords() == null || city.getKeywords().isEmpty()) {
			return keywordstr.toString();
		}
		int size = city.getKeywords().size();
		for (int i = 0; i < size; i++) {
			keywordstr.append(city.getKeywords().get(i).getKeyword());
			if (i != (size - 1)) {
				keywordstr.append(" · ");
			}
		}
		return keywordstr.toString();
	}

	@Override
	public void bind(ThemeHolder holder) {
		super.bind(holder);

		// 标题
		holder.title.setText(city.getName());
		// 二级标题
		holder.subtitle.setText(joinKeywords(city));
		holder.subtitle.setMaxLines(2);

		// This appends without clearing; the removeAllModels in unbind keeps a previous bind's
		// items out of the list.
		holder.activityAdapter.addModels(city.hot_activities);

		// Click Area: Only the image.
		holder.background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The Flutter navigator gets the city id first. The native city page opens only
				// when that call returns false.
				if(FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(),String.valueOf(city.getId())))
				{
					return;
				}
				CityAbTestUtil.startPage(view.getContext(), String.valueOf(city.getId()));
			}
		});

		// 图片
		holder.cachedHeight = 0;
		holder.cachedWidth = 0;
		layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateCardImage(holder);
		holder.root.addOnLayoutChangeListener(layoutListener);

		// Also called directly, because the holder may already be laid out and no layout change
		// may follow.
		updateCardImage(holder);
	}

	private void updateCardImage(ThemeHolder holder) {
		int width = holder.root.getWidth();
		int height = holder.root.getHeight();
		// Before layout the size is 0; the layout listener calls back once the root has a size.
		if (width == 0 || height == 0) {
			return;
		}

		ViewGroup.LayoutParams params = holder.background.getLayoutParams();
		// Sizes the image to the full width and the card's pixel height. The params are touched
		// only when they differ, because setLayoutParams requests a new layout.
		if (!(params.width == ViewGroup.LayoutParams.MATCH_PARENT && params.height == height)) {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = height;
			holder.background.setLayoutParams(params);
		}

		// Reloads only when the size has changed. For example, a 1080 by 600 card requests a 1080
		// by 600 image with blur 2000 once, and later layouts at that size load nothing.
		if(width != holder.cachedWidth || height != holder.cachedHeight) {
			holder.cachedWidth = width;
			holder.cachedHeight = height;

			CloudinaryImageBuilder cloudinaryImageBuilder = new CloudinaryImageBuilder(city.getCard_url())
					.width(width)
					.height(height)
					.blur(2000);
			ImageLoaderWrapper.displayImage(cloudinaryImageBuilder.build(), holder.background);
		}

		holder.background.setVisibility(View.VISIBLE);
	}

	@Override
	public void unbind(ThemeHolder holder) {
		super.unbind(holder);

		if (layoutListener != null) {
			holder.root.removeOnLayoutChangeListener(layoutListener);
			layoutListener = null;
		}

		holder.background.setVisibility(View.GONE);

		holder.activityAdapter.clearAllModels();
	}
}
