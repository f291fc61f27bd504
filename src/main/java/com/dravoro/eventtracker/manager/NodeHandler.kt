/*
 * Turns pushed or updated nodes into data work. The default handler converts a pushed node to a
 * bean with its transformer, then passes that bean and the same listener to its data handler.
 * Updates go only through transformForUpdate, and nothing further is done with its result.
 */
package com.dravoro.eventtracker.manager

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.data.DataHandler
import com.dravoro.eventtracker.data.Transformer
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.tracker.external.node.INode

interface NodeHandler {

    fun onPushed(node: INode,eventListener: EventListener);

    fun onUpdated(node: INode);

    class  DefaultNodeHandler<BeanType>( private val transformer: Transformer<INode,BeanType>, private val dataHandler: DataHandler<BeanType>):NodeHandler {

        companion object {
            private const val TAG = "NodeHandler"
        }
        override fun onPushed(node: INode,eventListener: EventListener){
            try {
                val bean = transformer.transform(node,eventListener)
                dataHandler.run(bean,eventListener)
            } catch (e: Exception) {
                LogUtil.e(TAG, e.toString())
                // If transform fails, run is skipped; a failure in either step is logged and also
                // reported to the caller's listener.
                eventListener.otherError(e)
            }
        }

        override fun onUpdated(node: INode){
            try {
                transformer.transformForUpdate(node)
            } catch (e: Exception) {
                LogUtil.e(TAG, e.toString())
            }
        }
    }
}
