/*
 * Shows a score summary and, below it, a nested list of sub-scores paired two per row. bind fills
 * the summary from the constructor values and groups the sub-scores into rows of at most two. It
 * then gives the nested RecyclerView a fresh layout manager and SubScoreAdapter. The adapter fills
 * the left cell from the first entry of each row and the right cell from the second, when there is
 * one.
 */
package com.ralvonex.modules.activity_detail.view.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.bean.SubScoreBean
import com.ralvonex.databinding.ItemReviewsSubcategoryPointBinding
import com.ralvonex.databinding.ModelActivityReviewsPointBinding

/**
 * Review score block of the things-to-do detail page (model_activity_reviews_point): the overall
 * score and stars and the review count (as ActivityReviewsModel shows them), then the sub-scores two
 * per row (item_reviews_subcategory_point: name, score, bar out of 5).
 */
class ReviewsPointModel(
    private val score: Float,
    private val reviewCount: Int,
    private val subScores: List<SubScoreBean>?,
    private val context: Context
) : EpoxyModelWithHolder<ReviewsPointModel.Holder>() {

    override fun id(id: CharSequence?): ReviewsPointModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_activity_reviews_point

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        // Float.toString gives the plain value, e.g. 4.5f → "4.5" and 4f → "4.0".
        binding.rate.text = score.toString()
        binding.ratingBar.rating = score
        // The review_count string receives the count as its format argument.
        binding.reviewCountsTv.text = String.format(context.getString(R.string.review_count), reviewCount)
        // chunked(2) turns 5 sub-scores into rows of sizes 2, 2 and 1. A null or empty list gives
        // no rows.
        val rows = subScores.orEmpty().chunked(2)
        // With no rows, both the nested list and its divider line are hidden.
        binding.rvSubcategory.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        binding.viewLine.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // view had.
        binding.rvSubcategory.layoutManager = LinearLayoutManager(context)
        binding.rvSubcategory.adapter = SubScoreAdapter(rows)
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ModelActivityReviewsPointBinding

        override fun bindView(itemView: View) {
            binding = ModelActivityReviewsPointBinding.bind(itemView)
        }
    }

    private class SubScoreAdapter(private val rows: List<List<SubScoreBean>>) : RecyclerView.Adapter<SubScoreAdapter.RowHolder>() {

        class RowHolder(val binding: ItemReviewsSubcategoryPointBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(ItemReviewsSubcategoryPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            val binding = holder.binding
            // chunked never yields an empty row, so the first entry is always present.
            binding.tvSubname.text = row[0].name
            // Formats the score to one decimal with the default locale, e.g. 4.67 → "4.7".
            binding.tvPoint.text = String.format("%.1f", row[0].average_score)
            // Max 5 makes the bar show the score out of 5.
            binding.pointProgressBar.setMax(5)
            binding.pointProgressBar.setProgress(row[0].average_score)
            val second = row.getOrNull(1)
            // INVISIBLE rather than GONE keeps the right cell's space in the layout when a row has
            // a single sub-score.
            binding.llCategoryRight.visibility = if (second == null) View.INVISIBLE else View.VISIBLE
            if (second != null) {
                binding.tvSubname2.text = second.name
                binding.tvPoint2.text = String.format("%.1f", second.average_score)
                binding.pointProgressBar2.setMax(5)
                binding.pointProgressBar2.setProgress(second.average_score)
            }
        }
    }
}
