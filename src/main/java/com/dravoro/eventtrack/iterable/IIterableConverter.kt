/*
 * Builds an entity to send; a null result makes trackEvent send nothing.
 */
package com.dravoro.eventtrack.iterable

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity

interface IIterableConverter<T : BaseIterableEntity> {

    fun convert(): T?
}
