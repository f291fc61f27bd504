/*
 * Wraps an ExperienceMap as a one-argument function that passes each clicked MarkerViewEntity to
 * its clickMarker method; the FunctionReferenceImpl arguments name that target and its signature.
 */
package com.ralvonex.modules.experience.map.view

import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MarkerClickFunction3(receiver: ExperienceMap): (MarkerViewEntity) -> Unit, FunctionReferenceImpl(1, receiver,
        ExperienceMap::class.java,
        "clickMarker",
        "clickMarker(Lcom/dravoro/cs_mapkit/bean/MarkerViewEntity;)V",
        0) {
    override fun invoke(p1: MarkerViewEntity) = (receiver as ExperienceMap).clickMarker(p1)
}
