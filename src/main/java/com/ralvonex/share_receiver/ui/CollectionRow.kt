/*
 * Pairs a collection with its selection and disabled state for one adapter row.
 */
package com.ralvonex.share_receiver.ui

import com.ralvonex.share_receiver.data.CollectionItem

data class CollectionRow(
    val item: CollectionItem,
    val selected: Boolean,
    val isFullDisabled: Boolean
)
