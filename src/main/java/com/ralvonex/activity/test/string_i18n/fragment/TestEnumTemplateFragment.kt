/*
 * Test page that looks up an enum template string by key and category value for the activity's
 * current locale and shows the result. A tap builds the placeholder map from two colon-separated
 * fields and an optional link value, rejects unequal name and value counts, and normalizes the key
 * with getRealKey. It then calls getEnumString with the category text. The binding is valid only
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
import com.dravoro.string_i18n.manager.resource.getEnumString
import com.ralvonex.activity.test.string_i18n.TestTemplateStringActivity
import com.ralvonex.databinding.ActivityTestEnumTemplateBinding

class TestEnumTemplateFragment : BaseFragment() {

    /**
     * Set in initView, cleared in onDestroyView; any access outside that span throws.
     */
    private var binding: ActivityTestEnumTemplateBinding? = null
    private fun getBinding(): ActivityTestEnumTemplateBinding {
        return binding!!
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View {
        binding = ActivityTestEnumTemplateBinding.inflate(inflater, container, false)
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

        // Makes link spans in the shown result clickable.
        binding!!.stringTv.movementMethod = LinkMovementMethod.getInstance()

        binding!!.searchAndShowTemplateStringBtn.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            val placeHoldersList: MutableList<String> = mutableListOf()
            val placeHoldersParamsList: MutableList<String> = mutableListOf()
            // Fields are split on ':' without trimming, so "a: b" yields the name " b" with its
            // leading space.
            if (!TextUtils.isEmpty(binding!!.placeHoldersEt.text.toString())) {
                placeHoldersList.addAll(binding!!.placeHoldersEt.text.toString().split(":"))
            }

            if (!TextUtils.isEmpty(binding!!.placeHoldersParamsEt.text.toString())) {
                placeHoldersParamsList.addAll(binding!!.placeHoldersParamsEt.text.toString().split(":"))
            }

            // The link value is stored before the pairs, so a placeholder with the same name
            // overwrites it.
            if(binding!!.linkParamsEt.text.toString().trim().isNotEmpty()){
                map["MULTILANG_URL_PLACEHOLDER"] = binding!!.linkParamsEt.text.toString().trim()
            }

            // Unequal counts, e.g. names "x:y" with the single value "1", show the toast and skip
            // the lookup.
            if (placeHoldersList.size != placeHoldersParamsList.size){
                // 占位符的个数与占位符参数个数不对等
                Toast.makeText(context, "输入占位符数据有误", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Pairs are joined by index; with duplicate names the later value wins.
            placeHoldersList.forEachIndexed { index, placeholder ->
                map[placeholder] = placeHoldersParamsList[index]
            }

            val templateStringKey = TestTemplateStringActivity.getRealKey(binding!!.stringTemplateKeyEt.text.toString())
            // The category text is passed as typed, without trimming, and may be empty.
            val enumCategoryValue = binding!!.enumCategoryValueEt.text.toString()
            try {
                // Uses the host's currentLanguageLocale at tap time; errors are printed and
                // reported with a toast, and the last result stays on screen.
                binding!!.stringTv.text = context.getEnumString(
                    templateStringKey,
                    (activity as TestTemplateStringActivity).currentLanguageLocale,
                    enumCategoryValue,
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
