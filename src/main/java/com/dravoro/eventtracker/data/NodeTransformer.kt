/*
 * Narrows the generic Transformer and TransformerFactory to INode input; the update override only
 * forwards to the inherited default.
 */
package com.dravoro.eventtracker.data

import com.dravoro.tracker.external.node.INode

/**
 * 专门用来将 Node 转换的转换器
 */
interface NodeTransformer<out OutType> : Transformer<INode, OutType> {

    override fun transformForUpdate(node: INode) {
        super.transformForUpdate(node)
    }

    interface NodeTransformerFactory<out OutType> : TransformerFactory<INode, OutType>
}
