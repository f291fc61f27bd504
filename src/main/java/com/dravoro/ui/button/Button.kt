/*
 * A button built on AppCompatButton that draws an optional icon as a relative compound drawable
 * and hands background shape, stroke, ripple, tint and corner radius to ButtonHelper. Those
 * helper-backed features work only while the helper's own background is in place. Once a different
 * drawable is set as the background, their setters do nothing and their getters return defaults or
 * the superclass values. After each measure or text change, updateIconPosition recomputes a
 * horizontal offset, and updateIcon applies tint, size and that offset before placing the icon in
 * the start or end slot. The init block reads all styled attributes once and feeds both helpers
 * before recycling them; loading state and text style go to ButtonLoadingHelper and
 * TextAppearanceHelper.
 */
package com.dravoro.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.RestrictTo
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.ShapeAppearanceModel
import com.dravoro.ui.R
import com.dravoro.ui.resources.KUIResources
import com.dravoro.ui.textview.KUITextStyle
import com.dravoro.ui.textview.TextAppearanceHelper

class Button @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.kuiButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

	/**
	 * START and END keep the icon at the padded edge, while TEXT_START and TEXT_END shift it so it
	 * sits beside the centred text; type minus one also indexes the relative compound drawable
	 * array.
	 */
	enum class IconGravity(val type:Int){
		ICON_GRAVITY_START(1),
		ICON_GRAVITY_TEXT_START(2),
		ICON_GRAVITY_END(3),
		ICON_GRAVITY_TEXT_END(4);

		companion object {
			/**
			 * Unknown values fall back to START, so an attribute value of 7 yields
			 * ICON_GRAVITY_START.
			 */
			fun parse (type: Int):IconGravity {
				IconGravity.values().forEach {
					if (it.type == type)
						return it
				}

				return ICON_GRAVITY_START
			}
		}
	}

	private val buttonHelper: ButtonHelper
	private val loadingHelper: ButtonLoadingHelper
	private val textHelper: TextAppearanceHelper

	/**
	 * Replaced by its wrapped, mutated copy on every updateIcon call, so identity checks compare
	 * against that copy.
	 */
	internal var icon: Drawable?= null
	private var iconGravity: IconGravity
	/**
	 * Horizontal offset in px added to the icon bounds; it is 0 for edge gravities and may be
	 * negative.
	 */
	private var iconLeft = 0
	/**
	 * Zero means the drawable's intrinsic size is used.
	 */
	private var iconSize: Int
	private var iconPadding: Int
	internal var iconTint: ColorStateList?= null

	private val isLayoutRTL: Boolean
		get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

	// may be queried from the super constructor, before buttonHelper is assigned
	private val isUsingOriginalBackground: Boolean
		get() = !(buttonHelper == null || buttonHelper.backgroundOverwritten)

	fun getIcon(): Drawable? = icon

	fun getIconGravity(): IconGravity = iconGravity

	@Px
	fun getIconPadding(): Int = iconPadding

	@Px
	fun getIconSize(): Int = iconSize

	fun getIconTint(): ColorStateList? = iconTint

	val cornerRadius: Float
		get() =
			if (isUsingOriginalBackground)
				buttonHelper.cornerRadius
			else
				0f

	/**
	 * Unlike the neighbouring getters, this reads the helper even after the background has been
	 * overwritten.
	 */
	val isCornerAbsolute: Boolean
		get() =
			buttonHelper.cornerAbsolute

	val rippleColor: ColorStateList?
		get() =
			if (isUsingOriginalBackground)
				buttonHelper.rippleColor
			else
				null

	val strokeColor: ColorStateList?
		get() =
			if (isUsingOriginalBackground)
				buttonHelper.strokeColor
			else
				null

	val strokeWidth: Int
		@Px
		get() =
			if (isUsingOriginalBackground)
				buttonHelper.strokeWidth
			else
				0

	/**
	 * Routed through the support variant so both getters report the helper's tint while it owns
	 * the background.
	 */
	override fun getBackgroundTintList(): ColorStateList? = supportBackgroundTintList

	@SuppressLint("RestrictedApi")
	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	override fun getSupportBackgroundTintList(): ColorStateList? {
		return if (isUsingOriginalBackground)
			buttonHelper.backgroundTint
		else
			super.getSupportBackgroundTintList()
	}

	/**
	 * Forwarded so that the overwrite check in setBackgroundDrawable also applies to
	 * setBackground.
	 */
	override fun setBackground(background: Drawable?) {
		setBackgroundDrawable(background)
	}

	override fun setBackgroundColor(@ColorInt color: Int) {
		if (isUsingOriginalBackground) {
			buttonHelper.setBackgroundColor(color)
		} else {
			super.setBackgroundColor(color)
		}
	}

	/**
	 * A different drawable marks the background as overwritten, which turns the helper-backed
	 * setters into no-ops. Passing the current background again only copies its state, and a null
	 * state returns early.
	 */
	override fun setBackgroundDrawable(background: Drawable?) {
		if (isUsingOriginalBackground) {
			if (background !== this.background) {
				Log.w(TAG, "Do not set the background; Button manages its own background drawable.")
				buttonHelper.setBackgroundOverwritten()
				super.setBackgroundDrawable(background)
			} else {
				// if the provided background is internal, we call its setState method via
				// getBackground()
				val bgState = background?.state ?: return
				this.background.state = bgState
			}
		} else {
			super.setBackgroundDrawable(background)
		}
	}

	override fun setBackgroundResource(@DrawableRes backgroundResourceId: Int) {
		// A resource id of 0 yields no drawable, and the current background is then cleared.
		val background = if (backgroundResourceId != 0)
			AppCompatResources.getDrawable(context, backgroundResourceId)
		else null
		setBackgroundDrawable(background)
	}

	/**
	 * Assigning the property calls setSupportBackgroundTintList below, so the tint reaches the
	 * helper while it is active.
	 */
	override fun setBackgroundTintList(tint: ColorStateList?) {
		supportBackgroundTintList = tint
	}

	fun setCornerRadius(@Px cornerRadius: Int) {
		if (isUsingOriginalBackground) {
			buttonHelper.setCornerRadius(cornerRadius)
		}
	}

	/**
	 * Takes a fraction rather than pixels and goes to the Float overload of the helper's
	 * setCornerRadius.
	 */
	fun setCornerRadiusRelative(percent: Float) {
		if (isUsingOriginalBackground) {
			buttonHelper.setCornerRadius(percent)
		}
	}

	/**
	 * A float resource counts as a relative radius, and a dimension is converted to whole pixels
	 * (8dp at density 2 gives 16). Any other type is ignored.
	 */
	fun setCornerRadiusResource(@DimenRes cornerRadiusResourceId: Int) {
		if (isUsingOriginalBackground) {
			val attribute = TypedValue()
			resources.getValue(cornerRadiusResourceId, attribute, true)
			when (attribute.type) {
				TypedValue.TYPE_FLOAT -> setCornerRadiusRelative(attribute.float)
				TypedValue.TYPE_DIMENSION -> setCornerRadius(
					attribute.getDimension(resources.displayMetrics).toInt()
				)
				else -> {}
			}
		}
	}

	/**
	 * Copied onto the shape drawable so its shadow matches the view elevation.
	 */
	override fun setElevation(elevation: Float) {
		super.setElevation(elevation)
		if (isUsingOriginalBackground) {
			buttonHelper.materialShapeDrawable?.elevation = elevation
		}
	}

	/**
	 * Compared by identity; passing true makes updateIcon reinstall the compound drawables.
	 */
	fun setIcon(icon: Drawable?) {
		if (this.icon !== icon) {
			this.icon = icon
			updateIcon(true)
		}
	}

	fun setIconGravity(iconGravity: IconGravity) {
		if (this.iconGravity != iconGravity) {
			this.iconGravity = iconGravity
			updateIconPosition()
		}
	}

	/**
	 * Also used by updateIconPosition when it centres the icon and text together.
	 */
	fun setIconPadding(@Px iconPadding: Int) {
		if (this.iconPadding != iconPadding) {
			this.iconPadding = iconPadding
			compoundDrawablePadding = iconPadding
		}
	}

	fun setIconResource(@DrawableRes iconResourceId: Int) {
		setIcon(if (iconResourceId != 0) AppCompatResources.getDrawable(
			context,
			iconResourceId
		) else null)
	}

	/**
	 * Negative sizes throw; 0 restores the intrinsic size.
	 */
	fun setIconSize(@Px iconSize: Int) {
		if (iconSize < 0) {
			throw IllegalArgumentException("iconSize cannot be less than 0")
		}
		if (this.iconSize != iconSize) {
			this.iconSize = iconSize
			updateIcon(true)
		}
	}

	fun setIconTint(iconTint: ColorStateList?) {
		if (this.iconTint !== iconTint) {
			this.iconTint = iconTint
			// Only the tint changes, so the slot is reinstalled only if it no longer holds the
			// icon.
			updateIcon(false)
		}
	}

	/**
	 * Unlike setIconResource, no zero-id check is made here.
	 */
	fun setIconTintResource(@ColorRes iconTintResourceId: Int) {
		setIconTint(AppCompatResources.getColorStateList(context, iconTintResourceId))
	}

	/**
	 * Goes straight to the superclass so the helper can install its own drawable without being
	 * marked as overwritten.
	 */
	internal fun setInternalBackground(background: Drawable?) {
		super.setBackgroundDrawable(background)
	}

	fun setRippleColor(rippleColor: ColorStateList?) {
		if (isUsingOriginalBackground) {
			buttonHelper.rippleColor = rippleColor
		}
	}

	fun setRippleColorResource(@ColorRes rippleColorResourceId: Int) {
		if (isUsingOriginalBackground) {
			setRippleColor(AppCompatResources.getColorStateList(context, rippleColorResourceId))
		}
	}

	internal fun setShouldDrawSurfaceColorStroke(shouldDrawSurfaceColorStroke: Boolean) {
		if (isUsingOriginalBackground) {
			buttonHelper.setShouldDrawSurfaceColorStroke(shouldDrawSurfaceColorStroke)
		}
	}

	fun setStrokeColor(strokeColor: ColorStateList?) {
		if (isUsingOriginalBackground) {
			buttonHelper.strokeColor = strokeColor
		}
	}

	fun setStrokeColorResource(@ColorRes strokeColorResourceId: Int) {
		if (isUsingOriginalBackground) {
			setStrokeColor(AppCompatResources.getColorStateList(context, strokeColorResourceId))
		}
	}

	fun setStrokeWidth(@Px strokeWidth: Int) {
		if (isUsingOriginalBackground) {
			buttonHelper.setStrokeWidth(strokeWidth)
		}
	}

	fun setStrokeWidthResource(@DimenRes strokeWidthResourceId: Int) {
		if (isUsingOriginalBackground) {
			setStrokeWidth(resources.getDimensionPixelSize(strokeWidthResourceId))
		}
	}

	@SuppressLint("RestrictedApi")
	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	override fun setSupportBackgroundTintList(tint: ColorStateList?) {
		if (isUsingOriginalBackground) {
			buttonHelper.setSupportBackgroundTintList(tint)
		} else {
			super.setSupportBackgroundTintList(tint)
		}
	}

	/**
	 * The superclass and textHelper both receive the appearance.
	 */
	override fun setTextAppearance(context: Context, resId: Int) {
		super.setTextAppearance(context, resId)
		textHelper.setTextAppearance(context, resId)
	}

	/**
	 * The layout and measured width that updateIconPosition depends on exist only after measuring.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		/** 确保在控件测量后更新图标位置  */
		updateIconPosition()
	}

	override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter)
		updateIconPosition()
	}

	/**
	 * Puts the icon in exactly one relative slot and clears the other three.
	 */
	private fun resetIconDrawable(iconStart: Boolean) {
		if (iconStart) {
			TextViewCompat.setCompoundDrawablesRelative(this, icon, null, null, null)
		} else {
			TextViewCompat.setCompoundDrawablesRelative(this, null, null, icon, null)
		}
	}

	private fun updateIcon(needsIconUpdate: Boolean) {
		icon?.let {
			// Mutating keeps the tint from reaching other users of the same drawable.
			var mutableIcon = DrawableCompat.wrap(it).mutate()
			icon = mutableIcon
			DrawableCompat.setTintList(
				mutableIcon,
				iconTint
			)
			// With iconSize 0 and a 24px intrinsic icon, the bounds become (iconLeft, 0,
			// iconLeft+24, 24).
			val width = if (iconSize != 0) iconSize else mutableIcon.intrinsicWidth
			val height = if (iconSize != 0) iconSize else mutableIcon.intrinsicHeight
			mutableIcon.setBounds(iconLeft, 0, iconLeft + width, height)
		}

		// With needsIconUpdate the slots are always reset; otherwise they are reset only when the
		// slot for the current gravity no longer holds icon.
		val isIconStart = iconGravity == IconGravity.ICON_GRAVITY_START ||
			iconGravity == IconGravity.ICON_GRAVITY_TEXT_START

		if (needsIconUpdate) {
			resetIconDrawable(isIconStart)
			return
		}

		val drawablesRelative = TextViewCompat.getCompoundDrawablesRelative(this)
		// Relative drawables are ordered start, top, end, bottom, so START (1) maps to index 0 and
		// END (3) to index 2.
		val drawableStart = drawablesRelative[IconGravity.ICON_GRAVITY_START.type - 1]
		val drawableEnd = drawablesRelative[IconGravity.ICON_GRAVITY_END.type - 1]
		if ((isIconStart && drawableStart !== icon) || (!isIconStart && drawableEnd !== icon)) {
			resetIconDrawable(isIconStart)
		}
	}

	private fun updateIconPosition() {
		icon?: return

		// Before the first measure there is no layout, and the offset stays unchanged.
		if (layout != null) {
			if (iconGravity == IconGravity.ICON_GRAVITY_START ||
				iconGravity == IconGravity.ICON_GRAVITY_END
			) {
				iconLeft = 0
				updateIcon(false)
				return
			}

			// The transformed text is measured because that is what gets drawn, for example an
			// all-caps transformation.
			var textToMeasure = text.toString()
			if (transformationMethod != null) {
				textToMeasure = transformationMethod.getTransformation(textToMeasure, this).toString()
			}
			// Clamped to the ellipsized width so truncated text is not over-counted.
			val textLayoutWidth = Math.min(paint.measureText(textToMeasure).toInt(), layout.ellipsizedWidth)
			val iconDrawableWidth = if (iconSize != 0) iconSize else icon!!.intrinsicWidth

			val buttonWidth = measuredWidth
			// Width 300, text 100, both paddings 16, icon 24 and iconPadding 8 leave 136, giving
			// left 68: the icon is drawn at 84, just before the text block centred in the content
			// area. The padding is dropped when there is no text.
			val availableWidth = buttonWidth - textLayoutWidth - ViewCompat.getPaddingEnd(this) -
				iconDrawableWidth -
				(if (textToMeasure.isEmpty() || textLayoutWidth == 0) 0 else iconPadding) -
				ViewCompat.getPaddingStart(this)
			var left = availableWidth / 2

			// The end-slot icon for TEXT_END in LTR, or the start-slot icon in RTL, must move
			// against the layout direction. The sign flips when exactly one of RTL or TEXT_END
			// holds.
			if (isLayoutRTL != (iconGravity == IconGravity.ICON_GRAVITY_TEXT_END)) {
				left = -left
			}

			// The icon is reapplied only when the offset actually changes.
			if (iconLeft != left) {
				iconLeft = left
				updateIcon(false)
			}
		}
	}

	@Deprecated("详见setTextWithKUIStyle")
	fun setKUITextStyle(textStyle: KUITextStyle) {
		textHelper.setTextStyle(textStyle)
	}

	@Deprecated("详见setTextWithKUIStyle")
	fun getKUITextStyle(): KUITextStyle = textHelper.textStyle

	/**
	 * Delegates straight to the text helper.
	 */
	@Deprecated("semibold样式使用api28引入的textFontWeight实现，不再使用这种fake的semibold，直接使用setText")
	fun setTextWithKUIStyle(text: CharSequence?) = textHelper.setText(text)
	val isInLoading: Boolean
		get() = loadingHelper.isInLoading

	fun setLoadingTextVisible(visible: Boolean) {
		loadingHelper.setLoadingTextVisible(visible)
	}

	fun toggleLoading() {
		loadingHelper.toggleLoading()
	}

	companion object {
		private const val TAG = "Button"

		/**
		 * Used as the default style resource for attributes, the shape model and the text helper.
		 */
		private val DEF_STYLE_RES = R.style.Widget_KUIComponents_Button
	}

	/**
	 * iconGravity, iconSize and iconPadding have no initializers, so they must be set here. Both
	 * helpers read the typed array before it is recycled.
	 */
	init{
		val typedArray = context.obtainStyledAttributes(
			attrs, R.styleable.Button, defStyleAttr, DEF_STYLE_RES
		)


		icon = KUIResources.getDrawable(getContext(), typedArray, R.styleable.Button_kuiIcon)
		iconSize = typedArray.getDimensionPixelSize(R.styleable.Button_kuiIconSize, 0)
		iconPadding = typedArray.getDimensionPixelSize(R.styleable.Button_kuiIconPadding, 0)
		iconTint =
			KUIResources.getColorStateList(getContext(), typedArray, R.styleable.Button_kuiIconTint)
		iconGravity = IconGravity.parse(typedArray.getInt(
			R.styleable.Button_kuiIconGravity,
			IconGravity.ICON_GRAVITY_START.type
		))


		buttonHelper = ButtonHelper(
			this, ShapeAppearanceModel.builder(context, attrs, defStyleAttr, DEF_STYLE_RES).build()
		)
		buttonHelper.loadFromAttributes(typedArray)

		loadingHelper = ButtonLoadingHelper(this)
		loadingHelper.loadFromAttributes(typedArray)

		typedArray.recycle()

		compoundDrawablePadding = iconPadding
		// true installs the drawable on the first pass; with no icon, only the slot comparison
		// runs.
		updateIcon(icon != null)

		// Created last, after the icon and background setup, with the same style sources.
		textHelper = TextAppearanceHelper(this)
		textHelper.loadFromAttributes(attrs, defStyleAttr, DEF_STYLE_RES)
	}
}
