/*
 * Packages five optional campaign-page strings into an immutable value that other code can create
 * only via Builder, because the constructor and the copy function stay private. Gson annotations
 * map each property to its snake_case JSON key, and toJson hands the whole instance to
 * toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class TetrisData private constructor(
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("tetris_template")
    val tetrisTemplate: String?,
    @SerializedName("current_page")
    val currentPage: String?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("campaign_id")
    val campaignId: String?,
) : Serializable {
	override val schema: String
		get() = "com.dravoro.galileo.TetrisData:1.1.0"

	override fun toJson(): String = toJsonDisableHtmlEscaping(this)

	/**
	 * Each setter returns the builder itself through apply, which allows chained calls such as
	 * Builder().slug(a).campaignId(b).build(). Any field left unset is null in the result.
	 */
	class Builder {
	    private var slug: String? = null
	    private var tetrisTemplate: String? = null
	    private var currentPage: String? = null
	    private var landingUrl: String? = null
	    private var campaignId: String? = null

	    fun slug(slug: String?) = apply { this.slug = slug }
	    fun tetrisTemplate(tetrisTemplate: String?) = apply { this.tetrisTemplate = tetrisTemplate }
	    fun currentPage(currentPage: String?) = apply { this.currentPage = currentPage }
	    fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }
	    fun campaignId(campaignId: String?) = apply { this.campaignId = campaignId }

	    fun build() = TetrisData(slug, tetrisTemplate, currentPage, landingUrl, campaignId)
	}
}
