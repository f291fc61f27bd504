/*
 * Pairs a nullable title with a nullable list of content strings.
 */
package com.ralvonex.modules.settlement.external.bean

data class Data(var content: List<String>?,
                var title: String?)
