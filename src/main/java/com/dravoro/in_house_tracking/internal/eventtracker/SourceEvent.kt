/*
 * Wraps a tracker node in a sealed variant that carries an spm string. The spm is the page name
 * for page views, the name for custom nodes and the node name for clicks. Any other node type
 * becomes Other, which takes no name from the node.
 */
package com.dravoro.in_house_tracking.internal.eventtracker

sealed class SourceEvent(val spm: String) {
    data class PageView(private val pageView: com.dravoro.tracker.external.node.PageView) : SourceEvent(spm = pageView.pageName)

    data class Custom(private val custom: com.dravoro.tracker.external.node.Custom) : SourceEvent(spm = custom.name)

    data class Click(private val click: com.dravoro.tracker.external.node.Click) : SourceEvent(spm = click.nodeName)

    data class Other(private val node: com.dravoro.tracker.external.node.INode)  : SourceEvent(spm = "")
    companion object {
        fun createFromNode(
            node: com.dravoro.tracker.external.node.INode
        ): SourceEvent {
            // The branches are checked in order, so a node type that matched more than one branch
            // would become a Click before Custom or PageView.
            return when (node) {
                is com.dravoro.tracker.external.node.Click -> {
                    Click(node)
                }
                is com.dravoro.tracker.external.node.Custom -> {
                    Custom(node)
                }
                is com.dravoro.tracker.external.node.PageView -> {
                    PageView(node)
                }
                else -> {
                    Other(node)
                }
            }
        }
    }
}
