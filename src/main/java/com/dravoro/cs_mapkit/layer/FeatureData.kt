/*
 * Holds one PropertiesData for a map feature, kept by @Keep through code shrinking.
 */
package com.dravoro.cs_mapkit.layer

import androidx.annotation.Keep

@Keep
class FeatureData(
        val mProperties: PropertiesData
) {
}
