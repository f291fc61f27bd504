/*
 * Removes parameters from a Cloudinary URL that match any of three optional filters: a parameter
 * class, a substring of the formatted parameter, or a key set. The group structure is kept,
 * including groups that end up empty.
 */
package com.dravoro.widget.image.url.action

import com.dravoro.widget.image.url.CloudinaryImageUrl

class RemoveParam(
    private val withType: Class<out CloudinaryImageUrl.Parameter>? = null,
    private val containsValue: String? = null,
    /** Comma-separated parameter keys to drop; a parameter's key is its text before '_' ("q" of "q_80"), or the whole text. */
    private val keys: String? = null,
) : Action<CloudinaryImageUrl> {

    /**
     * For example, " q, ,w " yields {q, w}. Null keys give an empty set, which turns key matching
     * off.
     */
    private val keySet: Set<String> = keys?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    override fun run(url: CloudinaryImageUrl): CloudinaryImageUrl {
        // A null paramsGroup stays null in the copy.
        return url.copy(
            paramsGroup = url
                .paramsGroup
                ?.map { paramsGroup ->
                    paramsGroup.mapNotNull { parameter ->
                        if (withType != null && withType.isInstance(parameter)) {
                            null
                        } else if (containsValue != null && CloudinaryImageUrl.Parameter.format(parameter)
                                .contains(containsValue)
                        ) {
                            null
                        } else if (keySet.isNotEmpty() && CloudinaryImageUrl.Parameter.format(parameter)
                                .substringBefore('_') in keySet
                        ) {
                            null
                        } else {
                            parameter
                        }
                    }
                }
        )
    }

}
