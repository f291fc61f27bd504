/*
 * Shows favourites collections as selectable rows in a RecyclerView list, diffed by favoritesId.
 * Each row comes from a CollectionRow: its selected flag checks the radio button, and its
 * isFullDisabled flag dims the row, shows the full hint and blocks taps. A tap on an enabled row
 * first reports a click event with the collection id, then hands the row's CollectionItem to
 * onClick. The adapter holds no selection state of its own, so the shown selection changes only
 * when a new list is submitted.
 */
package com.ralvonex.share_receiver.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.schema.event_data.CollectionData
import com.ralvonex.databinding.ItemShareCollectionBinding
import com.ralvonex.share_receiver.data.CollectionItem

class CollectionAdapter(
    private val galileoActivity: () -> Activity,
    private val onClick: (CollectionItem) -> Unit
) : ListAdapter<CollectionRow, CollectionAdapter.VH>(diffCallback) {

    inner class VH(val binding: ItemShareCollectionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Taps that arrive while the holder has no adapter position, such as during a
                // pending removal, are dropped so getItem is never called with -1.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val row = getItem(pos)
                // Disabled rows are skipped here as well, whatever root.isEnabled is set to.
                if (!row.isFullDisabled) {
                    ClickEventRegistry.on(galileoActivity())
                        .componentName(binding.root::class.java.simpleName)
                        .eventData(
                            CollectionData.Builder()
                                .collectionId(row.item.favoritesId.toString()).build()
                        )
                        .click("SocialLinkPopup_WishlistCollection_LIST")
                    onClick(row.item)
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CollectionRow>() {
            // Rows with the same favoritesId count as the same item. Content equality uses the
            // data class equals, so a change in the selected or isFullDisabled flag rebinds the
            // row.
            override fun areItemsTheSame(old: CollectionRow, new: CollectionRow): Boolean =
                old.item.favoritesId == new.item.favoritesId

            override fun areContentsTheSame(old: CollectionRow, new: CollectionRow): Boolean =
                old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemShareCollectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val row = getItem(position)
        holder.binding.run {
            tvName.text = row.item.name.orEmpty()
            rbSelect.isChecked = row.selected

            val disabled = row.isFullDisabled
            root.isEnabled = !disabled
            root.alpha = if (disabled) 0.5f else 1f
            tvFullHint.visibility = if (row.isFullDisabled) View.VISIBLE else View.GONE
            rbSelect.isEnabled = !disabled

            bindCoverImages(row.item.coverUrls.orEmpty())
        }
    }

    private fun ItemShareCollectionBinding.bindCoverImages(urls: List<String>) {
        val firstValid = urls.firstOrNull { it.isNotBlank() }
        if (firstValid == null) {
            // When there is no non-blank URL, any previous Glide load is cleared so a recycled
            // view cannot keep another row's cover, and the fallback is shown instead.
            Glide.with(ivCover).clear(ivCover)
            ivCover.isVisible = false
            ivCoverFallback.isVisible = true
            return
        }
        ivCoverFallback.isVisible = false
        ivCover.isVisible = true
        Glide.with(ivCover)
            .load(firstValid)
            .centerCrop()
            .into(ivCover)
    }
}
