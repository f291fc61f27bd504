/*
 * Applies the given actions to a CloudinaryImageUrl from left to right, each taking the previous
 * result. With no actions, the receiver is returned unchanged.
 */
@file:JvmName("ActionKt")

package com.dravoro.widget.image.url.action

import com.dravoro.widget.image.url.CloudinaryImageUrl

fun CloudinaryImageUrl.action(vararg actions: Action<CloudinaryImageUrl>): CloudinaryImageUrl {
    var result = this
    for (action in actions) {
        result = action.run(result)
    }

    return result
}
