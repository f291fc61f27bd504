package com.ralvonex.modules.settlement.external.bean

/**
 * @description 温馨提示
 */
data class AttentionInfo(var data: List<Data>,
                         var title: String)
