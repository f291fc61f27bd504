/*
 * Holds five optional share-event strings as an immutable value that other code can create only
 * through Builder, since the constructor and, under ConsistentCopyVisibility, copy are private.
 * Each property carries its Gson key, schema names a fixed version, and toJson passes this
 * instance to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class ShareData private constructor(
    @SerializedName("share_type")
    val shareType: String?,
    @SerializedName("share_id")
    val shareId: String?,
    @SerializedName("trigger_scene")
    val triggerScene: String?,
    @SerializedName("share_uuid")
    val shareUuid: String?,
    @SerializedName("share_link")
    val shareLink: String?,
) : Serializable {
	override val schema: String
		get() = "com.dravoro.galileo.ShareData:1.3.0"

	override fun toJson(): String = toJsonDisableHtmlEscaping(this)

	/**
	 * Every field starts null and each setter overwrites it, so unset fields build as null and a
	 * repeated call keeps only its last value; build can run again to make another instance.
	 */
	class Builder {
	    private var shareType: String? = null
	    private var shareId: String? = null
	    private var triggerScene: String? = null
	    private var shareUuid: String? = null
	    private var shareLink: String? = null

	    fun shareType(shareType: String?) = apply { this.shareType = shareType }
	    fun shareId(shareId: String?) = apply { this.shareId = shareId }
	    fun triggerScene(triggerScene: String?) = apply { this.triggerScene = triggerScene }
	    fun shareUuid(shareUuid: String?) = apply { this.shareUuid = shareUuid }
	    fun shareLink(shareLink: String?) = apply { this.shareLink = shareLink }

	    fun build() = ShareData(shareType, shareId, triggerScene, shareUuid, shareLink)
	}
}
