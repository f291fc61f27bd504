package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import com.ralvonex.entity.ActivityIntentInfo
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityCommonIntroduceModel

/**
 * Title block of the things-to-do detail page: name, subtitle, sell and market price as every
 * detail template shows them (ActivityCommonIntroduceModel), without the block's own share button
 * (this page shares from its toolbar menu).
 */
class IntroduceModel(activityIntentInfo: ActivityIntentInfo) : ActivityCommonIntroduceModel(activityIntentInfo, null) {
    init {
        setShareBtnShow(false)
    }
}
