/*
 * Renders the header of the explore panel: a title built from a string resource with a {CityName}
 * placeholder, an expand/collapse arrow, a progress bar and an empty-result message. refreshView
 * maps each ExploreHeadState to visibilities and title text. Each branch changes only the views it
 * names, so any view it leaves alone keeps what an earlier call set. updateSurpriseTrackerInfo is
 * separate and only sets up tracking on the surprise icon.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dravoro.base_library.views.KTextView
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.utils.StringUtils

class ExploreHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_explore_head, this, true)
        // Until refreshView runs, the title shows the template with the placeholder removed and no
        // city name.
        findViewById<TextView>(R.id.tvCityName).text =
            context.getString(R.string._78389).replace("{CityName}", "")
    }

    fun refreshView(
        state: ExploreHeadState, name: String?, expandExplore: Boolean) {
        // Null or empty names become an empty string, so the placeholder simply drops out of the
        // title.
        val cityName: String = if (name.isNullOrEmpty()) {
            ""
        } else {
            name
        }

        findViewById<ImageView>(R.id.ivUp).setImageResource(
            if (expandExplore) {
                R.drawable.icon_down
            } else {
                R.drawable.icon_up
            }
        )

        when (state) {
            ExploreHeadState.Exploring -> {
                findViewById<TextView>(R.id.tvCityName).apply {
                    val text = (context.getString(R.string._78389)).replace("{CityName}", cityName)
                    // StringUtils.getColorString is given the filled title, the city name and the
                    // colour #212121.
                    this.text = (StringUtils.getColorString(text, cityName, "#212121"))
                }
                findViewById<ProgressBar>(R.id.progressBar).visibility = GONE
                findViewById<LinearLayout>(R.id.llExplore).visibility = VISIBLE
                findViewById<KTextView>(R.id.tvNoCommodity).visibility = GONE
            }
            ExploreHeadState.Loading -> {
                findViewById<TextView>(R.id.tvCityName).apply {
                    text = (context.getString(R.string._78389)).replace("{CityName}", "")
                }
                findViewById<ProgressBar>(R.id.progressBar).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.llExplore).visibility = VISIBLE
                findViewById<KTextView>(R.id.tvNoCommodity).visibility = GONE
            }
            // Neither empty-result branch touches the progress bar or the title, so both keep what
            // the previous state left, for example a visible spinner after Loading.
            ExploreHeadState.NoCommodity -> {
                findViewById<KTextView>(R.id.tvNoCommodity).apply {
                    text = context.getString(R.string._78394)
                    this@ExploreHeadView.findViewById<LinearLayout>(R.id.llExplore).visibility = GONE
                    visibility = VISIBLE
                }
            }
            ExploreHeadState.CategoryNoCommodity -> {
                findViewById<LinearLayout>(R.id.llExplore).visibility = GONE
                findViewById<KTextView>(R.id.tvNoCommodity).apply {
                    text = context.getString(R.string._78395)
                    visibility = VISIBLE
                }
            }
            // Uses a different template, R.string._78392, but fills and colours it the same way as
            // Exploring.
            ExploreHeadState.ViewOrderInMap -> {
                findViewById<ProgressBar>(R.id.progressBar).visibility = GONE
                findViewById<LinearLayout>(R.id.llExplore).visibility = VISIBLE
                findViewById<KTextView>(R.id.tvNoCommodity).visibility = GONE
                findViewById<TextView>(R.id.tvCityName).apply {
                    val text =
                        context.getString(R.string._78392).replace("{CityName}", cityName)
                    this.text =
                        (StringUtils.getColorString(text, cityName, "#212121"))
                }
            }
            // The title is the bare city name with no template, so an empty name gives an empty
            // title.
            ExploreHeadState.CityCardHead -> {
                findViewById<ProgressBar>(R.id.progressBar).visibility = GONE
                findViewById<LinearLayout>(R.id.llExplore).visibility = VISIBLE
                findViewById<KTextView>(R.id.tvNoCommodity).visibility = GONE
                findViewById<TextView>(R.id.tvCityName).apply {
                    this.text = (StringUtils.getColorString(
                        cityName,
                        cityName, "#212121"
                    ))
                }
            }
        }

    }

    fun updateSurpriseTrackerInfo(areaId: Int, trackerInfo: Map<String, Any?>) {
        // Null values are dropped from the extra data before it is sent. The area id is attached
        // under the custom key area, and then trackExposure and trackClick are both called on the
        // same tracker.
        KTracker.trackModule(findViewById<ImageView>(R.id.ivSurpriseMe), "SurpriseMeIcon")
            .addExtraData(trackerInfo.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
            .setObjectId(KTracker.ObjectType.withCustomKey("area"), areaId)
            .trackExposure()
            .trackClick()
    }

    enum class ExploreHeadState {
        Exploring, // 正常展示
        Loading, // 加载中
        NoCommodity, //无商品
        CategoryNoCommodity, // 目录无商品
        ViewOrderInMap, // 在地图页看
        CityCardHead // 城市卡片
    }
}
