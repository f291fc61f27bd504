/*
 * Test page that looks up a boolean template string by key for the activity's current locale and
 * shows the result. On a button tap it builds a placeholder map from two colon-separated fields
 * plus an optional link value and checks that names and values pair up. It then normalizes the key
 * through getRealKey and passes the checkbox state to getBooleanString. The binding exists only
 * between initView and onDestroyView, and the host activity must be TestTemplateStringActivity.
 */
package com.ralvonex.activity.test.string_i18n.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.string_i18n.manager.resource.getBooleanString
import com.ralvonex.activity.test.string_i18n.TestTemplateStringActivity
import com.ralvonex.databinding.ActivityTestBooleanTemplateBinding

class TestBooleanTemplateFragment : BaseFragment() {

    /**
     * Null outside the view lifecycle; set in initView and cleared in onDestroyView.
     */
    private var binding: ActivityTestBooleanTemplateBinding? = null
    private fun getBinding(): ActivityTestBooleanTemplateBinding {
        return binding!!
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View {
        binding = ActivityTestBooleanTemplateBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun initEvent() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets links inside the rendered text respond to taps.
        binding!!.stringTv.movementMethod = LinkMovementMethod.getInstance()

        binding!!.searchAndShowTemplateStringBtn.setOnClickListener {
            val map = mutableMapOf<String, Any>()

            var placeHoldersList : MutableList<String> = mutableListOf()
            var placeHoldersParamsList : MutableList<String> = mutableListOf()
            // An empty field leaves its list empty; otherwise split keeps empty pieces, so "a::b"
            // gives three names, one of them empty.
            if(!TextUtils.isEmpty(binding!!.placeHoldersEt.text.toString())){
                placeHoldersList = binding!!.placeHoldersEt.text.toString().split(":").toMutableList()
            }
            if(!TextUtils.isEmpty(binding!!.placeHoldersParamsEt.text.toString())){
                placeHoldersParamsList = binding!!.placeHoldersParamsEt.text.toString().split(":").toMutableList()
            }

            if(binding!!.linkParamsEt.text.toString().trim().isNotEmpty()){
                // The trimmed link value goes under a fixed key before placeholder pairs are
                // added.
                map["MULTILANG_URL_PLACEHOLDER"] = binding!!.linkParamsEt.text.toString().trim()
            }

            // Names and values pair by position, so the counts must match: "name:count" with
            // "Tom:3" gives name=Tom and count=3, while "Tom" alone shows the toast and stops.
            if (placeHoldersList.size != placeHoldersParamsList.size){
                // 占位符的个数与占位符参数个数不对等
                Toast.makeText(context, "输入占位符数据有误", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // A repeated name keeps its last value, and a name equal to MULTILANG_URL_PLACEHOLDER
            // replaces the link value.
            placeHoldersList.forEachIndexed { index, placeholder ->
                map[placeholder] = placeHoldersParamsList[index]
            }

            // A numeric key such as "42" is looked up as "_42".
            val templateStringKey = TestTemplateStringActivity.getRealKey(binding!!.stringTemplateKeyEt.text.toString())
            val templateStringAbStatus = binding!!.booleanCb.isChecked

            try {
                // The locale is read from the host at tap time, so a language change applies to
                // the next lookup; on failure the stack trace is printed, a toast is shown and the
                // previous text stays.
                binding!!.stringTv.text = context.getBooleanString(
                    templateStringKey,
                    (activity as TestTemplateStringActivity).currentLanguageLocale,
                    templateStringAbStatus,
                    map
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "文案查询异常", Toast.LENGTH_SHORT).show()
            }

            // 隐藏键盘
            ScreenUtil.hideSoftInput(context)
        }
    }

}
