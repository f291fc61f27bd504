/*
 * Data classes that Gson fills from the list-page JSON response: the top-level bean wraps one
 * Result, and Result groups city, SEO, theme, function, banner, article, location and section
 * data. Every Result field and every nested field is nullable, so callers must null-check each
 * value. Nullable defaults do not alter JSON values that are present.
 */
package com.ralvonex.modules.fnb_module.vertical.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.parcelize.Parcelize

/**
 * fnb list页响应数据
 */
data class FnbVerticalPageBean(val result: Result) : BaseResponseBean() {
	data class Result(val city_info: CityInfo? = null,
					  @SerializedName("user_city_id")
					  val userCityId: Int? = null,
					  val seo: Seo? = null,
					  val city_id: Int? = null,
					  val themes: List<Themes>? = null,
					  val functions: List<Functions>? = null,
					  val langList: List<String>? = null,
					  val banners: List<Banners>? = null,
					  val articles: ArrayList<Articles>? = null,
					  val country_id: Int? = null,
					  val locations: List<LocationsBean>? = null,
					  val sections: List<Section>? = null) {

		@Parcelize
		data class Articles(val image: String? = null,
							val web_image: String? = null,
							val title: String? = null,
							val url: String? = null) : Parcelable

		data class Banners(val image: String? = null,
						   val url: String? = null)

		data class CityInfo(val city_name: String? = null,
							val time_zone: String? = null,
							val latlng: String? = null,
							val banner_url: String? = null)

		data class Functions(val title: String? = null,
							 val type: String? = null,
							 val value: Int? = null)

		data class LocationsBean(@SerializedName("image")
								 val imageUrl: String? = null,
								 @SerializedName("name")
								 val name: String? = "",
								 @SerializedName("count")
								 val restaurantsCount: Int? = null,
								 @SerializedName("location_id")
								 val locationId: Int? = null,
								 @SerializedName("statistics")
								 val statisticsBean: StatisticsBean? = null,
								 @SerializedName("deeplink")
								 val deepLink: String? = null,
								 @SerializedName("hubpage_id")
								 val hubpageId: Int? = null) {

			/**
			 * Parcelable, but its enclosing LocationsBean is not, so only the statistics part can
			 * be parcelled on its own.
			 */
			@Parcelize
			data class StatisticsBean(@SerializedName("title")
									  val title: String? = null,
									  @SerializedName("level")
									  val level: Int? = null) : Parcelable
		}

		/**
		 * hasViewAll is kept as a String rather than a Boolean, so callers compare its text.
		 */
		data class Section(@SerializedName("title")
						   val title: String? = null,
						   @SerializedName("params")
						   val params: String? = null,
						   @SerializedName("type")
						   val type: Int? = null,
						   @SerializedName("has_view_all")
						   val hasViewAll: String? = null)

		data class Seo(val keywords: String? = null,
					   val description: String? = null,
					   val title: String? = null)

		@Parcelize
		data class Themes(val image: String? = null,
						  val title: String? = null,
						  val type: String? = null,
						  val english_title: String? = null,
						  val value: Int? = null,
						  val theme_id: Int? = null,
						  @SerializedName("deeplink")
						  val deepLink: String? = null,
						  @SerializedName("hubpage_id")
						  val hubpageId: Int? = null) :
				Parcelable
	}
}
