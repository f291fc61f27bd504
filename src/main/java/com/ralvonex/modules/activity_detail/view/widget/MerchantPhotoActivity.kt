/*
 * Screen that hosts a merchant photo gallery. start packs the photo list and a template id into
 * intent extras under the companion keys. initView reads them back and places
 * MerchantPhotoFragment in the photo_gallery_rv container.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.ui.BaseActivity
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.MerchantPhotoFragment

class MerchantPhotoActivity() :BaseActivity() {

    override fun initView(bundle: Bundle?) {
        setContentView(R.layout.activity_merchant_photo)
        val merchantPhotoList = intent.getSerializableExtra(MERCHANT_PHOTO_KEY) as ArrayList<Image>
        // A missing template extra becomes 0.
        val template = intent.getIntExtra(TEMPLATE_ID,0)


        // This check stops a second fragment being added when the activity is recreated and the
        // fragment manager has already restored the earlier one.
        if (supportFragmentManager.findFragmentById(R.id.photo_gallery_rv) == null) {
            supportFragmentManager.beginTransaction().add(R.id.photo_gallery_rv,MerchantPhotoFragment.newInstant(merchantPhotoList,template)).commitAllowingStateLoss()
        }


    }

    override fun bindEvent() {

    }

    override fun initData() {

    }

   companion object {

       const val MERCHANT_PHOTO_KEY = "photoUrlList"

      const val TEMPLATE_ID = "mTemplateId"
        @JvmStatic
       fun start(context: Context, merchantPhotoList : ArrayList<Image>,template:Int) {

           val bundle = Bundle()
           bundle.putSerializable(MERCHANT_PHOTO_KEY, merchantPhotoList)
           bundle.putInt(TEMPLATE_ID, template)
           val intent = Intent(context, MerchantPhotoActivity::class.java)
           intent.putExtras(bundle)
           context.startActivity(intent)
       }
   }
}
