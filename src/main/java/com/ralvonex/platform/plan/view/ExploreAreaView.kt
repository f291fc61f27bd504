/*
 * Shows a city's time zone, exchange rates and a two-column grid of seasonal weather, with two
 * tabs that switch the weather between C and F. bindData fills every section from one BasicInfo
 * and hides any section whose data is empty. It also logs a CityInfo exposure and keeps the
 * weather list, so tab taps can rebind the adapter later. Unit changes go through
 * updateSelectedType, which swaps the tab backgrounds and passes the chosen unit and the stored
 * list to ExploreAreaWeatherAdapter.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrorex.city_introduce.recycler_model.CityIntroduceTimeZoneInfoModel
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.platform.plan.adapter.ExploreAreaWeatherAdapter
import com.ralvonex.platform.plan.bean.BasicInfo
import com.ralvonex.platform.plan.bean.SessionWeather

class ExploreAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as C, so a first bind whose parsed unit is also C returns early in updateSelectedType
     * and leaves the tab backgrounds as the layout defines them.
     */
    private var selectedType = AreaType.C

    private var adapter: ExploreAreaWeatherAdapter? = null

    private var sessionWeather: ArrayList<SessionWeather>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_explore_area, this, true)
        run {
            // 初始化recycler
            adapter = ExploreAreaWeatherAdapter()
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = GridLayoutManager(context, 2)
                // The qualified reference is needed because inside apply a bare adapter would name
                // the RecyclerView's own property.
                adapter = this@ExploreAreaView.adapter
            }
        }

        // Tapping F before bindData has stored a list hands the adapter a null list.
        findViewById<View>(R.id.tvF).setOnClickListener(this::onTabFClick)
        findViewById<View>(R.id.tvC).setOnClickListener(this::onTabCClick)
    }

    fun bindData(data: BasicInfo?, cityId: Int?) {
        // A null BasicInfo leaves every view as the previous bind set it.
        data ?: return

        val time = CityIntroduceTimeZoneInfoModel(
            context, data.currentTimeZone ?: "", data.timeZone ?: ""
        )

        findViewById<TextView>(R.id.tvTimeZone).apply {
            text = time.getTitle()
            visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        }
        findViewById<TextView>(R.id.tvCurrentTimeZone).apply {
            text = time.getDescription()
            visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        }

        val llCurrency = findViewById<LinearLayout>(R.id.llCurrency)
        val exchangeRate = data.exchangeRate
        if (exchangeRate.isNullOrEmpty()) {
            llCurrency.visibility = GONE
        } else {
            llCurrency.visibility = VISIBLE
            exchangeRate.run {
                if (size == 1) {
                    val item = first()
                    findViewById<TextView>(R.id.tvCurrency).text = item.toCurrencyI18n
                    findViewById<TextView>(R.id.tvCurrency).visibility = VISIBLE
                    findViewById<TextView>(R.id.tvExchangeRate).text = item.exchangeRate
                } else {
                    // This view is set back to VISIBLE by the single-rate branch, so a later
                    // single-rate bind shows it again.
                    findViewById<TextView>(R.id.tvCurrency).visibility = GONE
                    // Each rate adds a currency line and a rate line, each ending in a newline, so
                    // two rates produce four lines plus a trailing newline in tvExchangeRate.
                    StringBuffer().let {
                        for (i in 0 until size) {
                            it.append(get(i).toCurrencyI18n).append("\n")
                            it.append(get(i).exchangeRate).append("\n")
                        }
                        findViewById<TextView>(R.id.tvExchangeRate).text = it.toString()
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.llArea).let {
            // Exposure is reported on every bind, and a missing city or area id is sent as 0.
            val tracker = KTracker.trackModule(it, "CityInfo")
            tracker.addExtraData(
                mutableMapOf<String, Any>(
                    "CityId" to (cityId ?: 0), "AreaId" to (data.areaId ?: 0)
                )
            ).trackExposure()
        }

        sessionWeather = data.sessionWeather

        val llLocalWeather = findViewById<ConstraintLayout>(R.id.clLocalWeather)
        if (sessionWeather.isNullOrEmpty()) {
            llLocalWeather.visibility = GONE
        } else {
            llLocalWeather.visibility = VISIBLE

            // 更新列表
            updateSelectedType(parseType(data.sessionWeatherTemperature))
            // This call is still needed after updateSelectedType because that method returns early
            // when the unit is unchanged, and the new list would otherwise never reach the
            // adapter.
            updateAdapter()
        }
    }

    private fun updateAdapter() {
        adapter?.bindData(selectedType, sessionWeather)
    }

    /**
     * Only the exact string F selects Fahrenheit, so null, lowercase f or any other value falls
     * back to C.
     */
    private fun parseType(type: String?): AreaType {
        return if (type == "F") AreaType.F else AreaType.C
    }

    private fun updateSelectedType(type: AreaType) {
        // The early return skips both the background swap and the adapter rebind, so callers that
        // change the list must call updateAdapter themselves.
        if (type == selectedType) return
        selectedType = type
        if (selectedType == AreaType.F) {
            findViewById<TextView>(R.id.tvF).setBackgroundResource(R.drawable.bg_circle_corner_all_round_white_6dp)
            findViewById<TextView>(R.id.tvC).setBackgroundResource(R.drawable.transparent)
        } else {
            findViewById<TextView>(R.id.tvF).setBackgroundResource(R.drawable.transparent)
            findViewById<TextView>(R.id.tvC).setBackgroundResource(R.drawable.bg_circle_corner_all_round_white_6dp)
        }
        updateAdapter()
    }

    private fun onTabFClick(view: View) {
        updateSelectedType(AreaType.F)
    }

    private fun onTabCClick(view: View) {
        updateSelectedType(AreaType.C)
    }

    enum class AreaType {
        C, F
    }

}
