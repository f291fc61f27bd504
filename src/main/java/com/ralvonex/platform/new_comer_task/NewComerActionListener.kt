package com.ralvonex.platform.new_comer_task

import com.dravoro.in_house_tracking.internal.bean.ActionBean

/**
 * Gets a copy of every action tracking bean (called off the main thread).
 */
interface NewComerActionListener {
    fun onAction(actionBean: ActionBean)
}
