/*
 * Test screen that looks up a styled template string from a typed key and shows it with clickable
 * links. A tap builds a placeholder map from the colon-separated name and value fields plus an
 * optional link value. It maps the key through TestTemplateStringActivity.getRealKey, then calls
 * getStyleString with that key, the host activity's locale and the map.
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
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.ralvonex.activity.test.string_i18n.TestTemplateStringActivity
import com.ralvonex.databinding.ActivityTestStyleTemplateBinding

class TestStyleTemplateFragment: BaseFragment() {

    private var _binding: ActivityTestStyleTemplateBinding? = null
    /**
     * Throws if read before initView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityTestStyleTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view tree alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stringTv.movementMethod = LinkMovementMethod.getInstance();
        binding.searchAndShowTemplateStringBtn.setOnClickListener {
            val placeHolderParamsMap = mutableMapOf<String, String>()
            var placeHolders = mutableListOf<String>()
            var placeHolderParams = mutableListOf<String>()
            if (!TextUtils.isEmpty(binding.placeHoldersEt.text.toString())) {
                placeHolders =
                    binding.placeHoldersEt.text.toString().split(":").toMutableList()
            }
            if (!TextUtils.isEmpty(binding.placeHoldersParamsEt.text.toString())) {
                placeHolderParams =
                    binding.placeHoldersParamsEt.text.toString().split(":").toMutableList()
            }

            // The text is trimmed, so a field holding only spaces adds no link entry.
            if (!TextUtils.isEmpty(binding.linkParamsEt.text.toString().trim())) {
                placeHolderParamsMap["MULTILANG_URL_PLACEHOLDER"] =
                    binding.linkParamsEt.text.toString().trim()
            }

            // Counts must match: names "a:b" with values "1" give 2 against 1, show a toast and
            // return without a lookup.
            if (placeHolders.size != placeHolderParams.size) {
                Toast.makeText(context, "输入占位符数据有误", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // A name repeated in the list keeps its last value, and a name equal to
            // MULTILANG_URL_PLACEHOLDER overrides the link field.
            placeHolders.forEachIndexed { index, s ->
                placeHolderParamsMap[s] = placeHolderParams[index]
            }

            val realKey =
                TestTemplateStringActivity.getRealKey(binding.stringTemplateKeyEt.text.toString())

            // Any lookup failure, including the cast on a host that is not
            // TestTemplateStringActivity, is caught, printed and shown as a toast; the keyboard is
            // hidden afterwards either way.
            try {
                binding.stringTv.text = context.getStyleString(
                    realKey,
                    (activity as TestTemplateStringActivity).currentLanguageLocale,
                    placeHolderParamsMap
                )

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "文案查询异常", Toast.LENGTH_SHORT).show()
            }
            ScreenUtil.hideSoftInput(context)
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
