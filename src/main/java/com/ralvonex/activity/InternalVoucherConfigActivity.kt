/*
 * Lets a tester type two voucher container strings and set three layout flags, save them as JSON
 * in the key-value cache, and open the voucher detail page in mock mode. A second button opens the
 * voucher page for a typed token instead. initData reloads the saved JSON into the same fields, so
 * the form shows the last saved values. bindEvent wires the two buttons to the save and open
 * paths.
 */
package com.ralvonex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.param.VoucherDetailParam
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherJsonUtil

class InternalVoucherConfigActivity : BaseActivity() {

    companion object{
        /**
         * Opens this screen with a plain intent that carries no extras.
         */
        fun starter(context: Context){
            val intent = Intent(context,InternalVoucherConfigActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Serialized to the cache on save and parsed back in initData to refill the form.
     */
    data  class TestVoucherConfig(val codeContainer:String,val normalContainer:String,
      val collapsableChecked:Boolean, val collapsedChecked:Boolean,val shadowChecked:Boolean)
    override fun bindEvent() {
        findViewById<Button>(R.id.save_click).setOnClickListener {
            onSaveClick(it)
        }
        findViewById<Button>(R.id.all_click).setOnClickListener {
            onAllClick(it)
        }
    }

    private fun onSaveClick(v:View){
        val codeStr = findViewById<EditText>(R.id.voucher_code_container_et).text.toString()
        val collapsable = findViewById<CheckBox>(R.id.collapsable_ck).isChecked
        val collapsed = findViewById<CheckBox>(R.id.collapsed_ck).isChecked
        val shadow = findViewById<CheckBox>(R.id.shadow_ck).isChecked
        val normalStr = findViewById<EditText>(R.id.normal_container_et).text.toString()
        // Both text fields must be non-blank, so a field holding only spaces fails too; a toast is
        // shown and nothing is saved or opened.
        if(codeStr.isBlank() || normalStr.isBlank()){
            ToastUtil.showToast(this,"输入框请输入内容")
            return
        }
        val voucherConfig = TestVoucherConfig(codeStr,normalStr,collapsable,collapsed,shadow)
        // The config is written before the route is opened, so the values are already in the cache
        // when the detail page starts.
        KvCache.getInstance(this).let {
            it.putString(KvCache.TEST_VOUCHER_CONFIG_KEY,GsonCreator.create().toJson(voucherConfig))
            // Opens the voucher detail page against the mock service
            RouterRequest.create(this.context,"dravoro-native://account/voucher_detail"){
                // The token and the flag go as extra params, and the typed token field is not used
                // on this path.
                extraParams(mutableMapOf("voucher_token" to "mock_all","mock_service" to true))
            }.run {
                Cable.get().openInternal(this)
            }
        }
    }

    private fun onAllClick(v:View){
        // Takes whatever is in the token field, even if it is blank, and starts the "voucher" page
        // with it.
        val params = VoucherDetailParam(findViewById<EditText>(R.id.voucher_token_et).text.toString())
        val bundle = StartPageConfig.with(context, "voucher").startParam(params).build()
        KRouter.get().startPage(bundle)
    }

    override fun initData() {
         KvCache.getInstance(this).let {
             // If nothing is saved, or parsing yields null, the form keeps its layout defaults.
             it.getString(KvCache.TEST_VOUCHER_CONFIG_KEY, null)?.let { str ->
                 VoucherJsonUtil.parseJson(str, TestVoucherConfig::class.java)?.let { config ->
                     findViewById<EditText>(R.id.voucher_code_container_et).setText(config.codeContainer)
                     findViewById<EditText>(R.id.normal_container_et).setText(config.normalContainer)
                     findViewById<CheckBox>(R.id.collapsable_ck).isChecked = config.collapsableChecked
                     findViewById<CheckBox>(R.id.collapsed_ck).isChecked = config.collapsedChecked
                     findViewById<CheckBox>(R.id.shadow_ck).isChecked = config.shadowChecked
                 }
             }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_internal_voucher_config)
    }
}
