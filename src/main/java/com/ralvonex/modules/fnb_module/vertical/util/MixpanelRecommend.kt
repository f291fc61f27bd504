/*
 * Writes the user's position into FnbLatLngUtils and turns a recommend list's title, id and type
 * into tracking strings, each falling back to "NA" when its inputs give nothing.
 */
package com.ralvonex.modules.fnb_module.vertical.util

/**
 * F&B "Dravoro Recommend" 的 Mixpanel 辅助：记录用户当前经纬度，并给出推荐列表的 title / id / algo 埋点值
 */
object MixpanelRecommend {

    private const val NA = "NA"

    /**
     * @param latLng "纬度,经度"，例如 "22.3,114.1"；供推荐列表按用户位置查询时使用
     */
    @JvmStatic
    fun setCurrentLatLng(latLng: String?) {
        FnbLatLngUtils.currentLatLng = latLng
    }

    object FnbRecommendTracker {

        /** 一次列表浏览的埋点状态，筛选/排序回调更新，列表结果返回后上报 */
        class RecommendTrackBean : DravoroRecommendPageParams()

        /**
         * 推荐标题：优先英文标题（各语言下埋点一致），没有时用展示标题
         */
        @JvmStatic
        fun getMixpanelDravoroRecommendTitle(englishTitle: String?, title: String?): String {
            return when {
                // Blank counts as missing, so englishTitle " " with title "Sushi" gives "Sushi".
                !englishTitle.isNullOrBlank() -> englishTitle
                !title.isNullOrBlank() -> title
                else -> NA
            }
        }

        /**
         * 推荐 id：category 类型的主题以其 value（分类 id）标识，其余主题以 themeId 标识
         */
        @JvmStatic
        fun getMixpanelDravoroRecommendId(type: String?, value: Int?, themeId: Int?): String {
            // For type "category", value 12 with themeId 5 gives "12", and any other type gives
            // "5" for the same inputs; each side falls back to the other when null, and both null
            // gives "NA".
            val id = if (type == TYPE_CATEGORY) value ?: themeId else themeId ?: value
            return id?.toString() ?: NA
        }

        /**
         * 推荐算法：即列表所按的推荐类型；主题列表未给类型时按分类推荐（category），
         * 其余列表（附近、位置）未给类型时为 "NA"
         */
        @JvmStatic
        fun getMixpanelDravoroRecommendAlgo(type: String?, isThemeList: Boolean): String {
            return when {
                !type.isNullOrBlank() -> type
                isThemeList -> TYPE_CATEGORY
                else -> NA
            }
        }

        private const val TYPE_CATEGORY = "category"
    }
}
