/*
 * Callback reporting whether a share succeeded or failed, with no payload.
 */
package com.dravoro.cs_share.bean

interface SharedCallback {

   fun succeed()

   fun failed()

}
