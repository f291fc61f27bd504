/*
 * Renders a tree of checkout payment methods in a RecyclerView: one row for each visible Node
 * whose bean is a MethodsBean, or a single empty-layout row when there are no nodes. Each bind
 * first hides every optional view. It then applies level styling, disabled state, icon, name,
 * right indicator, radio state and every entry of the bean's modelList. After that it rebinds the
 * listeners, recomputes the default selection and registers tracking. A tap goes through
 * itemClick, which either hands the event to the host activity through
 * PaymentMethodAdapterCallBack or expands and collapses the node. Card number and CVV text flow
 * into the shared CasherViewModel, and checkInput validates the row at mLayoutPosition, raising a
 * one-shot flag and forcing a full rebind so the bind pass shows the error.
 */
package com.dravoro.cashier_implementation.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.CashierBiz
import com.dravoro.cashier_implementation.common.biz.getIconDimensionRatio
import com.dravoro.cashier_implementation.common.biz.isCreditCard
import com.dravoro.cashier_implementation.common.biz.isNewCreditCard
import com.dravoro.cashier_implementation.common.biz.isNewToss
import com.dravoro.cashier_implementation.common.biz.isTipsExpanded
import com.dravoro.cashier_implementation.common.biz.isTossInstallments
import com.dravoro.cashier_implementation.common.biz.isTossRoot
import com.dravoro.cashier_implementation.common.biz.isUnionPayIpp
import com.dravoro.cashier_implementation.common.biz.cardNumberLast4
import com.dravoro.cashier_implementation.common.biz.trackCardNumError
import com.dravoro.cashier_implementation.common.biz.validateCreditCardsNumber
import com.dravoro.cashier_implementation.common.constant.MethodKey
import com.dravoro.cashier_implementation.common.constant.styleToColor
import com.dravoro.cashier_implementation.common.utils.info
import com.dravoro.cashier_implementation.databinding.ModelPayMethodBinding
import com.dravoro.cashier_implementation.kcardform.CardType
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean
import com.dravoro.cashier_implementation.ui.activity.CasherFloatActivity
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.widget.FlexboxTextStrokeView
import com.dravoro.cashier_implementation.ui.widget.showDialogBean
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.schema.event_data.OrderData
import com.dravoro.tracker.external.KTracker
import com.dravoro.widget.treelist.Node
import com.dravoro.widget.treelist.TreeRecyclerAdapter

/**
 * Tree adapter whose selection state lives partly here (selectedPaymentMethodKey, mLayoutPosition)
 * and partly in CasherViewModel (card number, CVV, save flags, Toss cache).
 */
class PaymentMethodAdapter : TreeRecyclerAdapter {

    /**
     * Only the Activity constructor assigns this, so with the two-argument constructor every
     * safe-call access below does nothing: watchers, the save map and Toss lookups all see null.
     */
    private var mViewModel: CasherViewModel? = null

    /**
     * Forwards fixed values to TreeRecyclerAdapter and leaves mActivity, mCallBack and mViewModel
     * null.
     */
    constructor(context: Context?, datas: List<Node<*>>?) : super(
        context,
        datas,
        0,
        true,
        R.drawable.icon_expandmore,
        -1
    )


    /**
     * The activity must be a CashierActivity that also implements PaymentMethodAdapterCallBack and
     * ViewModelStoreOwner. A null or differently typed activity makes the non-nullable casts
     * throw. The ViewModel comes from the activity's store, so the adapter and the activity share
     * one CasherViewModel instance.
     */
    constructor(activity: Activity?) : this(activity, ArrayList<Node<*>>()) {
        mActivity = activity as CashierActivity?
        // 关联布局最外层 activity 的回调接口
        mCallBack = activity as PaymentMethodAdapterCallBack
        mViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(CasherViewModel::class.java)
    }

    private var mActivity: CashierActivity? = null
    private var mCallBack: PaymentMethodAdapterCallBack? = null
    /**
     * Adapter position of the row treated as selected, or -1 for none. itemClick and
     * setDefaultMethodKey write it, and checkInputCardNumber and checkInputCardCvv use it to find
     * the row's view.
     */
    private var mLayoutPosition = -1
    /**
     * Binding of the most recently bound item row; every item bind overwrites it.
     */
    private var currentBinding: ModelPayMethodBinding? = null

    // cardNum 监听
    private val cardNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // One watcher instance is shared by every row, so whichever card-number field is
            // attached writes its whole text into the same LiveData on each edit.
            mViewModel?.cardNumber?.value = s.toString()
        }

    }

    // cardCvv 监听
    private val cardCvvWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Same shared pattern as the card-number watcher: the full CVV text replaces cardCvv
            // on every edit.
            mViewModel?.cardCvv?.value = s.toString()
        }

    }

    /**
     * checkInputCardNumber sets this to true just before notifyDataSetChanged. The next
     * setInputModel pass validates the rebound number and clears the flag only when validation
     * fails, so the error is set once per failed check.
     */
    private var isCheckValid: Boolean = false // 是否检测默认卡号的合法性
    /**
     * One-shot CVV counterpart of isCheckValid, set by checkInputCardCvv and cleared by
     * setInputModel after it calls validateCvv.
     */
    private var isCheckCvvValid: Boolean = false

    // 首次赋值默认选中支付方式
    var selectedPaymentMethod: CheckoutResultBean.MethodsBean? = null  // 选中的支付方式
        private set
    /**
     * The key every bind compares against method_key to decide the radio state, the right icon and
     * the default selection. Its setter is public, and nothing in this adapter assigns it.
     */
    var selectedPaymentMethodKey: String? = null // 选中的支付方式类型
    var selectedPaymentNode: Node<*>? = null
        private set

    /**
     * Sends a tracking event only for nodes that have children. itemClick calls it after
     * expandOrCollapse, so tabType reports whatever isExpand holds after that call.
     */
    private fun addParentPaymentMethodCustom(node: Node<*>, paymentMethodKey: String?) {
        val children: List<Node<*>> = node.children
        if (children.isNotEmpty()) {
            val open = node.isExpand
            var tabType = if (open) "open" else "close"
            KTracker.triggerCustomEvent(
                "PaymentChannel_More",
                "PaymentChannel",
                "paymentchannel_$paymentMethodKey",
                "TabType",
                "tabtype_$tabType"
            )
        }

    }

    /**
     * With no nodes it reports one item, so RecyclerView still shows the empty-method layout.
     */
    override fun getItemCount(): Int {
        return if (mNodes.isEmpty()) {
            1
        } else {
            super.getItemCount()
        }
    }

    /**
     * The view type depends only on whether the node list is empty, never on the position, so a
     * list mixes no types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mNodes.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding =
                    ModelPayMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodViewHolder(binding)

            }

            else -> {
                val layoutView =
                    LayoutInflater.from(parent.context).inflate(R.layout.model_empty_method, parent, false)
                // The empty row gets a bare anonymous holder with no binding; both
                // onBindViewHolder overloads skip it by view type.
                object : RecyclerView.ViewHolder(layoutView) {}

            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindEvent(
        binding: ModelPayMethodBinding,
        methodsBean: CheckoutResultBean.MethodsBean?,
        node: Node<*>,
        position: Int,
    ) {

        // 禁用状态遮罩拦截点击
        binding.mDisableView.setOnClickListener {}

        // 列表点击事件
        binding.root.setOnClickListener {
            // Tracks the click with the normalized key, for example collapsing credit-card
            // variants to "creditcard", before itemClick acts on it.
            val clickByData = ClickEventRegistry.on(mActivity).componentName("ConstraintLayout")
                .eventData(
                    OrderData.Builder().paymentMethod(
                        normalizePaymentMethod(methodsBean?.method_key)
                    ).build()
                )
            clickByData.click("PaymentMethod_LIST")
            itemClick(methodsBean, node, binding, position)
        }

        binding.mPayMethodRightIcon.setOnClickListener {
            // With action "bottom_sheet" and a bottomSheet present, the sheet's items, credit-card
            // title, method key and markdown are serialized to JSON and passed to
            // CasherFloatActivity together with the sheet's link and title. In every other case
            // the warning model's dialog is shown.
            val warningModel =
                getModelByType(methodsBean, MODEL_TYPE_WARNING)
            val bottomSheet = warningModel?.bottomSheet
            if (warningModel?.action == "bottom_sheet" && bottomSheet != null) {
                val items = bottomSheet.items
                val title = bottomSheet.creditCardTitle
                val templateInput = CheckoutResultBean.BottomSheetModel().apply {
                    this.items = items
                    this.title = title
                    this.method = methodsBean?.method_key
                    this.markdownContent = bottomSheet.markdown_content
                }
                val json = GsonCreator.create().toJson(templateInput)
                mActivity?.also {
                    CasherFloatActivity.start(it, bottomSheet.link, bottomSheet.title, json)
                }
            } else {
                mActivity?.showDialogBean(warningModel?.dialog)
            }
            ClickEventRegistry.on(mActivity).componentName("AppCompatImageView")
                .click("PaymentMethodTips")
        }

        // 展示下方文字的说明弹窗
        binding.mTextBelowIcon.setOnClickListener {
            mActivity?.showDialogBean(getModelByType(methodsBean, MODEL_TYPE_TEXT_BELOW)?.dialog)
        }

        // cardNum 监听
        binding.mInputCardNumber.removeTextChangedListener(cardNumberWatcher)
        binding.mInputCardNumber.addTextChangedListener(cardNumberWatcher)

        // cardCvv 监听
        binding.mInputCardCvv.removeTextChangedListener(cardCvvWatcher)
        binding.mInputCardCvv.addTextChangedListener(cardCvvWatcher)

        // 展示泡泡弹窗
        binding.mTextBubbleIcon.setOnClickListener {
            mActivity?.showDialogBean(getModelByType(methodsBean, MODEL_TYPE_TEXT_BUBBLE)?.dialog)
        }

        // banner 展示 h5 页面
        binding.mBannerIv.setOnClickListener {
            val bannerModel = getModelByType(methodsBean, MODEL_TYPE_BANNER)
            val link = bannerModel?.banner?.url
            if (!link.isNullOrEmpty()) {
                mActivity?.let {
                    CasherFloatActivity.start(it, link)
                }
                ClickEventRegistry.on(mActivity).componentName("AppCompatImageView")
                    .click("PaymentBanner")

            }
        }

        // 保存方式点击事件
        binding.mModelSavedCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val methodKey = methodsBean?.method_key
            if (methodKey != null) {
                // setSavedModel clears this listener before restoring isChecked, and bindEvent
                // runs after setModelList, so restoring the saved state never writes back into
                // saveTokenMap; only user toggles do.
                mViewModel?.saveTokenMap?.put(methodKey, isChecked)
            }
        }

        // 卡删除说明弹窗
        binding.mModelDeletedDialog.setOnClickListener {
            val dialogBean =
                methodsBean?.modelList?.find { modelBean -> modelBean.type == MODEL_TYPE_DELETED }?.dialog
            mActivity?.showDialogBean(dialogBean)
        }

        // 删除卡
        binding.mModelDeletedBtn.setOnClickListener {
            // Unlike the row's own delete dialog, this reads the deleted model's confirmDialog.
            // Nothing happens when it is absent, and confirming passes the bean's token to the
            // host.
            val dialogBean =
                methodsBean?.modelList?.find { modelBean -> modelBean.type == MODEL_TYPE_DELETED }?.delete?.confirmDialog
            dialogBean?.let {
                mActivity?.showDialogBean(
                    dialogBean,
                ) { _, _ ->
                    mCallBack?.onPaymentMethodDeleteClick(methodsBean.token)
                }
            }
        }

        // 删除旧卡
        binding.mDeleteOldTv.setOnClickListener {
            // Confirming the delete-old dialog sends the same token-based delete request as the
            // deleted model's button.
            val dialogBean = getModelByType(methodsBean, MODEL_TYPE_DELETED_OLD)?.dialog
            mActivity?.showDialogBean(
                dialogBean,
            ) { _, _ ->
                mCallBack?.onPaymentMethodDeleteClick(methodsBean?.token)
            }
        }

    }

    /**
     * item 点击事件
     */
    private fun itemClick(
        methodsBean: CheckoutResultBean.MethodsBean?,
        node: Node<*>,
        binding: ModelPayMethodBinding,
        position: Int,
    ): Boolean {
        // Checks run in a fixed order: credit card, then Toss, then tips, then a root with a
        // selected child, then selection, and otherwise expand or collapse. Only the selection
        // branch returns false, after asking the host to change the payment type. bindEvent
        // ignores the result.
        if ((methodsBean?.method_key).isCreditCard()) {
            // Passes true when the credit-card bean has no sub-options, so the host can tell an
            // empty card list apart.
            mCallBack?.onManageCreditCardsClick(
                isAllCreditCardsEmpty(
                    methodsBean
                )
            )
            return true
        }

        if (hasTossChild(methodsBean?.method_key)) {
            mCallBack?.onTossLocalClick()
            return true
        }

        // tipsItem 不处理
        if ((methodsBean?.action).isTipsExpanded()) {
            return true
        }

        // 根支付方式下已有选中的子支付方式时不处理
        if (node.isRoot) {
            // A root row whose sub_options contain a child that CashierBiz.findChildExistCheck
            // matches with the current key ignores the tap, so it neither collapses nor reselects.
            if (CashierBiz.findChildExistCheck(
                    methodsBean?.sub_options,
                    selectedPaymentMethodKey
                ) != null
            ) {
                return true
            }
        }

        // 选中逻辑
        if (binding.mPaySelectedRb.isShown || isNaverpay(methodsBean, node)) {
            // Tapping the row that is already selected does nothing, so the host never sees a
            // change to the same key.
            if (TextUtils.equals(selectedPaymentMethodKey, methodsBean?.method_key)) {
                return true
            }

            // The position is recorded before the callback, so a later checkInput looks at this
            // row's view.
            mLayoutPosition = position
            // For a root Naverpay row, the NAVERPAY_PONINT sub-option is submitted instead of the
            // root bean, while mLayoutPosition still points at the root row.
            val targetMethodBean = if (isNaverpay(methodsBean, node)) {
                // 如果是新的 naverpay 主项，则将其选中的子 naverpay point 提交
                getSubNaverpay(methodsBean)
            } else {
                methodsBean
            }

            // 切换支付方式
            targetMethodBean?.let { mCallBack?.changePaymentType(it, node) }

            return false
        }

        // 展开或收起子支付方式列表
        setAllChildExpand(node.children)

        // Every descendant is marked expanded before this node's position is toggled through the
        // base class.
        expandOrCollapse(position);

        addParentPaymentMethodCustom(node, methodsBean?.method_key)
        return true
    }

    /**
     * True for the new-Toss key itself or for any key listed among the cached Toss sub-options.
     */
    private fun hasTossChild(methodKey: String?): Boolean = methodKey.isNewToss() || hasTossChildCache(methodKey)

    private fun hasTossChildCache(methodKey: String?): Boolean =
        mViewModel?.tossCache?.subOptions?.any { it.method_key == methodKey } ?: false


    private fun getSubNaverpay(bean: CheckoutResultBean.MethodsBean?): CheckoutResultBean.MethodsBean? {
        // First sub-option whose key equals NAVERPAY_PONINT's type; null when there is none or the
        // bean is null.
        return bean?.sub_options?.firstOrNull {
            TextUtils.equals(
                it.method_key,
                MethodKey.NAVERPAY_PONINT.type
            )
        }
    }

    /**
     * 判断是否为 新 Naverpay 支付方式 逻辑
     */
    private fun isNaverpay(
        methodsBean: CheckoutResultBean.MethodsBean?,
        node: Node<*>
    ): Boolean {
        val isSameMethodKey =
            TextUtils.equals(MethodKey.NAVERPAY.type, methodsBean?.method_key)
        // All three conditions must hold: a root node, the NAVERPAY key, and a NAVERPAY_PONINT
        // child present.
        return node.isRoot &&
                isSameMethodKey &&
                getSubNaverpay(methodsBean) != null
    }

    private fun setAllChildExpand(childs: List<Node<*>>?) {
        // Recurses depth first over the whole subtree; a null list is a no-op and an empty child
        // list stops the recursion.
        if (childs != null) {
            for (child in childs) {
                child.isExpand = true
                if (child.children.isNotEmpty()) {
                    setAllChildExpand(child.children)
                }
            }
        }
    }

    /**
     * 设置所有子 View 默认样式
     */
    private fun setAllViewDefaultHide(binding: ModelPayMethodBinding) {
        // Rows are recycled, so every optional view is hidden here first and each setter turns on
        // only what applies to the current bean; the left icon and the name are set explicitly
        // elsewhere.
        binding.mPayMethodRightIcon.isVisible = false
        binding.mRightIcon.isVisible = false
        binding.mTextRightStrokeView.isVisible = false
        binding.mTextBelowStrokeView.isVisible = false
        binding.mPaySelectedRb.isVisible = false
        binding.mBannerIv.isVisible = false
        binding.mTextBelowTv.isVisible = false
        binding.mTextBelowIcon.isVisible = false
        binding.mTextBubbleLayout.isVisible = false
        binding.mTextBubbleIcon.isVisible = false
        binding.mModelSavedLayout.isVisible = false
        binding.mModelDeletedLayout.isVisible = false
        binding.mDeleteOldTv.isVisible = false

        // InputModel 默认隐藏
        binding.mInputCardNumberLayout.isVisible = false
        binding.mInputCardCvvLayout.isVisible = false
        binding.mInputFocusable.isVisible = false
    }

    /**
     * set>>设置PayMethod名称
     */
    private fun setPayMethodName(binding: ModelPayMethodBinding, methodsBean: CheckoutResultBean.MethodsBean) {
        // The content description carries the raw method_key rather than the display name.
        binding.mPayMethodName.contentDescription = methodsBean.method_key
        var methodName: String? = methodsBean.name
        // The name is masked to "****" plus the last four digits for new credit cards. This
        // happens whenever the name is non-empty; a null or empty name is left unmasked.
        if (isNewCreditCard(methodsBean.method_key) &&
            (!methodName.isNullOrEmpty() || (methodName?.length ?: 0) > 4)
        ) {
            methodName = "****" + cardNumberLast4(methodsBean.name)
        } else if (methodsBean.method_key.isNewToss()) {
            // New-Toss rows show a fixed string resource instead of the bean name; it is null when
            // mActivity is null.
            methodName = mActivity?.getString(R.string._92274)
        }
        binding.mPayMethodName.text = methodName

        setMultiLines(binding.mPayMethodName, methodsBean.multiLines == true)
    }

    /**
     * 设置支付方式右侧指示类型
     */
    private fun setRightIcon(
        binding: ModelPayMethodBinding,
        methodsBean: CheckoutResultBean.MethodsBean,
        node: Node<*>,
    ) {
        // Credit-card and Toss rows get the expand drawable turned 270 degrees and return early,
        // so they skip drop-down handling.
        if (methodsBean.method_key.isCreditCard() || hasTossChild(methodsBean.method_key)) {
            binding.mRightIcon.isVisible = true
            // credit card 和 Toss 展示右侧箭头
            binding.mRightIcon.setImageResource(R.drawable.icon_expandmore)
            binding.mRightIcon.rotation = 270F
            return
        }
        // Only "drop_down" rows that are neither Toss root nor UnionPay IPP go on; every other row
        // keeps the icon hidden from setAllViewDefaultHide.
        if ((methodsBean.action != "drop_down"
                    || methodsBean.method_key.isTossRoot()
                    || methodsBean.method_key.isUnionPayIpp())
        ) {
            //非列表、但是继续展示的支付方式，不展示右侧
            return
        }
        binding.mRightIcon.isVisible = true
        //根支付，存在已选的子支付方式，展示该子支付方式图标
        if (node.isRoot) {
            val findChild =
                CashierBiz.findChildExistCheck(methodsBean.sub_options, selectedPaymentMethodKey)
            // When a child is selected under a root, its first icon replaces the arrow without
            // rotation. An empty icon list returns at once, leaving the icon visible with its
            // current image.
            if (findChild != null) {
                findChild.icons?.let {
                    if (it.isEmpty()) {
                        return
                    }
                    displayImage(it[0], binding.mRightIcon)
                }
                // 该支付方式不进行旋转，固定向右
                binding.mRightIcon.rotation = 0F
                if (!findChild.icons.isNullOrEmpty()) {
                    findChild.icons?.first()?.let { displayImage(it, binding.mRightIcon) }
                    // 该支付方式不进行旋转，固定向右
                    binding.mRightIcon.rotation = 0F
                }
                return
            } else { //展示旋转箭头，表示可以展开列表
                val drawableId = R.drawable.icon_expandmore
                // No child is selected: the arrow shows 0 degrees when collapsed and 180 degrees
                // when expanded.
                binding.mRightIcon.rotation = if (node.isExpand) 180F else 0F
                binding.mRightIcon.setImageResource(drawableId)
            }
        }
    }


    /**
     * 根据 type 获取不同类型的 model
     */
    private fun getModelByType(
        methodsBean: CheckoutResultBean.MethodsBean?,
        type: String
    ): CheckoutResultBean.MethodModelItemBean? {
        // First model of the given type; null when the bean or its modelList is null or nothing
        // matches.
        return methodsBean?.modelList?.firstOrNull { it.type == type }
    }

    /**
     * set>>设置富文本
     */
    private fun setTextBelowModel(
        binding: ModelPayMethodBinding,
        methodsBean: CheckoutResultBean.MethodsBean,
    ) {
        val modelBean = methodsBean.modelList?.find { modelBean -> modelBean.type == MODEL_TYPE_TEXT_BELOW }
        // True only when the cached default-selected key is itself one of the cached Toss
        // sub-options.
        val isTossChildCache = hasTossChildCache(mViewModel?.tossCache?.defaultSelected?.methodKey)
        // Priority: a Toss row with a valid cached default gets the installment text; a text_below
        // model with items gets the placeholder-filled, colored text; otherwise the model's plain
        // content, or null.
        val textBelow = if (hasTossChild(methodsBean.method_key) && isTossChildCache) {
            SpanBuilder(getTossText(this))
        } else if (modelBean != null && !modelBean.items.isNullOrEmpty()) {
            getStyledText(modelBean)
        } else {
            SpanBuilder(modelBean?.content)
        }

        // 优化空白占位
        val spannableString = textBelow.builder()!!.takeIf { it.isNotEmpty() }

        // An empty built text is turned into null by takeIf, so the view shows nothing, yet it is
        // still made visible.
        binding.mTextBelowTv.text = spannableString
        binding.mTextBelowTv.isVisible = true
        setMultiLines(binding.mTextBelowTv, modelBean?.multiLines == true)

        if (modelBean?.dialog != null) {
            binding.mTextBelowIcon.isVisible = true
        }

        // The below-text block is left-aligned to the left icon when the name is empty, otherwise
        // to the name layout.
        val set = ConstraintSet().apply {
            clone(binding.root)
            connect(
                R.id.text_below_layout, ConstraintSet.LEFT,
                if (methodsBean.name.isNullOrEmpty()) R.id.mMethodLeftIcon else R.id.pay_method_layout,
                ConstraintSet.LEFT,
            )
        }
        set.applyTo(binding.root)
    }

    /**
     * Each item's textPositionName is replaced in content by its text through
     * StringUtils.getStringByPlaceHolder. Every non-empty item text whose style is in styleToColor
     * is then colored; for example, with two items where only one style is mapped, only that
     * item's text gets a ForegroundColorStyle.
     */
    private fun getStyledText(modelBean: CheckoutResultBean.MethodModelItemBean?): SpanBuilder {
        val content = modelBean?.content
        val placeholder: Array<String?>? = modelBean?.items?.map { it.textPositionName }?.toTypedArray()
        val text: Array<String?>? = modelBean?.items?.map { it.text }?.toTypedArray()
        val span = StringUtils.getStringByPlaceHolder(
            content,
            placeholder,
            text
        )
        return SpanBuilder(span).apply {
            val items = modelBean?.items
            if (items != null) {
                for (item in items) {
                    if (!item.text.isNullOrEmpty()) {
                        val color = styleToColor[item.style]
                        if (color != null) {
                            addStyle(
                                SpanBuilder.ForegroundColorStyle(
                                    color,
                                    item.text
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getTossText(adapter: PaymentMethodAdapter): String? {
        adapter.mViewModel?.tossCache?.defaultSelected?.run {
            // For installment plans, the "months" placeholder in the template gets
            // installmentPlan; other plans use a fixed string. It returns null when there is no
            // cached default selection.
            return if (payPlan.isTossInstallments()) {
                StringUtils.getStringByPlaceHolder(
                    adapter.mActivity,
                    R.string._89776,
                    arrayOf("months"),
                    arrayOf(installmentPlan),
                )
            } else {
                adapter.mActivity?.getString(com.dravoro.cashier_implementation.R.string._89777)
            }
        }
        return null
    }

    /**
     * set>>设置input
     */
    private fun setInputModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
        cardType: String?
        )
    {
        // Only card_number and card_cvv inputs are rendered; any other validateType hides the
        // focus holder, and a null input does nothing.
        val inputBean = modelBean.input
        if (inputBean != null) {
            when (inputBean.validateType) {
                VALIDATE_TYPE_CARD_NUMBER -> {
                    binding.mInputCardNumberLayout.isVisible = true
                    binding.mInputFocusable.isVisible = true

                    // 仅在缓存的卡号不为空时回填
                    if (mViewModel?.cardNumber?.value?.isNullOrBlank() == false) {
                        binding.mInputCardNumber.setText(mViewModel?.cardNumber?.value)
                    }

                    var hint = inputBean.hint
                    // When the server gives no hint, a resource string is used for both the hint
                    // and the floating label.
                    if (hint == null) {
                        hint = mActivity?.run { getString(R.string.bt_form_hint_card_number) }
                    }
                    binding.mInputCardNumber.hint = hint
                    binding.mInputCardNumber.floatingLabelText = hint

                    // 检测 银联卡卡号是否 合法
                    if (isCheckValid) {
                        // Validated as UnionPay. On failure the flag is cleared, the field shows
                        // the error and the error code is tracked. On success the flag stays set,
                        // so later binds keep validating until one fails.
                        val validateCardNumber = validateCreditCardsNumber(
                            mContext,
                            binding.mInputCardNumber.text.toString(),
                            "UnionPay"
                        )
                        if (!validateCardNumber.success) {
                            isCheckValid = false
                            binding.mInputCardNumber.error =
                                validateCardNumber.error.message
                            trackCardNumError(
                                "Cashier.CardNumError",
                                validateCardNumber.error.code
                            )
                        }
                    }
                }
                VALIDATE_TYPE_CARD_CVV -> {
                    binding.mInputCardCvvLayout.isVisible = true
                    binding.mInputFocusable.isVisible = true

                    var hint = inputBean.hint
                    if (hint == null) {
                        hint = mActivity?.run { getString(R.string.bt_form_hint_cvv) }
                    }
                    binding.mInputCardCvv.hint = hint
                    binding.mInputCardCvv.floatingLabelText = hint

                    // The CVV is always refilled from the cache, including a null or empty value,
                    // unlike the card number.
                    binding.mInputCardCvv.setText(mViewModel?.cardCvv?.value)
                    // The bean's card_type is passed to the CVV field as a CardType only when it
                    // is non-blank.
                    if (!cardType.isNullOrBlank()) {
                        binding.mInputCardCvv.setCardType(CardType(null, cardType))
                    }


                    // 检测 银联 cvc是否合法
                    if (isCheckCvvValid && !binding.mInputCardCvv.isValid()) {
                        isCheckCvvValid = false
                        binding.mInputCardCvv.validateCvv()

                    }
                }
                else -> {
                    binding.mInputFocusable.isVisible = false
                }
            }

        }
    }

    /**
     * set>>设置paymethodLeftIcon
     */
    private fun setPayMethodLeftIcon(
        binding: ModelPayMethodBinding,
        methodsBean: CheckoutResultBean.MethodsBean
    ) = methodsBean.icon?.firstOrNull()?.let {
        // Only the first icon is used, and its own dimension ratio is applied through a
        // ConstraintSet. A bean with a null or empty icon list hides the view instead.
        displayImage(it.url, binding.mMethodLeftIcon)
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setDimensionRatio(binding.mMethodLeftIcon.id, it.getIconDimensionRatio())
        set.applyTo(binding.root)
        binding.mMethodLeftIcon.isVisible = true
    } ?: run {
        binding.mMethodLeftIcon.isVisible = false
    }


    /**
     * set>>设置pay_radioBtn
     */
    private fun setRightRadioButton(binding: ModelPayMethodBinding, methodsBean: CheckoutResultBean.MethodsBean) {
        // Toss-root and UnionPay IPP rows are checked when the selected key equals their own key
        // or is any Toss-family key. "select" rows are checked only on an exact match, and other
        // rows keep the radio hidden.
        val isPayForCheck = methodsBean.method_key.isTossRoot() || methodsBean.method_key.isUnionPayIpp()
        if (isPayForCheck) {
            binding.mPaySelectedRb.isVisible = true
            binding.mPaySelectedRb.isChecked =
                hasTossChild(selectedPaymentMethodKey) || TextUtils.equals(selectedPaymentMethodKey, methodsBean.method_key)
        } else if (methodsBean.action == "select") {
            binding.mPaySelectedRb.isVisible = true
            binding.mPaySelectedRb.isChecked = TextUtils.equals(selectedPaymentMethodKey, methodsBean.method_key)
        }
    }

    /**
     * set>>设置 saved 类型方法
     *
     * @param methodKey 支付方式的 methodKey
     */
    private fun setSavedModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean?,
        methodKey: String?,
    ) {
        // The layout is shown even when modelBean is null, in which case the title and content
        // become null.
        binding.mModelSavedLayout.isVisible = true
        binding.mModelSavedTitle.text = modelBean?.title
        binding.mModelSavedContent.text = modelBean?.content

        // The listener is detached before isChecked is set, so the restore does not write back.
        // The box is checked only when the map holds true for this method key.
        binding.mModelSavedCheckBox.setOnCheckedChangeListener(null)
        binding.mModelSavedCheckBox.isChecked = mViewModel?.getSaveTokenMap(methodKey) == true
    }

    /**
     * set>>设置 设置右侧的彩色文字
     */
    private fun setTextRightStrokeModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
    ) {
        // With more than two items the strokes go to the below view, otherwise to the right view;
        // setStrokeItems returns the visibility to apply.
        if (FlexboxTextStrokeView.isMoreTwoItems(modelBean)) {
            binding.mTextBelowStrokeView.visibility = binding.mTextBelowStrokeView.setStrokeItems(modelBean)
        } else {
            binding.mTextRightStrokeView.visibility = binding.mTextRightStrokeView.setStrokeItems(modelBean)
        }
    }

    /**
     * 设置删除旧卡的文字
     */
    private fun setDeleteOldModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
    ) {

        // Shown only for non-empty content; otherwise the view stays hidden from the reset.
        modelBean.content?.takeIf { it.isNotEmpty() }?.also {
            binding.mDeleteOldTv.text = modelBean.content
            binding.mDeleteOldTv.isVisible = true
        }

    }

    /**
     * 处理 多级列表 对于不同层级 样式的调整
     */
    private fun setLevelStyle(
        binding: ModelPayMethodBinding,
        level: Int,
        position: Int,
        icon: MutableList<CheckoutResultBean.IconModel>?,
    ) {
        // Level 0 rows get 16dp top padding and a white background; deeper levels get 10dp and the
        // other color. Left padding grows 16dp per level, so level 2 is indented 32dp.
        val isChild = level == 0
        // 对于不同层级的问题，设置 根视图 paddingTop 为 16 ； 子视图 paddingTop 为 10
        val paddingTop =
            if (isChild) {
                16.getDp()
            } else {
                10.getDp()
            }
        binding.mPaddingTopView.setPadding(
            binding.mPaddingTopView.paddingLeft,
            paddingTop,
            binding.mPaddingTopView.paddingRight,
            binding.mPaddingTopView.paddingBottom
        )

        // 左侧间隔
        binding.mPaddingLeftView.setPadding(
            16.getDp() * level,
            binding.mPaddingLeftView.paddingTop,
            binding.mPaddingLeftView.paddingRight,
            binding.mPaddingLeftView.paddingBottom
        )

        // 颜色背景区分
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                if (isChild) R.color.white else R.color.ticket_detail_passenger_color
            )
        )


        val set = ConstraintSet()
        set.clone(binding.root)

        // 分割线
        set.setMargin(binding.mDivider.id, ConstraintSet.TOP, paddingTop)

        // The divider starts at the root layout for level 0, and for deeper rows at the left icon
        // when icons exist, otherwise at the name layout.
        val targetId = if (isChild) {
            R.id.mPayMethodRootLayout
        } else {
            if (icon?.isNotEmpty() == true) {
                R.id.mMethodLeftIcon
            } else {
                R.id.pay_method_layout
            }
        }
        set.connect(
            binding.mDivider.id, ConstraintSet.LEFT,
            targetId,
            ConstraintSet.LEFT
        )
        set.applyTo(binding.root)
        // Only the last adapter position hides its divider, and INVISIBLE keeps the space so row
        // heights stay equal.
        binding.mDivider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    private fun setModelList(
        binding: ModelPayMethodBinding,
        bean: CheckoutResultBean.MethodsBean,
    ) {
        // Models are applied in list order and unknown types are skipped. A text_below entry makes
        // setTextBelowModel look up the first text_below model itself.
        bean.modelList?.forEach {
            when (it.type) {
                MODEL_TYPE_TEXT_BELOW -> {
                    // 下方展示的文字
                    setTextBelowModel(binding, bean)
                }

                MODEL_TYPE_BANNER -> {
                    setBannerModel(binding, it)
                }

                MODEL_TYPE_TEXT_BUBBLE -> {
                    setTextBubbleModel(binding, it)
                }

                MODEL_TYPE_INPUT -> {
                    setInputModel(
                        binding,
                        it,
                        bean.card_type
                    )
                }

                MODEL_TYPE_SAVED -> {
                    setSavedModel(binding, it, bean.method_key)
                }

                MODEL_TYPE_TEXT_RIGHT_STROKE -> {
                    setTextRightStrokeModel(
                        binding,
                        it
                    )
                }

                MODEL_TYPE_WARNING -> {
                    binding.mPayMethodRightIcon.isVisible = true
                }

                MODEL_TYPE_DELETED -> {
                    setDeletedModel(binding, it)
                }

                MODEL_TYPE_DELETED_OLD -> {
                    setDeleteOldModel(
                        binding,
                        it
                    )
                }
            }
        }
    }

    private fun setTextBubbleModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
    ) {

        // The bubble shows only for non-empty content, and its info icon only when a dialog is
        // attached.
        if (!modelBean.content.isNullOrEmpty()) {
            binding.mTextBubbleLayout.isVisible = true
            binding.mTextBubbleTv.isVisible = true
            binding.mTextBubbleTv.text = modelBean.content

            if (modelBean.dialog != null) {
                binding.mTextBubbleIcon.isVisible = true
            }
        }
    }

    /**
     * 设置 banner 图片
     */
    private fun setBannerModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
    ) {
        // The banner shows only with a non-empty imageUrl. It is enabled only for type "link", and
        // a disabled view does not deliver clicks, so only link banners reach the click listener.
        modelBean.banner?.imageUrl?.takeIf {
            it.isNotEmpty()
        }?.also {
            binding.mBannerIv?.also {
                it.isVisible = true
                it.isEnabled = modelBean.banner!!.type == "link"
                displayImage(modelBean.banner!!.imageUrl, it)
            }
        }
    }

    /**
     * 设置 删除关联支付方式内容
     */
    private fun setDeletedModel(
        binding: ModelPayMethodBinding,
        modelBean: CheckoutResultBean.MethodModelItemBean,
    ) {
        // The icon view is loaded even for an empty icon and then hidden, and the info button
        // shows only when a dialog exists.
        displayImage(modelBean.icon, binding.mModelDeletedIcon)
        binding.mModelDeletedLayout.isVisible = true
        binding.mModelDeletedTitle.text = modelBean.title
        binding.mModelDeletedBtn.text = modelBean.content
        binding.mModelDeletedIcon.isVisible = !modelBean.icon.isNullOrEmpty()
        binding.mModelDeletedDialog.isVisible = modelBean.dialog != null

    }

    private fun setDisableStatus(binding: ModelPayMethodBinding, methodsBean: CheckoutResultBean.MethodsBean) {
        // A null disable counts as enabled. Disabled rows show the click-absorbing mask, 3dp radio
        // padding and the disabled drawable; enabled rows take the default button drawable of a
        // new RadioButton.
        val disabled = methodsBean.disable ?: false
        binding.mDisableView.isVisible = disabled

        // 禁用时增加 padding
        val padding = if (disabled) 3.getDp() else 0
        binding.mPaySelectedRb.setPadding(padding, padding, padding, padding)
        //按钮图标
        val buttonDrawable = if (disabled) {
            ContextCompat.getDrawable(mContext, R.drawable.shape_radio_unenable_bg)
        } else {
            val radioButton = RadioButton(mActivity)
            CompoundButtonCompat.getButtonDrawable(radioButton)
        }
        binding.mPaySelectedRb.setButtonDrawable(buttonDrawable)
    }

    /**
     * 在初始化 列表时 设置选中的支付方式
     */
    private fun setDefaultMethodKey(
        binding: ModelPayMethodBinding,
        methodsBean: CheckoutResultBean.MethodsBean,
        node: Node<*>,
        position: Int,
    ) {
        // Runs for every bound row, so the outcome of the latest bind wins. For example, with the
        // selected key "a", binding row "a" with action "select" records it; binding a new-Toss
        // row afterwards clears it again. An empty or credit-card key clears the selection on
        // every bind.
        val isCurrentPaymentSelected: Boolean =
            TextUtils.equals(selectedPaymentMethodKey, methodsBean.method_key)
        // 如果目前选中支付方式为信用卡，则将已选中的支付方式置空
        val isNewCancel: Boolean =
            !TextUtils.isEmpty(selectedPaymentMethodKey) && selectedPaymentMethodKey.isCreditCard()
        //选中为空
        val isSelectedEmpty: Boolean = TextUtils.isEmpty(selectedPaymentMethodKey)
        if (isSelectedEmpty || isNewCancel || methodsBean.method_key.isNewToss()) {
            //设置为空
            selectedPaymentMethod = null
            selectedPaymentNode = null
            mLayoutPosition = -1
            LogUtil.d("log_cashier", "选中为空：" + methodsBean.method_key)
        } else if (isCurrentPaymentSelected &&
            "select" == methodsBean.action //当前为选中态
        ) {
            selectedPaymentMethod = methodsBean
            selectedPaymentNode = node
            mLayoutPosition = position
            LogUtil.d("log_cashier", "选中的支付方式：" + methodsBean.method_key)
        } else {
            if (hasTossChildCache(methodsBean.method_key)) {
                // The recorded bean is the cached Toss sub-option matching the cached default key,
                // not the row's own bean; it is null when none matches.
                selectedPaymentMethod =
                    mViewModel?.tossCache?.subOptions?.find { it.method_key == mViewModel?.tossCache?.defaultSelected?.methodKey }
                selectedPaymentNode = node
                mLayoutPosition = position
                LogUtil.d("log_cashier", "选中 Toss 子级：" + methodsBean.method_key)
            }
        }
    }


    private fun displayImage(uri:String?, imageAware: ImageView) {
        // Image loading is handed to ImageLoaderWrapper; a null uri is passed through unchanged.
        ImageLoaderWrapper.displayImageDirectly(uri, imageAware)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty row is skipped entirely, while item rows record their binding before
        // delegating to the base class.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            currentBinding = (holder as PaymentMethodViewHolder).binding
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(
        node: Node<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return
        }
        // Rows whose node bean is null or not a MethodsBean are left untouched and keep their
        // previous content.
        val baseNode = node.bean ?: return
        if (baseNode is CheckoutResultBean.MethodsBean) {
            (holder as? PaymentMethodViewHolder)?.run {
                binding.run {
                    // The order matters: the reset runs before any setter shows a view, and the
                    // selection is recomputed last, after the radio and right icon have already
                    // used the selection key.
                    setLevelStyle(this, node.level, position, baseNode.icon?.toMutableList())
                    setAllViewDefaultHide(this)

                    // 设置禁用状态
                    setDisableStatus(this, baseNode)

                    // 设置 paymentLeftIcon 及 paymentName
                    setPayMethodLeftIcon(this, baseNode)
                    setPayMethodName(this, baseNode)

                    // 设置尾部箭头
                    setRightIcon(this, baseNode, node)
                    // 设置 radio button 是否展示 及 选中
                    setRightRadioButton(this, baseNode)

                    setModelList(this, baseNode)

                    // Listeners are reattached on every bind, so they capture this row's bean and
                    // position. The shared TextWatchers are removed and added again, so one of each stays attached.
                    bindEvent(this, baseNode, node, position)

                    // 设置默认选中的支付方式
                    setDefaultMethodKey(this, baseNode, node, position)

                    addTrackModule(this, position, baseNode.method_key)

                }

            }
        }
    }

    /**
     * 判断信用卡的子支付方式列表是否为空
     */
    private fun isAllCreditCardsEmpty(bean: CheckoutResultBean.MethodsBean?): Boolean {
        // True when sub_options is null or empty; false only when at least one card exists.
        if (bean?.sub_options != null) {
            if (bean.sub_options?.isEmpty() == true) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    inner class PaymentMethodViewHolder(val binding: ModelPayMethodBinding) :
        RecyclerView.ViewHolder(binding.root)


    private fun setMultiLines(textView: TextView, multiLines: Boolean) {
        /**
         * Multi-line text is unlimited with marquee ellipsizing; otherwise a single line ends in
         * an ellipsis.
         */
        if (multiLines) {
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }


    private fun checkInputCardNumber(layoutManager: RecyclerView.LayoutManager): Boolean {
        // When mLayoutPosition is -1 or the row is off screen, no view is found and the check
        // reports valid (false).
        val viewByPosition = layoutManager.findViewByPosition(mLayoutPosition)
        viewByPosition?.also {
            val binding = ModelPayMethodBinding.bind(it)
            val validateCardNumber = validateCreditCardsNumber(
                mContext,
                binding.mInputCardNumber.text.toString(),
                "UnionPay"
            )
            if (!validateCardNumber.success) {
                // 检测到优惠券卡号输入不合法
                isCheckValid = true
                binding.mInputFocusable?.requestFocus()
                binding.mInputCardNumber.requestFocus()
                // A full rebind is what lets setInputModel see isCheckValid and show the error on
                // the field.
                notifyDataSetChanged()

                // The log message is chosen from the validator's error code, and unknown codes get
                // a generic message.
                info(
                    LogPaymentMessageBean(
                        file_name = TAG,
                        message = when(validateCardNumber.error.code) {
                            "PREFIX" -> "输入的 unionpay 不满足优惠券规则"
                            "INVALID" -> "输入的 unionpay 卡号无效"
                            "TYPES" -> "输入的 unionpay 不满足卡类型"
                            "REQUIRED" -> "unionpay 输入卡号为空"
                            else -> "未知错误"
                        }
                    )
                )

                return true
            }

        }
        return false
    }

    private fun checkInputCardCvv(layoutManager: RecyclerView.LayoutManager): Boolean {
        val viewByPosition = layoutManager.findViewByPosition(mLayoutPosition)
        viewByPosition?.also {
            val binding = ModelPayMethodBinding.bind(it)
            // The CVV is checked only when the field is actually shown on screen; a hidden field
            // counts as valid.
            if (binding.mInputCardCvv.isShown
                && !binding.mInputCardCvv.isValid()
            ) {
                isCheckCvvValid = true
                binding.mInputFocusable?.requestFocus()
                binding.mInputCardCvv.requestFocus()
                notifyDataSetChanged()

                info(LogPaymentMessageBean(
                    file_name = TAG,
                    message = "输入的 cardCvv 不满足规则"
                ))
                return true
            }

        }
        return false
    }


    /**
     * The check is dispatched by the bean's input model type. True means the input failed and
     * focus was moved; a bean without an input model returns false.
     */
    fun checkInput(methodsBean: CheckoutResultBean.MethodsBean?, layoutManager: RecyclerView.LayoutManager): Boolean {
        return when(getModelByType(methodsBean, MODEL_TYPE_INPUT)?.input?.validateType) {
            VALIDATE_TYPE_CARD_NUMBER -> {
                checkInputCardNumber(layoutManager)
            }
            VALIDATE_TYPE_CARD_CVV -> {
                checkInputCardCvv(layoutManager)
            }
            else -> false
        }
    }

    fun getRootNode(node: Node<*>?, currentTimeMillis: Long): Node<*>? {
        // Walks up parents recursively; a null node returns null. currentTimeMillis is the
        // caller's start time: once more than 5000 ms have passed, the current node's parent is
        // returned instead of climbing further.
        if (node?.parent == null) {
            return node
        } else {
            if (System.currentTimeMillis() - currentTimeMillis > 5000) {
                return node.parent
            }
            return getRootNode(node.parent, currentTimeMillis)
        }
    }

    private fun addTrackModule(
        binding: ModelPayMethodBinding,
        position: Int,
        methodKey: String?,
    ) = with(binding) {
        // Tracking is registered again on every bind, with the row's position out of the current
        // itemCount.
        KTracker.trackModule(root, "PaymentMethod_LIST").setObjectId(KTracker.ObjectType.PAYMENT_CHANNEL, methodKey).setPosition(position, itemCount)
            .trackExposure().trackClick()
        KTracker.trackModule(mBannerIv, "PaymentBanner").run {
            trackExposure().trackClick()
        }
        // A null method key is sent as an empty string.
        KTracker.trackModule(mPayMethodRightIcon, "PaymentMethodTips").trackExposure().trackClick().addExtraData("PaymentMethod", methodKey ?: "")

        ExposureEventRegistry.on(mActivity).eventData {
            OrderData.Builder().paymentMethod(normalizePaymentMethod(methodKey)).build()
        }.track(root, "PaymentMethod_LIST")
    }

    private fun normalizePaymentMethod(paymentMethod: String?): String? {
        // A null or empty key is returned unchanged. A Toss-family key maps to UNIONPAY_IPP's type
        // only when supportFullPayment is exactly false, and any key containing "creditcard"
        // becomes "creditcard"; for example, "visa_creditcard" gives "creditcard".
        return if (paymentMethod.isNullOrEmpty()) {
            paymentMethod
        } else {
            if (mViewModel?.tossCache?.supportFullPayment == false && hasTossChild(paymentMethod)) {
                MethodKey.UNIONPAY_IPP.type
            } else if (paymentMethod.contains("creditcard")) {
                "creditcard"
            } else {
                paymentMethod
            }
        }
    }

    /**
     * The model type strings are compared with MethodModelItemBean.type, the validate types with
     * input.validateType, and the view types drive getItemViewType.
     */
    companion object {
        const val MODEL_TYPE_BANNER = "banner"
        const val MODEL_TYPE_DELETED = "deleted"
        const val MODEL_TYPE_DELETED_OLD = "delete_old"
        const val MODEL_TYPE_INPUT = "input"
        const val MODEL_TYPE_SAVED = "saved"
        const val MODEL_TYPE_TEXT_BELOW = "text_below"
        const val MODEL_TYPE_TEXT_BUBBLE = "text_bubble"
        const val MODEL_TYPE_TEXT_RIGHT_STROKE = "text_right_stroke"
        const val MODEL_TYPE_WARNING = "warning"
        const val TAG = "PaymentMethodAdapter"
        const val VALIDATE_TYPE_CARD_CVV = "card_cvv"
        const val VALIDATE_TYPE_CARD_NUMBER = "card_number"
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
