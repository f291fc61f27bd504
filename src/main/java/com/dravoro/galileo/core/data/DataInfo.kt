package com.dravoro.galileo.core.data

/**
 * [DataInfo] consists the information of galileo data.
 */
data class DataInfo(
    /**
     * Name or type of the galileo data.
     */
    val type: String = ""
) {

    /**
     * The shared instance with the default empty type.
     */
    companion object {

        /**
         * Default info
         */
        val DEFAULT = DataInfo()
    }
}
