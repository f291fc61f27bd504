/*
 * Base for entities sent to Iterable; time stays 0 unless set.
 */
package com.dravoro.eventtrack.iterable.bean

open class BaseIterableEntity {

    var time: Long = 0L
}
