/*
 * Abstract INode subtype with no members of its own, which Click extends.
 */
package com.dravoro.tracker.external.node

abstract class Action : INode()
