/*
 * Listener notified when a share starts and when it completes.
 */
package com.dravoro.cs_share.bean

interface SharedStateListener {

   fun start()

   fun complete()

}
