/*
 * Debug screen whose buttons open hotel pages through HotelRouter, each using a fixed route
 * string. Most buttons navigate with no arguments. The detail button parses a hotel id from a text
 * field and sends it with default search values. The map button builds
 * HotelNearByMapPageStartParams from an id, coordinates and a comma-separated address, then closes
 * this screen. The findViewById calls in initEvent need the layout from initView to be inflated
 * already.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelAddress
import com.dravoro.hotel_external.bean.HotelPosition
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.external.param.HotelNearByMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.router.HotelRouter

internal class HotelInternalTestingActivity : AbsBusinessActivity() {
    companion object {
        private const val TAG = "HotelInternalTestingActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_hotel_internal_testing)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<Button>(R.id.hotel_flutter_debug_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/component_demo_page")
        }

        findViewById<Button>(R.id.hotel_flutter_biz_demo_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/biz_demo_page")
        }

        findViewById<Button>(R.id.flutter_hotel_stay_cation_vertical).setOnClickListener {
            // The staycation page always gets the same hard-coded check-in, check-out, country and
            // city values, not user input.
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/hotel_staycation_vertical_page",
                    mapOf(
                            "check_in" to "2021-01-10",
                            "check_out" to "2021-01-13",
                            "country_id" to "33333",
                            "city_id" to "2222"))
        }

        findViewById<Button>(R.id.flutter_promotion_vertical_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/hotel_promotion_vertical_page")
        }

        findViewById<Button>(R.id.flutter_hotel_vertical_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/vertical_page")
        }

        findViewById<Button>(R.id.flutter_hotel_vertical_search_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/hotel_vertical_search_page")
        }

        findViewById<Button>(R.id.flutter_hotel_search_result_page).setOnClickListener {
            HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/hotel_search_result_page")
        }

        findViewById<Button>(R.id.go_hotel_api_detail_page_flutter).setOnClickListener {
            // An empty or non-numeric id makes toLong throw; the catch only logs, so no navigation
            // happens and the screen does not crash.
            try {
                // The trim predicate drops leading and trailing spaces and control characters
                // (anything up to ' '), so " 123\n" parses as 123.
                val hotelIdStr = findViewById<EditText>(R.id.hotel_id_detail_page).text.toString()
                HotelRouter.jumpToPage(this, "dravoro-flutter://hotels/hotel_api_detail_page",
                        mapOf(
                                "hotel_id" to hotelIdStr.trim { it <= ' ' }.toLong(),
                                "check_in" to "",
                                "check_out" to "",
                                "room_num" to 1,
                                "adult_num" to 2,
                                "age" to "",
                                "page_source" to ""))
            } catch (e: Exception) {
                LogUtil.e(TAG, "hotel_id is wrong!!!")
            }
        }

        findViewById<Button>(R.id.go_hotel_api_map_page).setOnClickListener {
            try {
                val hotelIdStr = findViewById<EditText>(R.id.hotel_id_map_page).text.toString()
                val hotelId = hotelIdStr.trim { it <= ' ' }.toLong()

                // Coordinates stay as trimmed strings without validation; HotelPosition receives
                // longitude before latitude.
                val lat = findViewById<EditText>(R.id.hotel_lat).text.toString().trim { it <= ' ' }
                val lng = findViewById<EditText>(R.id.hotel_lng).text.toString().trim { it <= ' ' }

                val roadCard = findViewById<EditText>(R.id.hotel_road_card).text.toString().trim { it <= ' ' }

                // The road card must split into exactly four parts, otherwise placeholders "1" to
                // "4" are used. Only parts 1 to 3 reach HotelAddress, so "a,b,c,d" gives b, c, d
                // and "a,b" gives 2, 3, 4.
                val addressArr = roadCard.split(",").toTypedArray().let {
                    if (it.size == 4) it else Array(4) { (it + 1).toString() }
                }

                HotelRouter.jumpToPage(this,
                        "dravoro-native://hotels/view_hotel_api_near_map",
                        params = HotelNearByMapPageStartParams(hotelId,
                                HotelAddress("写死的酒店名称", addressArr[1], addressArr[2], addressArr[3], "", ""),
                                HotelPosition(lng, lat),
                                false))

                // Reached only after a successful jump; if parsing the id throws, the screen stays
                // open so the input can be corrected.
                this.finish()
            } catch (e: Exception) {
                // 输入格式不正确时忽略
            }
        }


    }
}
