/*
 * Lets list items expose a title string for their section.
 */
package com.dravoro.base.business.recycle_model

interface ISectionModel {

    fun getSectionTitle():String

}
