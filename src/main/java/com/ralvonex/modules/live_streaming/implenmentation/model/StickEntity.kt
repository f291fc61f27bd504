/*
 * Pairs a drawable resource id with an emotion type and an asset name; unlike the neighbouring
 * models, it is not Parcelable.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import androidx.annotation.DrawableRes
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine

data class StickEntity(
        @DrawableRes val drawableResId:Int,
        val emotionType:LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType,
        val emotionAssetName:String)
