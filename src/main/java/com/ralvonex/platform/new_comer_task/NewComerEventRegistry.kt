package com.ralvonex.platform.new_comer_task

/**
 * Where newcomer-task code registers for the in-house tracking events NewComerEventCenter hands on.
 */
interface NewComerEventRegistry {
    fun registerPageVisibleListener(pageVisibleListener: NewComerPageVisibleListener)
    fun registerActionListener(actionListener: NewComerActionListener)
    fun removeActionListener(actionListener: NewComerActionListener)
    fun removePageVisibleListener(pageVisibleListener: NewComerPageVisibleListener)
}
