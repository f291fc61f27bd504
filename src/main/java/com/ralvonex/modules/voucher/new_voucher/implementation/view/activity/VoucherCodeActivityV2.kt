/*
 * Full-screen view of a voucher code image, with its number and a caption, opened by starter with
 * a shared-element transition. onCreate brightens a dim screen and reads the parcelable param
 * before super.onCreate. For a QR code it also postpones the enter transition, which the
 * image-loader callbacks in initData resume. Any code type other than QR is shown in the barcode
 * layout in landscape. finishActivity reverses the shared-element transition for QR codes and
 * fades out for everything else.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.image.ImageLoadingListener
import com.ralvonex.R
import com.ralvonex.databinding.ActivityVoucherCodeV2Binding
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherCodeParam
import com.ralvonex.utils.BrightnessUtils

class VoucherCodeActivityV2 : BaseActivity() {
    /**
     * Declared lateinit, so reading it before initView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityVoucherCodeV2Binding
    /**
     * Filled from the "param" extra in onCreate. When that extra is absent it stays null, and
     * initData then fills nothing in the layout.
     */
    private var param: VoucherCodeParam? = null

    override fun initView(state: Bundle?) {
        binding = ActivityVoucherCodeV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // raise a dim screen so the code can be scanned
        if (BrightnessUtils.getScreenBrightness(this) < 178.5) {
            BrightnessUtils.setScreenLight(this, 178.5f)
        }

        val bundle = intent.extras
        // The param is read before super.onCreate so the postponement check below can use it.
        param = bundle?.getParcelable("param")

        // Only a QR screen holds the shared-element enter transition until its image has loaded
        // or failed to load; onLoadingComplete and onLoadingFailed resume it.
        if (param != null && param!!.codeType == QR_CODE) {
            postponeEnterTransition()
        }

        // This call comes after the brightness change and the postponement, so both are already in
        // place when the base class takes over.
        super.onCreate(savedInstanceState)
    }

    override fun bindEvent() {
        binding.closeBtn.setOnClickListener { finishActivity() }
        binding.rootLayout.setOnClickListener { finishActivity() }
    }

    override fun initData() {
        param?.let {
            if (it.codeType != QR_CODE) {
                // Every non-QR value switches to landscape, whether it is BAR_CODE or any other
                // string.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            if (it.codeType == QR_CODE) {
                binding.barCodeLayout.visibility = View.GONE
                binding.qrCodeLayout.visibility = View.VISIBLE
                // Posting puts the load on a later main-thread pass, after the current setup code
                // has returned.
                binding.qrCode.post {
                    ImageLoaderWrapper.displayImage(it.codeUrl, binding.qrCode, object : ImageLoadingListener {
                        override fun onLoadingStarted(imageUri: String) {}
                        override fun onLoadingFailed(imageUri: String, failReason: String) {
                            supportStartPostponedEnterTransition()
                        }
                        override fun onLoadingComplete(imageUri: String, loadedImage: Bitmap?) {
                            supportStartPostponedEnterTransition()
                        }

                        override fun onLoadingCancelled(imageUri: String) {}
                    })
                }
                binding.qrCodeNumber.text = it.voucherNumber
                binding.qrCodeTitleTv.text = VoucherBiz.getStringByLanguage(context, it.displayLanguage, R.string.vouncher_3_vouncher_no)
            } else {
                binding.barCodeLayout.visibility = View.VISIBLE
                binding.qrCodeLayout.visibility = View.GONE
                // No listener is attached here because no transition was postponed for this code
                // type.
                ImageLoaderWrapper.displayImage(it.codeUrl, binding.barCode)
                binding.barCodeNumber.text = it.voucherNumber
                binding.barCodeTitleTv.text = VoucherBiz.getStringByLanguage(context, it.displayLanguage, R.string.vouncher_3_vouncher_no)
            }
        }
    }

    private fun finishActivity() {
        // A null param takes the same fade-out path as a barcode.
        if (param != null) {
            if (param!!.codeType == QR_CODE) {
                ActivityCompat.finishAfterTransition(this)
            } else {
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
                finish()
            }
        } else {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
            finish()
        }
    }

    companion object {

        const val QR_CODE = "qrcode"
        const val BAR_CODE = "barcode"

        /**
         * The context must be an Activity, or the cast throws ClassCastException. The view is
         * passed as the shared element under the name "shareElement", and the started screen needs
         * a view with the same transition name for the transition to animate.
         */
        fun starter(context: Context, param: VoucherCodeParam, view: View) {
            val intent = Intent(context, VoucherCodeActivityV2::class.java)
            val bundle = Bundle()
            bundle.putParcelable("param", param)
            intent.putExtras(bundle)
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity, view, "shareElement").toBundle()
            context.startActivity(intent, options)
        }

    }
}
