/*
 * Shows a share sheet as a dialog fragment for one SharePageModel and reports the result to an
 * optional ShareOperationListener. Android calls getTheme, onCreateDialog, onCreateView and
 * onViewCreated in that order, and each of them first checks that mModel was set. onCreateView
 * builds two horizontal lists: installed app channels ordered by a cached per-language config, and
 * a fixed set of other channels such as copy, SMS, email and more. For link content, onViewCreated
 * may then load an OG preview header with its own copy button. While that header is active the
 * bottom copy channel is hidden through the hideBottomCopyChannel flag, and renderOtherShareItems
 * rebuilds the bottom list each time the flag changes.
 */
package com.dravoro.cs_share.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dravoro.base.business.R
import com.dravoro.base.business.databinding.ActivityShareBinding
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base.business.share_new.bean.ShareListSave
import com.dravoro.base.business.share_new.implementation.ShareEntityHandlerImpl
import com.dravoro.base.business.share_new.implementation.ShareFetcher
import com.dravoro.base.business.share_new.implementation.ShareOgFetcher
import com.dravoro.base.business.share_new.implementation.ShortUrlHandler
import com.dravoro.base.business.share_new.util.ShareImageHelper
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.cs_share.adapter.ShareItemAdapter
import com.dravoro.cs_share.adapter.TrackingInfo
import com.dravoro.cs_share.adapter.ShareClickInterceptor
import com.dravoro.cs_share.bean.ShareCategory
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareItem
import com.dravoro.cs_share.bean.ShareListener
import com.dravoro.cs_share.bean.SharePackage
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.bean.getIconRes
import com.dravoro.cs_share.bean.getSharePackage
import com.dravoro.cs_share.bean.toShareTypeOf
import com.dravoro.cs_share.util.ShareEntityHandler
import com.dravoro.cs_share.util.ShareGetImage
import com.dravoro.cs_share.util.ShareHelper
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.core.event.PageIdentity
import com.dravoro.galileo.core.event.PopupStyle
import com.dravoro.galileo.core.event.PopupType
import com.dravoro.galileo.page_tracker.ActivityTarget
import com.dravoro.galileo.page_tracker.PageIdentityTarget
import com.dravoro.galileo.page_tracker.PageTarget
import com.dravoro.galileo.popup_tracker.PopupEventRegistry
import com.dravoro.galileo.schema.event_data.ShareData
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.tracker.external.setPageExtra
import com.dravoro.tracker.external.trackModule
import com.dravoro.tracker.external.triggerClickEvent
import com.dravoro.tracker.external.page.ITrackPage

import java.util.HashMap
import java.util.UUID

/**
 * @description :分享弹窗界面
 */
class ShareDialogFragment(
    model: SharePageModel?,
    private val shareOperationListener: ShareOperationListener? = null,
    private val shareEntityHandler: ShareEntityHandler? = null
) : DialogFragment(), ITrackPage, ShareClickInterceptor {

    companion object {
        const val TAG = "ShareDialogFragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after an async step
     * checks this field for null before using the throwing binding getter.
     */
    private var _binding: ActivityShareBinding? = null
    /**
     * Assigned only when the constructor gets a non-null model. The no-argument constructor leaves
     * it unset, so each lifecycle hook checks isInitialized and dismisses instead of touching it.
     */
    private lateinit var mModel: SharePageModel
    /**
     * Used only for image content, so shareItemClicked fires once even though the dialog stays
     * open across several clicks.
     */
    private var isCallback = false
    /**
     * Set by any completed item click or OG copy; onDismiss reports shareCanceled only while it is
     * still false.
     */
    private var isClickShareItem = false
    /**
     * True while the OG header supplies its own copy button; renderOtherShareItems then leaves
     * COPY out of the bottom list.
     */
    private var hideBottomCopyChannel = false
    /**
     * Regenerated on every OG copy click so the tracked click event and the ShareEntityHandlerImpl
     * call share the same id.
     */
    private var ogShareId: String = ""

    private val binding: ActivityShareBinding
        get() = _binding!!

    init {
        model?.let { mModel = it }
        ogShareId = ""
    }

    /**
     * The fragment framework recreates fragments through a no-argument constructor, so this path
     * has no model, and the lifecycle overrides dismiss the dialog when mModel is missing.
     */
    @Deprecated("业务逻辑代码，不要使用此构造函数")
    constructor() : this(null)

    /**
     * Falls back to an empty string when the entity or its trackInfo is null.
     */
    override val trackingObjectId: String get() {
        return mModel.shareEntity?.trackInfo?.objectId ?: ""
    }

    override val trackingPageName: String get() {
        return "ShareLayer"
    }

    /**
     * Image content gets the full-screen dialog style; every other case keeps the default theme.
     */
    override fun getTheme(): Int {
        if (!::mModel.isInitialized) {
            dismiss()
            return super.getTheme()
        }
        return if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) R.style.ShareFullScreenDialog else super.getTheme()
    }

    /**
     * The popup view event is sent earlier, in onCreateView; this hook sends the load event after
     * the page extras are set and then starts the OG header lookup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::mModel.isInitialized) {
            dismiss()
            return
        }
        mModel.shareEntity?.trackInfo?.extraData?.let {
            setPageExtra(it.toMutableMap())
        }
        val pageTarget = getGalileoPageTarget()
        PopupEventRegistry.on(pageTarget)
            .tag("ShareLayer")
            .load(ShareData.Builder().triggerScene(mModel.triggerScene).build())
        setupOgHeader()
    }

    /**
     * Clears the global open flag on every dismissal, whether it came from cancel, a share click
     * or the OG copy.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        GlobalShareService.instance.isOpenShare = false
        if (!isClickShareItem) {
            shareOperationListener?.shareCanceled()
            isClickShareItem = false
        }
    }

    /**
     * Committing a fragment transaction after state is saved throws, so the dialog is silently not
     * shown in that case.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    /**
     * Only image content goes edge to edge, with the status and navigation bars hidden; link
     * content keeps the plain dialog window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!::mModel.isInitialized) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
            val window = dialog.window
            if (window != null) {
                // 可内容向下延伸
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowCompat.getInsetsController(window, window.decorView)?.apply {
                    // 隐藏顶部的状态栏和底部的导航栏
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }

        return dialog
    }

    /**
     * Sets up the window before inflating: no title bar, zero decor padding, full width and height
     * anchored to the bottom, a slide animation and a transparent background, because a
     * no-argument ColorDrawable has color 0.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (!::mModel.isInitialized) {
            dismiss()
            return null
        }
        val dialog = dialog
        if (dialog != null) {
            // The window feature is requested here, before the inflated view is attached to the
            // dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if (window != null) {
                // FLAG_FULLSCREEN is cleared only for link content; image content keeps the
                // full-screen setup from getTheme and onCreateDialog.
                if (!ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                window.decorView.setPadding(0, 0, 0, 0)
                val layoutParams = window.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations = R.style.ShareBottomDialogAnimation
                window.setBackgroundDrawable(ColorDrawable())
            }
        }

        // PopupTracker.load event in onViewCreated
        val pageTarget = getGalileoPageTarget()
        PopupEventRegistry.on(pageTarget)
            .tag("ShareLayer")
            .view("ShareLayer", PopupType.App, PopupStyle.BottomSheet)

        _binding = ActivityShareBinding.inflate(inflater, container, false)
        initView(binding.root)
        return binding.root
    }

    /**
     * Cancels pending async work from setupOgHeader and onOgCopyClicked before the binding is
     * dropped, so those blocks do not reach a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        async.cancelAll()
        _binding = null
    }

    /**
     * Shows the title in bold only when it is non-empty, wires the cancel button to track a click
     * and then dismiss, shows the image preview for image content, and builds both channel lists.
     */
    fun initView(view: View) {
        with(binding) {
            // 标题
            with(tvTitle) {
                if (!TextUtils.isEmpty(mModel.title)) {
                    setTypeface(Typeface.DEFAULT_BOLD)
                    text = mModel.title ?: ""
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            with(tvCancel) {
                setOnClickListener {
                    tvCancel.trackModule("CloseBtn")
                    tvCancel.triggerClickEvent(HashMap())
                    dismissAllowingStateLoss()
                }
            }
            // 图片类型，显示图片
            if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
                ivImage.visibility = View.VISIBLE
                ivImageBg.visibility = View.VISIBLE
                layoutImage.visibility = View.VISIBLE
                // The corner radius is 16dp converted to pixels and used only on the foreground
                // image.
                val options =
                    RequestOptions().transform(RoundedCorners(CommonUtil.dp2px(context, 16f).toInt()))
                mModel.shareEntity?.let { entity ->
                    context?.let {
                        val colorDrawable = ColorDrawable(
                            ContextCompat.getColor(
                                it, R.color.bt_black_38
                            )
                        )
                        // The same URL is loaded twice: once rounded into the foreground view and
                        // once unrounded into the background view.
                        Glide.with(it).load(entity.imageUrl)
                            .apply(options)
                            .into(ivImage)
                        // The background view loads imageUrl; the translucent
                        // black drawable covers loading, null and failure alike.
                        Glide.with(it).load(entity.imageUrl)
                            .placeholder(colorDrawable)
                            .fallback(colorDrawable)
                            .error(colorDrawable)
                            .into(ivImageBg)
                    }
                }
            } else {
                ivImage.visibility = View.GONE
                ivImageBg.visibility = View.GONE
                layoutImage.visibility = View.INVISIBLE
            }
            initShareItems(view)
            initOtherShareItems(view)
        }
    }

    /**
     * An empty channel list hides both the list and the divider line. The adapter is attached only
     * when there is a share entity, so without one the list stays empty.
     */
    private fun initShareItems(v: View) {
        binding.recyclerShareItems.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        val defaultShareItemsData = getDefaultShareItemsData()
        if (defaultShareItemsData.isEmpty()) {
            binding.recyclerShareItems.visibility = View.GONE
            binding.line.visibility = View.GONE
        }
        context?.let {
            if (mModel.shareEntity != null) {
                binding.recyclerShareItems.adapter =
                    context?.let {
                        ShareItemAdapter(
                            it, defaultShareItemsData, mModel.shareEntity!!, TrackingInfo(getGalileoPageTarget()), this
                        )
                    }
            }
        }
    }

    /**
     * Screenshots hide the bottom list and the divider. Otherwise the divider is shown only if the
     * top list stayed visible after initShareItems.
     */
    private fun initOtherShareItems(v: View) {
        with(binding) {
            if (mModel.shareCategory === ShareCategory.SCREENSHOT) {
                recyclerOtherShareItems.visibility = View.GONE
                line.visibility = View.GONE
            } else {
                recyclerOtherShareItems.visibility = View.VISIBLE
                if (recyclerShareItems.visibility
                    == View.VISIBLE
                ) line.visibility = View.VISIBLE
            }
            renderOtherShareItems()
        }
    }

    /**
     * 渲染底部其他分享渠道列表
     */
    private fun renderOtherShareItems() {
        if (_binding == null) return
        with(binding) {
            val otherShareItemsData = if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
                // 图片分享：保存相册 + 更多
                val targetTypes = listOf(ShareType.DOWNLOAD, ShareType.MORE)
                // filter keeps the order of getOtherShareItemsData, not of targetTypes; for
                // example, link content with the flag off yields COPY, SMS, EMAIL, MORE.
                getOtherShareItemsData().filter { it.shareType in targetTypes }
            } else {
                val targetTypes = if (hideBottomCopyChannel) {
                    // OG 卡片已提供 Copy 入口，不再显示底部 Copy
                    listOf(
                        ShareType.SMS,
                        ShareType.EMAIL,
                        ShareType.MORE
                    )
                } else {
                    listOf(
                        ShareType.SMS,
                        ShareType.EMAIL,
                        ShareType.COPY,
                        ShareType.MORE
                    )
                }
                getOtherShareItemsData().filter { it.shareType in targetTypes }
            }
            recyclerOtherShareItems.layoutManager = LinearLayoutManager(context).apply {
                this.orientation = LinearLayoutManager.HORIZONTAL
            }
            recyclerOtherShareItems.adapter = mModel.shareEntity?.let { entity -> context?.let {
                ShareItemAdapter(
                    it, otherShareItemsData, entity, TrackingInfo(getGalileoPageTarget()), this@ShareDialogFragment
                )
            } }
        }
    }

    /**
     * Uses the page identity carried in the model when there is one; otherwise tracking is tied to
     * the hosting activity.
     */
    private fun getGalileoPageTarget(): PageTarget<*> {
        return mModel.galileoPageIdentity?.let { pageIdentity ->
            PageIdentityTarget(
                PageIdentity(
                    id = pageIdentity.id, name = pageIdentity.name, url = pageIdentity.url
                )
            )
        } ?: ActivityTarget(activity = activity)
    }

    /**
     * Runs only for link content that is not a screenshot and has a non-empty share URL.
     */
    private fun setupOgHeader() {
        val shareUrl = mModel.shareEntity?.shareUrl
        if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) return
        if (mModel.shareCategory === ShareCategory.SCREENSHOT) return
        if (shareUrl.isNullOrEmpty()) return

        val existingEntity = mModel.shareEntity
        // Standard share info reuses the entity's own image with no fetch. If that image is empty,
        // no header is shown and the bottom copy channel stays visible.
        if (existingEntity?.isStandardShareInfo == true) {
            val imageUrl = existingEntity.imageUrl
            if (imageUrl.isNotEmpty()) {
                hideBottomCopyChannel = true
                renderOtherShareItems()
                showOgHeader(imageUrl, shareUrl)
            }
            return
        }

        // The bottom copy is hidden before the OG lookup finishes, and restored only if the lookup
        // returns null or the image later fails to load.
        hideBottomCopyChannel = true
        renderOtherShareItems()

        // The fetch result is awaited inside the async block; renderOtherShareItems and
        // showOgHeader each check for a destroyed binding before use.
        async {
            val ogImageUrl = await {
                ShareOgFetcher.fetchOgImageSync(shareUrl)
            }
            if (ogImageUrl == null) {
                hideBottomCopyChannel = false
                renderOtherShareItems()
                return@async
            }
            showOgHeader(ogImageUrl, shareUrl)
        }
    }

    /**
     * Returns without effect when the fragment has no context or view. The header becomes visible
     * right away, before Glide finishes the image.
     */
    private fun showOgHeader(ogImageUrl: String, originalUrl: String) {
        val ctx = context ?: return
        if (_binding == null) return

        with(binding) {
            tvOgLink.text = originalUrl
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.radius_l)
            Glide.with(ctx)
                .load(ogImageUrl)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(cornerRadius)
                    )
                )
                .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                    // On failure the header is hidden and the bottom copy channel comes back.
                    // Returning false lets Glide still run its normal error handling on the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<android.graphics.drawable.Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        _binding?.layoutOgHeader?.visibility = View.GONE
                        hideBottomCopyChannel = false
                        renderOtherShareItems()
                        return false
                    }

                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        model: Any,
                        target: Target<android.graphics.drawable.Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(ivOgImage)

            btnOgCopy.setOnClickListener { onOgCopyClicked(originalUrl) }
            layoutOgHeader.visibility = View.VISIBLE
        }
    }

    /**
     * Copies a shortened form of the original URL instead of going through the adapter. It builds
     * a minimal entity carrying only the URL, the source spm and the valid date, and passes it
     * through ShareEntityHandlerImpl as a COPY share.
     */
    private fun onOgCopyClicked(originalUrl: String) {
        ogShareId = UUID.randomUUID().toString()
        ClickEventRegistry.on(getGalileoPageTarget())
            .eventData(ShareData.Builder().shareId(ogShareId).build())
            .click("ShareLayer_CopyLink")
        val ctx = context ?: return
        val uiBusinessDelegator = UiBusinessDelegator(ctx)
        async {
            val entity = ShareEntity().apply {
                shareUrl = originalUrl
                sourcePageIHTSpm = mModel.shareEntity?.sourcePageIHTSpm
                validDate = mModel.shareEntity?.validDate
            }
            val shareEntityHandlerImpl = ShareEntityHandlerImpl(null)
            val handledEntity = shareEntityHandlerImpl.onHandle(ogShareId, ShareType.COPY, entity)
            try {
                // Uses the URL returned by the handler when there is one, else the original URL.
                // The progress dialog is driven by the processing and complete callbacks.
                val fetchedShortUrl = ShareFetcher.fetchShortUrls(
                    handledEntity.shareUrl ?: originalUrl,
                    entity.sourcePageIHTSpm,
                    entity.validDate,
                    object : ShortUrlHandler {
                        override fun processing() {
                            uiBusinessDelegator.showProgressDialog()
                        }

                        override fun complete() {
                            uiBusinessDelegator.dismissProgressDialog()
                        }
                    }
                )
                // If the fragment was removed while the short URL was fetched, nothing is copied
                // and the dialog is not dismissed again.
                if (!isAdded) return@async
                try {
                    val clipboard =
                        ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(
                        ClipData.newPlainText("ShareContent", fetchedShortUrl)
                    )
                    Toast.makeText(
                        ctx,
                        R.string.share_past_copy_toast,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Marked as a click before dismissing, so onDismiss does not also report
                // shareCanceled.
                isClickShareItem = true
                dismissAllowingStateLoss()
            } finally {
                // Closes the progress dialog even when the fetch throws or the coroutine is
                // cancelled.
                try {
                    uiBusinessDelegator.dismissProgressDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Skips channels with no package or icon mapping and apps that are not installed. WeChat
     * content that is not an image gets the friend item, which supports mini programs.
     */
    private fun addItems(shareItemList: ArrayList<ShareItem>, shareType: ShareType) {
        val sharePackage = shareType.getSharePackage()
        val iconRes = shareType.getIconRes()
        if (sharePackage == null || iconRes == null) {
            return
        }

        // 判断应用已经安装
        if (!AppUtil.isPkgInstalled(context, sharePackage.toString())) {
            return
        }

        if (shareType == ShareType.WE_CHAT) {
            if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
                shareItemList.add(getShareItem(shareType, sharePackage, iconRes))
            } else {
                shareItemList.add(getShareWechatFriend(shareType, sharePackage, iconRes))
            }
        } else if (shareType == ShareType.WE_CHAT_MOMENTS) {
            shareItemList.add(getShareWeChatMoments(shareType, iconRes))
        } else {
            shareItemList.add(getShareItem(shareType, sharePackage, iconRes))
        }
    }

    /**
     * Chooses the channel order in three steps: the cached sort for the current language, then the
     * cached entry named default, then a built-in list. For example, with cached entries for en
     * and default and a current language of fr, the default sort is used.
     */
    private fun getDefaultShareItemsData(): List<ShareItem> {
        val shareItemList = ArrayList<ShareItem>()
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        val commonKvCache = CommonKvCache.getInstance(getAppContext()).run {
            getParcelable(CommonKvCache.DRAVORO_SHARE_LIST, ShareListSave::class.java, null)
        }
        val sort =
            commonKvCache?.save?.firstOrNull { it.language == currentLanguageSymbol }?.sort ?: emptyList()
        val shareChannelSort = if (sort.isNullOrEmpty()) {
            commonKvCache?.save?.firstOrNull { it.language == "default" }?.sort ?: emptyList()
        } else {
            sort
        }

        val formatSortList = if (shareChannelSort.isNullOrEmpty()) {
            listOf(
                "Messenger",
                "WhatsApp",
                "Instagram",
                "Line",
                "Telegram",
                "Facebook",
                "Twitter",
                "Kakao",
                "Pinterest",
                "WeChat",
                "WeChatMoments",
            )
        } else {
            shareChannelSort
        }

        // Each name goes through toShareTypeOf and addItems, so entries for missing apps or
        // unmapped names drop out without error.
        formatSortList.forEach {
            addItems(shareItemList, it.toShareTypeOf())
        }
        return shareItemList
    }

    /**
     * Always builds all five items in a fixed order with their share actions;
     * renderOtherShareItems then filters them by content type.
     */
    private fun getOtherShareItemsData(): List<ShareItem> {
        val shareItemList = ArrayList<ShareItem>()

        // 保存相册
        shareItemList.add(ShareItem().apply {
            shareType = ShareType.DOWNLOAD
            label = resources.getString(R.string._204079)
            iconRes = R.drawable.share_icon_download
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    context?.let {
                        // Saves the entity's imageUrl to the gallery, and only while the fragment
                        // still has a context.
                        ShareGetImage.saveImageToGallery(it, entity.imageUrl)
                    }
                }
            }
        })

        // 复制链接
        shareItemList.add(ShareItem().apply {
            shareType = ShareType.COPY
            label = resources.getString(R.string._29331)
            iconRes = R.drawable.share_icon_copy
            shareListener = object : ShareListener {
                // Copies the raw shareUrl with no short-URL step, unlike the OG header copy. Any
                // exception is printed and the copy is dropped.
                override fun doShare(entity: ShareEntity) {
                    try {
                        val clipboard =
                                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        clipboard?.let {
                            it.setPrimaryClip(
                                ClipData.newPlainText(
                                    "ShareContent",
                                    entity.shareUrl
                                )
                            )
                            Toast.makeText(context!!, R.string.share_past_copy_toast, Toast.LENGTH_LONG).show()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        })

        // 短信分享
        shareItemList.add(ShareItem().apply {
            shareType = ShareType.SMS
            label = resources.getString(R.string.sharesms)
            iconRes = R.drawable.share_icon_sms
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    // The smsto scheme with no number opens an SMS composer; the body text comes
                    // from ShareHelper.fetchShareText.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    intent.putExtra("sms_body", ShareHelper.fetchShareText(entity))
                    context?.let {
                        with(ShareHelper) { it.startShareActivity(intent, mModel.title) }
                    }
                }
            }
        })

        // 邮件分享
        shareItemList.add(ShareItem().apply {
            shareType = ShareType.EMAIL
            label = resources.getString(R.string.shareemail)
            iconRes = R.drawable.share_icon_email
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, entity.title)
                    val entityInfo = entity.shareInfo ?: ""
                    val url = entity.shareUrl ?: ""
                    // With shareInfo "Hi" and URL u, the body is "Hi", a newline, then u; with
                    // empty shareInfo the body is just u.
                    val text = if (entityInfo.isNotEmpty()) {
                        "$entityInfo\n$url"
                    } else {
                        url
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    context?.let {
                        with(ShareHelper) { it.startShareActivity(intent, mModel.title) }
                    }
                }
            }
        })

        // 更多分享
        shareItemList.add(ShareItem().apply {
            shareType = ShareType.MORE
            label = resources.getString(R.string.share_more)
            iconRes = R.drawable.share_icon_more
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    // Image entities open the image-sharing chooser; every other entity uses the
                    // link-sharing one.
                    if (ShareImageHelper.isContentTypeImage(entity)) {
                        ShareImageHelper.showAllShare(context, entity)
                    } else {
                        ShareHelper.showAllShare(context, entity)
                    }
                }
            }
        })

        return shareItemList
    }

    /**
     * Called by the adapters before a share runs. The optional handler may replace the entity, and
     * a null result or a missing handler keeps the original.
     */
    override suspend fun beforeClickShare(shareId: String, type: ShareType, entity: ShareEntity): ShareEntity {
        val handler = shareEntityHandler
        return if (handler != null) handler.onHandle(shareId, type, entity) ?: entity else entity
    }

    /**
     * Image shares keep the dialog open and report only the first click. Link shares report every
     * click and then close the dialog.
     */
    override fun afterClickShare(shareType: ShareType) {
        isClickShareItem = true
        if (ShareImageHelper.isContentTypeImage(mModel.shareEntity)) {
            // 图片分享：不关闭弹窗，只回调首次点击
            if (!isCallback) {
                shareOperationListener?.shareItemClicked(shareType)
                isCallback = true
            }
        } else {
            // 非图片分享：回调点击后关闭弹窗
            shareOperationListener?.shareItemClicked(shareType)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The label is the installed app's name for the package. Sharing picks the image path, the
     * LINE path when a share URL is present, or the generic package share.
     */
    private fun getShareItem(
        shareType: ShareType, sharePackage: SharePackage, iconRes: Int
    ): ShareItem {
        return ShareItem().apply {
            this.shareType = shareType
            this.label = AppUtil.getAppLable(context, sharePackage.toString())
            this.iconRes = iconRes
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    context?.let { context ->
                        if (ShareImageHelper.isContentTypeImage(entity)) {
                            ShareImageHelper.shareByPackage(
                                context, entity, sharePackage
                            )
                        } else if (shareType == ShareType.LINE && !TextUtils.isEmpty(entity.shareUrl)) {
                            ShareHelper.shareByLine(context, entity, sharePackage)
                        } else {
                            ShareHelper.shareByPackage(
                                context, entity, sharePackage, shareType
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the mini-program share only when appId, miniSharePath and miniProgramType are all
     * non-empty; otherwise it falls back to shareByWechat with 0.
     */
    private fun getShareWechatFriend(
        shareType: ShareType, sharePackage: SharePackage, iconRes: Int
    ): ShareItem {
        return ShareItem().apply {
            this.shareType = shareType
            this.label = AppUtil.getAppLable(context, sharePackage.toString())
            this.iconRes = iconRes
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    // 微信小程序的处理
                    if (!TextUtils.isEmpty(entity.wxShareEntity?.appId) && !TextUtils.isEmpty(
                            entity.wxShareEntity?.miniSharePath
                        ) && !TextUtils.isEmpty(
                            entity.wxShareEntity?.miniProgramType
                        )
                    ) {
                        context?.let {
                            ShareHelper.shareByMiniWechat(it, entity)
                        }
                    } else {
                        context?.let {
                            ShareHelper.shareByWechat(it, 0, entity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed string label rather than an app name, and calls shareByWechat with 1 where the
     * friend item passes 0.
     */
    private fun getShareWeChatMoments(shareType: ShareType, iconRes: Int): ShareItem {
        return ShareItem().apply {
            this.shareType = shareType
            this.label = resources.getString(R.string.sharewechatmoment)
            this.iconRes = iconRes
            shareListener = object : ShareListener {
                override fun doShare(entity: ShareEntity) {
                    context?.let { ShareHelper.shareByWechat(it, 1, entity) }
                }
            }
        }
    }
}
