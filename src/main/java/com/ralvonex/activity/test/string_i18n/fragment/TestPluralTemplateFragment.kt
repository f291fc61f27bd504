/*
 * Test screen that resolves a plural template string from a typed key and count, then shows it. A
 * button tap turns the colon-separated placeholder names and values into a map and adds an
 * optional link value. It maps the key through TestTemplateStringActivity.getRealKey, then calls
 * getPluralString with that key, the host's current locale, the count as a BigDecimal and the map.
 * The result goes into a TextView whose link movement method makes its spans clickable.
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
import com.dravoro.string_i18n.manager.resource.getPluralString
import com.ralvonex.activity.test.string_i18n.TestTemplateStringActivity
import com.ralvonex.databinding.ActivityTestPluralTemplateBinding
import java.math.BigDecimal

class TestPluralTemplateFragment: BaseFragment() {

    private var _binding: ActivityTestPluralTemplateBinding? = null
    /**
     * Only valid between initView and onDestroyView; reading it outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityTestPluralTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stringTv.movementMethod = LinkMovementMethod.getInstance();
        binding.searchAndShowTemplateStringBtn.setOnClickListener {
            // Names and values pair by index: names "name:count" with values "Tom:3" give
            // {name=Tom, count=3}; an empty field leaves its list empty.
            val placeHolderParamsMap = mutableMapOf<String, String>()
            var placeHolders = mutableListOf<String>()
            var placeHolderParams = mutableListOf<String>()
            if (!TextUtils.isEmpty(binding.placeHoldersEt.text.toString())) {
                placeHolders = binding.placeHoldersEt.text.toString().split(":").toMutableList()
            }
            if (!TextUtils.isEmpty(binding.placeHoldersParamsEt.text.toString())) {
                placeHolderParams =
                    binding.placeHoldersParamsEt.text.toString().split(":").toMutableList()
            }

            if (!TextUtils.isEmpty(binding.linkParamsEt.text.toString().trim())) {
                placeHolderParamsMap["MULTILANG_URL_PLACEHOLDER"] =
                    binding.linkParamsEt.text.toString().trim()
            }

            // Two empty fields pass. "a:b" against "x" is 2 vs 1 and stops here. split keeps empty
            // pieces, so "a:" counts as two.
            if (placeHolders.size != placeHolderParams.size) {
                Toast.makeText(context, "输入占位符数据有误", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Runs after the link entry, so a typed placeholder named MULTILANG_URL_PLACEHOLDER
            // replaces it.
            placeHolders.forEachIndexed { index, s ->
                placeHolderParamsMap[s] = placeHolderParams[index]
            }

            val realKey = TestTemplateStringActivity.getRealKey(binding.stringTemplateKeyEt.text.toString())

            val countStr = binding.numberEt.text.toString()
            if (countStr.isBlank()) {
                Toast.makeText(context, "请输入数量", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Non-numeric count text makes BigDecimal throw, and a host that is not
            // TestTemplateStringActivity fails the cast; both land in the catch and show a toast.
            try {
                binding.stringTv.text = context.getPluralString(
                    realKey,
                    (activity as TestTemplateStringActivity).currentLanguageLocale,
                    BigDecimal(countStr),
                    placeHolderParamsMap
                )

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "文案查询异常", Toast.LENGTH_SHORT).show()
            }
            // Reached after success or a caught failure, but not after the early returns above.
            ScreenUtil.hideSoftInput(context)
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
