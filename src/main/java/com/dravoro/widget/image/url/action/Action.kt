package com.dravoro.widget.image.url.action

/**
 * use an [Action] on a type [T].
 */
interface Action<T> {
    /**
     * Returns the transformed value; callers chain the result into the next action.
     */
    fun run(url: T): T
}
