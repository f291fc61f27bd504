/*
 * Builds a Transformer from a NodeFinder, with the output type declared covariant.
 */
package com.dravoro.eventtracker.data

import com.dravoro.eventtracker.manager.NodeFinder

interface TransformerFactory<InType, out OutType> {
    fun build(nodeFinder: NodeFinder): Transformer<InType, OutType>
}
