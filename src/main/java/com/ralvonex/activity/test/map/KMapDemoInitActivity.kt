/*
 * A test screen where form fields set the map options, and a button opens the map demo page with
 * them. onCreate inflates the view binding, wires the open button and fills the markers field with
 * sample JSON of six points. On click, each field is read as trimmed text and turned into a
 * KMapViewStartParams. That object goes to the router as the start parameter of the page with path
 * map_sdk_demo, together with the enter and exit animations.
 */
package com.ralvonex.activity.test.map

import android.os.Bundle
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_mapkit.bean.MapViewType
import com.ralvonex.R
import com.ralvonex.activity.test.BaseTestingCompatActivity
import com.ralvonex.databinding.ActivityKmapviewDemoInitBinding
import com.sankuai.waimai.router.annotation.RouterUri

@RouterUri(path = ["map_sdk_demo_init"])
class KMapDemoInitActivity : BaseTestingCompatActivity() {

    /**
     * Set in onCreate before the button exists, so the click handler can always read it.
     */
    private lateinit var binding: ActivityKmapviewDemoInitBinding

    //Marker
    private val defaultMarkers = "{\n" +
            "  \"markers\": [\n" +
            "    {\n" +
            "      \"lat\": 39.86,\n" +
            "      \"lng\": 116.26\n" +
            "    },\n" +
            "    {\n" +
            "      \"lat\": 39.87,\n" +
            "      \"lng\": 116.38\n" +
            "    },\n" +
            "    {\n" +
            "      \"lat\": 40.00,\n" +
            "      \"lng\": 116.40\n" +
            "    },\n" +
            "    {\n" +
            "      \"lat\": 39.80,\n" +
            "      \"lng\": 116.09\n" +
            "    },\n" +
            "    {\n" +
            "      \"lat\": 39.89,\n" +
            "      \"lng\": 116.80\n" +
            "    },\n" +
            "    {\n" +
            "      \"lat\": 40.08,\n" +
            "      \"lng\": 116.60\n" +
            "    }\n" +
            "  ]\n" +
            "}"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKmapviewDemoInitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()

        // This is only a starting value; the click handler reads whatever the field holds when the
        // button is pressed.
        binding.edMarkers.setText(defaultMarkers)
    }

    private fun setupListeners() {
        binding.btnOpen.setOnClickListener {
            val mapTypeString = binding.edMapType.text.toString().trim()
            val mapType = MapViewType.parse(mapTypeString)

            // An empty or non-numeric padding field opens the page with no padding.
            val padding = binding.edPadding.text.toString().trim().toIntOrNull() ?: 0
            // Only the exact text 1 turns the user location on; for example 0, true or an empty
            // field leave it off.
            val isShowUserLocation = binding.edUserLocation.text.toString().trim() == "1"
            val minZoomLevel = binding.edMinZoomLeve.text.toString().trim()
            val maxZoomLevel = binding.edMaxZoomLeve.text.toString().trim()
            // An empty or non-numeric zoom field becomes null and is passed on as null.
            val minZoom = if (minZoomLevel.isEmpty()) null else minZoomLevel.toFloatOrNull()
            val maxZoom = if (maxZoomLevel.isEmpty()) null else maxZoomLevel.toFloatOrNull()
            // The JSON is passed on as raw text without being checked here; an empty field gives
            // an empty string, not null.
            val markersJson = binding.edMarkers.text.toString().trim()

            val startParams = KMapViewStartParams(mapType, padding, isShowUserLocation, minZoom, maxZoom, markersJson)
            val startPageConfig = StartPageConfig.with(this, "map_sdk_demo")
                .startParam(startParams)
                .enterAnim(R.anim.login_open_enter_anim)
                .exitAnim(R.anim.login_open_exit_anim)
                .build()
            KRouter.get().startPage(startPageConfig)
        }
    }


}
