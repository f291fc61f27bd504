package com.ralvonex.modules.activity_detail.view.recycler_model.ttd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.ralvonex.databinding.ModelPackageDetailShimmerBinding

/**
 * Placeholder of the selected package's detail block (model_package_detail_shimmer): the "no package
 * selected" hint (EMPTY), a running shimmer while the detail loads (SHIMMER), or a reload row whose
 * tap goes to onReloadClick (RELOAD).
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShimmerView(context: Context) : FrameLayout(context) {

    enum class PackageDetailViewType {
        EMPTY, SHIMMER, RELOAD
    }

    private val binding = ModelPackageDetailShimmerBinding.inflate(LayoutInflater.from(context), this, true)

    @ModelProp
    fun setViewType(viewType: PackageDetailViewType) {
        binding.emptyLayout.visibility = if (viewType == PackageDetailViewType.EMPTY) View.VISIBLE else View.GONE
        binding.reloadLayout.visibility = if (viewType == PackageDetailViewType.RELOAD) View.VISIBLE else View.GONE
        if (viewType == PackageDetailViewType.SHIMMER) {
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.shimmerViewContainer.startShimmer()
        } else {
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
        }
    }

    @CallbackProp
    fun setOnReloadClick(onReloadClick: View.OnClickListener?) {
        binding.reloadClick.setOnClickListener(onReloadClick)
    }
}
