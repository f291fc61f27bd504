/*
 * Shows a feedback form in a fixed-size bottom sheet with issue type chips, a description of up to
 * 500 characters and up to five images, and enables submit only when all three are filled. Images
 * come from an intent extra at creation and from the gallery picker result with request code 1.
 * They are kept in selectedImages, which the Epoxy image grid reads on every model build. On
 * submit, each image is compressed and uploaded on the IO dispatcher, and the issue is reported
 * with the returned URLs only if every upload gives one. Success opens the success screen and
 * finishes; failure shows a toast. Window insets pad the root and scroll the description above the
 * keyboard.
 */
package com.ralvonex.issue_feedback.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyController
import com.google.android.material.chip.ChipGroup
import com.dravoro.base.business.ui.util.BottomSheetStyleMixin
import com.dravoro.base.business.ui.util.ContentSize
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.ui.color.KUIColors
import com.ralvonex.R
import com.ralvonex.databinding.ActivityIssueFeedbackBinding
import com.ralvonex.issue_feedback.compress
import com.ralvonex.issue_feedback.isExist
import com.ralvonex.issue_feedback.model.Api
import com.ralvonex.issue_feedback.model.Issue
import com.ralvonex.issue_feedback.ui.model.ImageItemAddModel_
import com.ralvonex.issue_feedback.ui.model.ImageItemModel_
import com.ralvonex.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@GalileoPage(spm = "ScreenshotFeedbackForm")
@KTrackerPage(name = "ScreenshotFeedbackForm")
class IssueFeedbackActivity : AbsIssueFeedbackStateAwareActivity() {
    /**
     * Both keys are read once in onCreate: the image Uri becomes the first selected image, and the
     * timestamp is sent as the issue time.
     */
    companion object {
        /**
         * Custom intent extra key for timestamp data.
         */
        const val kIntentExtraTimestampMillis: String = "com.ralvonex.extra.TIMESTAMP_MILLIS"

        /**
         * Custom intent extra key for image Uri data.
         */
        const val kIntentExtraImageUri: String = "com.ralvonex.extra.IMAGE_URI"
    }

    /**
     * The only store of picked images, read by the grid, the submit check and the upload. Its
     * order is both the grid order and the upload index order.
     */
    private val selectedImages = mutableListOf<Uri>()
    /**
     * Sent unchanged as the issue time, so it stays -1 when the extra is missing.
     */
    private var timestampMillis = -1L // -1 means no timestamp was given
    private lateinit var binding: ActivityIssueFeedbackBinding

    override fun getSheetSizeMode(): SheetSizeMode = SheetSizeMode.FIXED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added before the layout is inflated so that the first model build already shows it.
        intent.getParcelableExtra<Uri?>(kIntentExtraImageUri)?.let { imageUri ->
            selectedImages.add(imageUri)
        }
        // The current value is passed as the default, so a missing extra keeps -1.
        timestampMillis = intent.getLongExtra(kIntentExtraTimestampMillis, timestampMillis)
        binding = ActivityIssueFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUI()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, also when returning from the gallery picker, so any stored Uri
        // whose file no longer exists is dropped before the grid is shown.
        removeMissingImages()
    }

    private fun setupUI() {
        BottomSheetStyleMixin.bindBottomSheetStyle(
            activity = this,
            contentSize = ContentSize.Fixed()
        )

        // Apply system window insets to ensure content visibility
        val root: View = binding.root
        handleEdgeToEdge(root)

        // Configure Issue Type radiobutton
        binding.issueTypeTitle.appendRequiredMark(this)
        // The listener ignores which chip changed and only re-evaluates the submit state.
        binding.issueType.setOnCheckedChangeListener { group, _ -> onIssueTypeChecked(group, group.checkedChipIds) }
        // The Typeface.create overload that takes a numeric weight exists from API 28 on. Weight
        // 600 is applied to each chip's text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.issueType.children.filterIsInstance<TextView>().forEach { textView ->
                textView.typeface = Typeface.create(textView.typeface, 600, false)
            }
        }

        // Configure Issue description Edit Text
        binding.issueDesTitle.appendRequiredMark(this)
        binding.issueDes.apply {
            overScrollMode = View.OVER_SCROLL_ALWAYS
            scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
            isVerticalScrollBarEnabled = true
            setOnTouchListener { view: View, motionEvent: MotionEvent ->
                handleDescriptionTouch(view, motionEvent)
            }

            // Add input filter for 500 character limit
            filters = arrayOf(InputFilter.LengthFilter(500))

            // Add text watcher to update word count and submit button state
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // The count shows the current length, for example "123 / 500". The LengthFilter
                // rejects input past 500, so typed text cannot push the count higher.
                override fun afterTextChanged(s: Editable?) {
                    val currentLength = s?.length ?: 0
                    binding.issueDesWordCount.text = "$currentLength / 500"
                    updateSubmitEnabled()
                }
            })
        }

        // Configure image list
        binding.imageListTitle.appendRequiredMark(this)
        // Four columns. withModels rebuilds the tiles from selectedImages on each
        // requestModelBuild, so every change to the list must be followed by a rebuild.
        binding.imageList.apply {
            layoutManager =
                GridLayoutManager(
                    this@IssueFeedbackActivity,
                    4,
                )
            withModels {
                buildImageModels()
            }
        }

        // Configure Submit button
        binding.submit.apply {
            // Starts disabled because nothing is chosen yet. Model builds and description edits
            // enable it later through updateSubmitEnabled.
            isEnabled = false
            setOnClickListener { submitIssue(it) }
        }

        binding.title.close.setOnClickListener { closeActivity(it) }
    }

    private fun onIssueTypeChecked(group: ChipGroup, checkedIds: MutableList<Int>) {
        updateSubmitEnabled()
    }

    /**
     * While the field holds text, the parent may not intercept touches, so a drag scrolls the
     * description instead of the outer sheet. The lock is released on finger up. Returning false
     * lets the EditText still handle the event for focus and the cursor. An empty field leaves the
     * parent free to scroll.
     */
    private fun handleDescriptionTouch(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            if (!view.text.isNullOrEmpty()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // The mask strips the pointer index bits, so only the action itself is compared.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    private fun EpoxyController.buildImageModels() {
        // Model builds follow every change to the image list, so the submit state is recomputed
        // here as well.
        updateSubmitEnabled()
        selectedImages.forEachIndexed { position, imageUri ->
            ImageItemModel_()
                .id("image_$position")
                .uri(imageUri)
                .onDelete { view ->
                    val currentPosition = selectedImages.indexOf(imageUri)
                    if (currentPosition >= 0) {
                        removeImage(currentPosition, this, view)
                    }
                }
                .addTo(this)
        }
        // The add tile appears only below five images. For example, 3 images give 3 image tiles
        // plus the add tile, and 5 images give no add tile.
        if (selectedImages.size < 5) {
            ImageItemAddModel_()
                .id("add")
                .onAdd { view ->
                    openImagePicker(view)
                }
                .addTo(this)
        }
    }

    private fun removeImage(position: Int, controller: EpoxyController, view: View) {
        // The position is looked up when the delete is tapped. A rebuild is requested right after
        // so that later delete callbacks get fresh indices.
        selectedImages.removeAt(position)
        controller.requestModelBuild()
    }

    /**
     * The result comes back to onActivityResult with request code 1. The limit is the number of
     * free slots: with 2 images held, up to 3 can be picked. max keeps the limit from going
     * negative.
     */
    private fun openImagePicker(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // images only
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isOpenStyleCheckNumMode(true) // show the selection order number on each picture
            .theme(R.style.SelectPictureStyle)
            .maxSelectNum(max(0, 5 - selectedImages.size))
            .minSelectNum(1)
            .imageSpanCount(3)
            .setTitleBarBackgroundColor(ContextCompat.getColor(this, R.color.white))
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(false) // Whether to preview images
            .isCamera(false)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true) // Whether to compress
            .synOrAsy(true) // synchronous compression
            .withAspectRatio(0, 0) // no fixed aspect ratio
            .isGif(false) // no GIFs
            .openClickSound(false) // no click sound
            .minimumCompressSize(100)
            .forResult(1)
    }

    private fun submitIssue(view: View) {
        lifecycleScope.launch {
            // The dialog is dismissed on both outcomes, because reportIssue returns false instead
            // of failing when an upload or the report does not succeed.
            uiBusinessDelegator.showProgressDialog()
            val success = reportIssue(
                images = selectedImages,
                issueType = binding.issueType.checkedChipId,
                issueDes = binding.issueDes.text.toString(),
                issueTimestamp = timestampMillis,
            )
            uiBusinessDelegator.dismissProgressDialog()
            if (success) {
                startActivity(
                    Intent(
                        this@IssueFeedbackActivity,
                        IssueFeedbackSuccessActivity::class.java,
                    ),
                )
                // finish removes the form, so going back from the success screen does not return
                // to it.
                finish()
            } else {
                ToastUtil.showToastInCenter(
                    this@IssueFeedbackActivity,
                    R.layout.layout_toast_issue_feedback_error,
                )
            }
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Appends " *" and colours only the last character. For example, "Type" becomes "Type *" of
     * length 6, and the span covers index 5 to 6, which is the asterisk.
     */
    private fun TextView.appendRequiredMark(context: Context) {
        val text = "$text *"
        val requiredString = SpannableString(text)
        requiredString.setSpan(
            ForegroundColorSpan(
                KUIColors.getColor(
                    context,
                    R.attr.color_brand_primary,
                ),
            ),
            text.length - 1,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setText(requiredString)
    }

    override fun handleEdgeToEdge(view: View) {
        // The listener runs on every insets dispatch, including when the keyboard opens or closes.
        ViewCompat.setOnApplyWindowInsetsListener(view) { scrollView, insets ->
            insets.applyWindowInsets(scrollView)
        }
    }

    /**
     * Ensures the bottom action button remains visible while keeping the scroll view aligned above the keyboard.
     */
    private fun WindowInsetsCompat.applyWindowInsets(rootView: View): WindowInsetsCompat {
        val systemBars = getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = getInsets(WindowInsetsCompat.Type.ime())
        val displayCutoutInsets = getInsets(WindowInsetsCompat.Type.displayCutout())
        // Uses the larger of the system bar and keyboard heights. For example, a 48 px bar and a
        // 300 px keyboard give 300 px bottom padding. The top padding is always 0.
        val bottomInset = maxOf(systemBars.bottom, imeInsets.bottom)
        rootView.updatePadding(
            left = maxOf(systemBars.left, displayCutoutInsets.left),
            top = 0,
            right = maxOf(systemBars.right, displayCutoutInsets.right),
            bottom = bottomInset,
        )
        // Only while the keyboard is shown: the description takes focus, and scrolling is posted
        // so that it runs after the new padding has been laid out.
        if (imeInsets.bottom > 0) {
            binding.issueDes.requestFocus()
            // Scroll callback still needs to respond to keyboard visibility to keep the current input in view.
            binding.root.post {
                scrollIssueDesAboveIme(
                    insets = imeInsets,
                    rootView = rootView,
                )
            }
        }
        // The insets are returned unchanged, so child views still receive them.
        return this
    }

    /**
     * Scrolls the root by the amount the description's visible bottom lies below the keyboard top.
     * For example, with a root height of 2000 and a keyboard of 800, visibleBottom is 1200; a
     * bottom at 1350 scrolls by 150, and a bottom at 1000 scrolls by 0.
     */
    private fun scrollIssueDesAboveIme(insets: Insets, rootView: View) {
        val bubbleRect = Rect()
        binding.issueDes.getGlobalVisibleRect(bubbleRect)
        val visibleBottom = rootView.height - insets.bottom
        val targetScrollY = max(0, bubbleRect.bottom - visibleBottom)
        binding.root.scrollBy(0, targetScrollY)
    }

    private fun updateSubmitEnabled() {
        binding.submit.apply {
            // All three must hold: a checked chip, a description that is not only whitespace, and
            // at least one image.
            isEnabled = binding.issueType.checkedChipId != View.NO_ID &&
                binding.issueDes.text.isNotBlank() &&
                selectedImages.isNotEmpty()
        }
    }

    private fun removeMissingImages() {
        // The surviving Uris are copied out first and then put back into the same list, which is a
        // val. The rebuild that follows refreshes the grid and the submit state.
        selectedImages.filter { it.isExist(this) }.also {
            selectedImages.clear()
            selectedImages.addAll(it)
        }
        binding.imageList.requestModelBuild()
    }

    private suspend fun reportIssue(
        images: List<Uri>,
        issueType: Int,
        issueDes: String,
        issueTimestamp: Long,
    ): Boolean = withContext(Dispatchers.IO) {
        // Compression runs one image at a time on the IO thread inside mapIndexed. Only the
        // uploads run in their own async children, so uploads overlap.
        val uploadJobs = images.mapIndexed { index, it ->
            val imageBinary = it.compress(this@IssueFeedbackActivity)
            // The index in the file name matches the image's position in selectedImages.
            val part = MultipartBody.Part.createFormData(
                /* name = */ "upload_img",
                /* filename = */ "image_$index.jpeg",
                /* body = */ imageBinary.toRequestBody("image/jpeg".toMediaType()),
            )
            async {
                HttpServiceCreator.create(Api::class.java).uploadImage(part)?.result?.url
            }
        }
        // URLs are awaited in image order. The first null returns false, and the scope still waits
        // for the remaining uploads before withContext returns.
        val uploadResults = uploadJobs.map { uploadJob ->
            uploadJob.await() ?: return@withContext false
        }
        // A null response or a null success flag gives false. The chip id maps to a type code, and
        // any other id throws; submit is enabled only when a chip is checked.
        HttpServiceCreator.create(Api::class.java).reportIssue(
            Issue(
                // Issue type code sent to the server for the checked chip
                /* type = */ when (issueType) {
                    R.id.issue_ui -> 100541
                    R.id.issue_content -> 100542
                    R.id.issue_technical -> 100543
                    R.id.issue_others -> 100544
                    else -> throw IllegalArgumentException("not supported")
                },
                /* time = */ issueTimestamp,
                /* detail = */ Issue.Detail(
                    /* description = */ issueDes,
                    /* images = */ uploadResults,
                ),
            ),
        )?.success ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the one used by openImagePicker. A cancelled pick adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                val selectResults =
                    PictureSelector.obtainMultipleResult(data)
                // map builds the whole list before addAll, so an exception while parsing leaves
                // selectedImages unchanged; it is only logged.
                selectedImages.addAll(selectResults.map { Uri.parse(it.path) })
                binding.imageList.requestModelBuild()
            } catch (e: Exception) {
                LogUtil.e("IssueFeedbackActivity", e)
            }
        }
    }
}
