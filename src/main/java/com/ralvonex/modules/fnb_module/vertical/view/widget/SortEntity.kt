/*
 * Interface whose default members give a null type and a null name, and treat two entities as the
 * same when equals says so.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget

interface SortEntity {
    val entityType: String?
        get() = null

    val entityName: String?
        get() = null

    fun isSameEntity(other: SortEntity): Boolean {
        return this == other
    }
}
