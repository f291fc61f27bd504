/*
 * Callback receiving a clicked tree node and its list position.
 */
package com.dravoro.widget.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
