package com.dravoro.widget.image.url.action

import com.dravoro.widget.image.url.CloudinaryImageUrl

/**
 * Both filters are optional; with neither set, every parameter is kept.
 */
class RemoveParam(
    private val withType: Class<out CloudinaryImageUrl.Parameter>? = null,
    private val containsValue: String? = null,
) : Action<CloudinaryImageUrl> {

    /**
     * A null paramsGroup stays null, and groups emptied by removal remain as empty lists rather
     * than being dropped.
     */
    override fun run(url: CloudinaryImageUrl): CloudinaryImageUrl {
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
                        } else {
                            parameter
                        }
                    }
                }
        )
    }

}
