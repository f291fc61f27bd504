/*
 * Builds and shows the cashier's dialogs: plain tip and non-cancelable prompts, a dialog driven by
 * a server DialogBean, a bottom sheet for saving a web image, a phone number entry, an insurance
 * choice and an SSL error prompt. Most go through DravoroMaterialDialog.Builder, set optional
 * parts only when data is present, and then build and show in one chain. Results go back through
 * listeners: button listeners receive the dialog, while the phone and insurance dialogs pass a
 * string to an OnClickListener. Functions with custom layouts inflate a new binding on every call.
 * The insurance dialog reads the terms link from the activity's CasherViewModel.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.styleToColor
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.common.utils.isImageType
import com.dravoro.cashier_implementation.common.utils.requestPermission
import com.dravoro.cashier_implementation.databinding.DialogBottomSaveImageBinding
import com.dravoro.cashier_implementation.databinding.DialogCustomizedTopBinding
import com.dravoro.cashier_implementation.databinding.DialogInsuranceInfoBinding
import com.dravoro.cashier_implementation.databinding.DialogPhoneNumberBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.DialogListAdapter
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.tracker.external.KTracker

/**
 * 不可取消的弹框
 */
fun CashierActivity.getUnCancelableDialog(
    content: CharSequence?,
    positiveText: CharSequence? = null,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
    negativeText: CharSequence? = null,
    negativeListener: DravoroMaterialDialog.OperationButtonListener? = null
) = DravoroMaterialDialog.Builder(this)
    .content(content)
    .cancelable(false)
    .canceledOnTouchOutside(false)
    .positiveButton(positiveText, positiveListener)
    .negativeButton(negativeText, negativeListener)
    .build()

/**
 * 保存图片弹窗
 */
fun saveImageDialog(activity: Activity, webView: WebView) {
    // The sheet is offered only when isImageType accepts the WebView's current hit; otherwise the
    // call shows nothing.
    if (!isImageType(webView)) {
        return
    }
    val bottomSheetDialog = BottomSheetDialog(activity)
    val bottomDialogLayoutPayImageBinding = DialogBottomSaveImageBinding.inflate(activity.layoutInflater)
    with(bottomDialogLayoutPayImageBinding) {
        saveImageTv.setOnClickListener {
            // The hit test result's extra is read when the user taps save, not when the sheet
            // opens, and is passed to requestPermission together with the activity.
            requestPermission(activity, "${webView.hitTestResult.extra}")
            bottomSheetDialog.dismiss()
        }
        cancelSaveTv.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }
    // The content view must be set before show so the sheet opens with the inflated layout.
    bottomSheetDialog.setContentView(bottomDialogLayoutPayImageBinding.root)
    bottomSheetDialog.show()
}

/**
 * Builds through getUnCancelableDialog and shows the result at once, so back presses and outside
 * taps cannot close it; only the buttons can.
 */
fun CashierActivity.showUnCancelableDialog(
    content: CharSequence?,
    positiveText: CharSequence? = null,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
    negativeText: CharSequence? = null,
    negativeListener: DravoroMaterialDialog.OperationButtonListener? = null
) = getUnCancelableDialog(content, positiveText, positiveListener, negativeText, negativeListener).show()

/**
 * 提示弹框
 */
fun CashierActivity.showTipsDialog(
    content: CharSequence?,
    positiveText: CharSequence? = null,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
    negativeText: CharSequence? = null
) = showTipsDialog(content, positiveText, positiveListener, negativeText,
    DravoroMaterialDialog.OperationButtonListener { dialog, _ -> dialog.dismiss() })

/**
 * This is the only overload that builds the dialog. The CashierActivity overload and the
 * string-resource overload both forward here with a negative listener that just dismisses.
 */
fun Activity.showTipsDialog(
    content: CharSequence?,
    positiveText: CharSequence? = null,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
    negativeText: CharSequence? = null,
    negativeListener: DravoroMaterialDialog.OperationButtonListener? = null
) = DravoroMaterialDialog.Builder(this)
    .content(content)
    .positiveButton(positiveText, positiveListener)
    .negativeButton(negativeText, negativeListener)
    .build()
    .show()

/**
 * 提示弹框
 */
fun Activity.showTipsDialog(@StringRes content: Int?,
                            @StringRes positiveResId: Int? = null,
                            positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
                            @StringRes negativeResId: Int? = null
) =
    showTipsDialog(content?.let { this.getString(it) },
        positiveResId?.let { this.getString(it) },
        positiveListener,
        negativeResId?.let { this.getString(it) },
        DravoroMaterialDialog.OperationButtonListener { dialog, _ -> dialog.dismiss() })

/**
 * 根据 DialogBean 展示弹框
 */
fun CashierActivity.showDialogBean(
    dialogBean: CheckoutResultBean.DialogBean?,
    positiveListener: DravoroMaterialDialog.OperationButtonListener? = null,
    negativeListener: DravoroMaterialDialog.OperationButtonListener? = null
    ) {
    // A null bean shows nothing.
    val bl = dialogBean ?: return

    val builder = DravoroMaterialDialog.Builder(this)

    // Each part is added only when its text is non-blank, so a bean with only a message gives a
    // dialog with no title and no buttons.
    if (!bl.title.isNullOrBlank()) {
        builder.title(bl.title)
    }

    if (!bl.message.isNullOrBlank()) {
        builder.content(bl.message)
    }

    if (!bl.positive.isNullOrBlank()) {
        builder.positiveButton(bl.positive, positiveListener)
    }

    if (!bl.negative.isNullOrBlank()) {
        builder.negativeButton(bl.negative, negativeListener)
    }

    // The list adapter is attached only for a non-empty items list.
    bl.items?.let {
        if (it.isNotEmpty()) {
            val mAdapter = DialogListAdapter(bl.items)
            builder.recyclerAdapter(mAdapter)
        }
    }

    // The non-empty check here is what makes the first() call in getCustomizedTopView safe,
    // because first() throws on an empty list.
    bl.customizedTop?.let {
        if (it.isNotEmpty()) {
            builder.customView(getCustomizedTopView(bl), false)
        }
    }

    builder.build().show()
}

/**
 * 顶部自定义提示视图
 */
private fun CashierActivity.getCustomizedTopView(dialogBean: CheckoutResultBean.DialogBean?): View {
    // Only the first customizedTop entry is shown; the others are ignored.
    val customizedTop = dialogBean?.customizedTop?.first()
    val msg = SpanBuilder(customizedTop?.content)
    customizedTop?.items?.forEach {
        // Entries with null or empty text are skipped. Each kept entry colours its text using the
        // colour that styleToColor maps to its style.
        if (!it?.text.isNullOrEmpty()) {
            msg.addStyle(SpanBuilder.ForegroundColorStyle(
                styleToColor[it?.style], it?.text))
            // The style "bold" also gets a bold span on top of its colour.
            if (TextUtils.equals(it?.style, "bold")) {
                msg.addStyle(SpanBuilder.BoldStyle(it?.text))
            }
        }
    }
    val viewBinding = DialogCustomizedTopBinding.inflate(layoutInflater)
    viewBinding.mCustomizedTop.text = msg.builder()
    return viewBinding.root
}

/**
 * 输入手机号码的弹窗
 */
fun showInputPhoneNumber(context: Context, positiveListener: OnClickListener? = null) {
    // The dialog is built before the listeners are set, so the click handlers can refer to it.
    val viewBinding = DialogPhoneNumberBinding.inflate(LayoutInflater.from(context))
    val dialog = DravoroMaterialDialog.Builder(context)
        .customView(viewBinding.root, false)
        .build()

    viewBinding.mCancel.setOnClickListener {
        dialog.cancel()
        KTracker.triggerCustomEvent("Cashier.PaymentMethod_Paylah_Cancel")
    }
    viewBinding.mPhoneNumber.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Any edit hides the error again, so it stays visible only until the user changes the
            // number.
            viewBinding.mErrorMsg.visibility = View.GONE
        }
    })

    viewBinding.mConfirm.setOnClickListener {
        val mummer = viewBinding.mPhoneNumber.text

        // Input shorter than 8 characters keeps the dialog open and shows the error: "1234567" (7
        // characters) fails, and "12345678" passes.
        if (mummer.isNullOrEmpty() || mummer.length < 8) {
            viewBinding.mErrorMsg.visibility = View.VISIBLE
        } else {
            // The listener gets the text as a String before the dialog closes.
            positiveListener?.onClick(mummer.toString())
            dialog.dismiss()
            KTracker.triggerCustomEvent("Cashier.PaymentMethod_Paylah_Confirm")
        }
    }

    dialog.show()
    // The log entry is written after show.
    info(LogPaymentMessageBean(action_desc = "DBS 钱包输入手机号弹窗", file_name = "DialogManager"))
}

/**
 * 保险弹窗
 */
fun showInsuranceInfoDialog(activity: CashierActivity, listener: OnClickListener?) {
    val viewBinding = DialogInsuranceInfoBinding.inflate(activity.layoutInflater)
    val dialog = DravoroMaterialDialog.Builder(activity)
        .customView(viewBinding.root, false)
        .build()
    // LinkMovementMethod is needed for the ClickableSpan below to receive taps; without it the
    // link text would be inert.
    viewBinding.mYesContentTv.movementMethod = LinkMovementMethod.getInstance()
    val bold = activity.getString(R.string.pay_insurance_option_yes_content_bold)
    val link = activity.getString(R.string.pay_insurance_option_yes_content_link)
    // Passes the placeholder names "link" and "bold insurers", paired by position with the link
    // and bold strings, to be filled into the template.
    val content = StringUtils.getStringByPlaceHolder(activity,
        R.string.pay_insurance_option_yes_content,
        arrayOf("link", "bold insurers"),
        arrayOf(link, bold))
    val viewModel = ViewModelProvider(activity).get(CasherViewModel::class.java)
    // The terms link is read once, when the dialog is built; later changes to checkoutSourceData
    // do not reach the span.
    val terms = viewModel.checkoutSourceData.value?.payment_info?.terms?.link
    // Spans are applied to the substrings equal to bold and link, so those strings must appear in
    // the filled content for their styling to show.
    viewBinding.mYesContentTv.text = SpanBuilder(content)
        .addStyle(SpanBuilder.BoldStyle(bold))
        .addStyle(SpanBuilder.ForegroundColorStyle("#FF000000", bold))
        .addStyle(SpanBuilder.ForegroundColorStyle("#de00699e", link))
        .addStyle(SpanBuilder.ClickStyle(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // With no terms link, a tap on the link does nothing.
                    val termsLink = terms ?: return
                    // The terms URL is encoded with Uri.encode so it can be passed as the url
                    // query parameter of the viewer address.
                    activity.loadWebUrl("https://docs.google.com/viewer?url=${Uri.encode(termsLink)}")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Drops the default underline that ClickableSpan draws, leaving only the
                    // colour span.
                    ds.isUnderlineText = false
                }
            }, link))
        .builder()

    // The confirm button is enabled and coloured orange on the first radio selection, whichever
    // option is chosen.
    viewBinding.mRadioGroup.setOnCheckedChangeListener { group, _ ->
        viewBinding.mConfirmTv.isEnabled = true
        viewBinding.mConfirmTv.setTextColor(ContextCompat.getColor(group.context, R.color.orange))
    }
    viewBinding.mConfirmTv.setOnClickListener {
        // Any checked button other than mYesRb is reported as "refused".
        val isYes = viewBinding.mRadioGroup.checkedRadioButtonId == R.id.mYesRb
        listener?.onClick(if (isYes) "accepted" else "refused")
        dialog.dismiss()
    }

    dialog.show()
    info(LogPaymentMessageBean(action_desc = "新加坡条款", file_name = "DialogManager"))
}

/**
 * ssl 错误弹窗
 */
fun showSslErrorDialog(activity: Activity, handler: SslErrorHandler?) {
    // Returns without a dialog if the activity is finishing or destroyed, because showing a dialog
    // on a window that is going away fails.
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }

    DravoroMaterialDialog.Builder(activity)
        .title(R.string.common_ssl_error_title)
        .content(R.string.common_ssl_error_content)
        .positiveButton(activity.getString(R.string.common_continue)) { _, _ ->
            handler?.proceed()
        }
        .negativeButton(activity.getString(R.string.common_back)) { _, _ ->
            handler?.cancel()
            // Choosing back cancels the SSL request and also closes the whole activity.
            activity.finish()
        }
        .build()
        .show()
}
