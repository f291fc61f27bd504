/*
 * Shows a fixed list of merchant images in a three-column grid and opens the image gallery page at
 * the tapped position. newInstant packs the list and template id into the arguments, and initData
 * reads them back. initView inflates the binding, and onViewCreated builds the grid, gives the
 * adapter one URL per image and shows or hides the no-photo text. The binding exists only between
 * initView and onDestroyView, and a view pool has to be set before onViewCreated runs for it to be
 * attached.
 */
package com.ralvonex.modules.activity_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.ralvonex.R
import com.ralvonex.databinding.FragmentMerchantPhotoBinding
import com.ralvonex.modules.hotel.event_detail.view.adapter.PhotoGalleryAdapter
import com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model.PhotoGalleryModel

class MerchantPhotoFragment : BaseFragment(), PhotoGalleryModel.OnPhotoGalleryClickListener {
    private var binding: FragmentMerchantPhotoBinding? = null
    private var photoList: java.util.ArrayList<Image>? = null
    private var templateId: Int? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Throws if read before initView or after onDestroyView, because the backing binding is null
     * at those times.
     */
    val getBinding: FragmentMerchantPhotoBinding
        get() {
            return binding!!
        }

    override fun initData() {
        arguments?.let { args ->
            photoList = args.getSerializable(MERCHANT_PHOTO_KEY) as java.util.ArrayList<Image>
            // A missing id falls back to 0, so templateId is set whenever arguments exist and
            // stays null only when there are none.
            templateId = args.getInt(TEMPLATE_ID, 0)
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = FragmentMerchantPhotoBinding.inflate(inflater!!, container, false)
        return binding!!.root
    }

    override fun initEvent() {
    }

    override fun onClick(position: Int) {
        // When no arguments were read, taps do nothing.
        if (templateId == null) {
            return
        }
        // Sends the whole image list and the tapped index to the gallery route, with an enter
        // animation and no exit animation.
        KRouter.get().startPage(
                StartPageConfig
                        .with(context, "imageGallery/view")
                        .startParam(ImageGalleryStartParam(
                                photoList,
                                position,
                                11,
                                true,
                                templateId!!
                        ))
                        .enterAnim(R.anim.activity_image_gallery_enter)
                        .exitAnim(0)
                        .build()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.photoGalleryRv.layoutManager = GridLayoutManager(context, 3)
        recycledViewPool?.let { getBinding.photoGalleryRv.setRecycledViewPool(it) }
        val adapter = PhotoGalleryAdapter(activity)
        getBinding.photoGalleryRv.adapter = adapter
        // URLs are added in the same order as the images, null ones included, so index n here is
        // image n of photoList.
        val urlList: MutableList<String?> = ArrayList()
        if (photoList != null) {
            for (photo in photoList!!) {
                urlList.add(photo.image_url)
            }
        }
        // A null list and an empty list both show the no-photo text, and the adapter still
        // receives the URL list, which may be empty.
        if (photoList != null && !photoList!!.isEmpty()) {
            getBinding.noPhotoText.visibility = View.GONE
        } else {
            getBinding.noPhotoText.visibility = View.VISIBLE
        }
        adapter.bindData(urlList, this)
    }

    /**
     * The pool is stored and attached to photoGalleryRv when the view is created.
     */
    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool): MerchantPhotoFragment {
        this.recycledViewPool = recycledViewPool
        return this
    }

    companion object {
        const val MERCHANT_PHOTO_KEY: String = "photoUrlList"
        const val TEMPLATE_ID: String = "mTemplateId"

        @JvmStatic
        fun newInstant(merchantPhotoList: ArrayList<Image>, template: Int): MerchantPhotoFragment {
            val merchantPhotoFragment = MerchantPhotoFragment()
            val bundle = Bundle()
            bundle.putSerializable(MERCHANT_PHOTO_KEY, merchantPhotoList)
            bundle.putInt(TEMPLATE_ID, template)
            merchantPhotoFragment.arguments = bundle
            return merchantPhotoFragment
        }
    }
}
