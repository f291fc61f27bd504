/*
 * Builds a themed toolbar component: the constructor inflates a Toolbar layout and applies styled
 * attributes for title, subtitle, navigation icon, title area and search hint. Callers pass a list
 * of ToolBarMenu entries to initKuiToolBarMenu, which tints the icons, adjusts the popup menu
 * through reflection and fills the Toolbar menu. updateKuiToolBarMenu only rebuilds the items. The
 * appbarStatus field (OPAQUE or ALPHA) is shared state: the two status transitions animate
 * backgrounds, recolour text and icons, and rebuild the menu so each item shows the icon for the
 * new state.
 */
package com.dravoro.ui.appbar

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dravoro.ui.R
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.ui.textview.TextView
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * defStyleAttr defaults to kuiAppBarStyle, and the companion's defStyleRes is the fallback style
 * when the theme supplies none.
 */
class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.kuiAppBarStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * ALPHA selects a white tint and resTransparentIcon, and OPAQUE selects the icon_normal tint
     * and resNormalIcon; outside init only setAppBarStatusStyle changes it.
     */
    private var appbarStatus = AppBarStatusStyle.OPAQUE

    init {
        // Every read from this array happens before the recycle at the end of init.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.AppBar,
            defStyleAttr,
            defStyleRes
        )
        // Attaches kui_tool_bar as children of this view, so all later findViewById lookups for
        // kuiToolBar, customize_title and the title lines resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.kui_tool_bar, this, true)
        val localBar = findViewById<Toolbar>(R.id.kuiToolBar)
        // A missing kuiTitle yields the default, an empty title, which isNoTitleView later treats
        // as no title.
        localBar.title = array.getStringOrDefault(context, R.styleable.AppBar_kuiTitle,"")
        localBar.subtitle = array.getStringOrDefault(context, R.styleable.AppBar_kuiSubTitle,"")
        // Navigation style 1 (also the default) shows the back chevron, 2 shows the close icon,
        // and any other value removes the icon.
        when (array.getInt(
            R.styleable.AppBar_kuiNavigationStyle,
            1
        )) {
            1 -> setCommonNavigationIcon()
            2 -> setCloseNavigationIcon()
            else -> hideNavigationIcon()
        }
        // Bar style 1 (the default) hides the custom title frame, 2 fills it with the search title
        // layout, and any other value shows it with whatever it already holds.
        when (array.getInt(R.styleable.AppBar_kuiBarStyle, 1)) {

            1 -> {
                val titleView = findViewById<FrameLayout>(R.id.customize_title)
                titleView.visibility = View.GONE
            }
            2 -> setSearchBarTitleView()
            else -> {
                val titleView = findViewById<FrameLayout>(R.id.customize_title)
                titleView.visibility = View.VISIBLE
            }
        }
        // Runs for every bar style; the safe call inside makes it do nothing when no search_bar_tv
        // is found in the hierarchy.
        setSearchBarHint(array.getStringOrDefault(context, R.styleable.AppBar_kuiSearchBarStyleHint,""))
        appbarStatus = AppBarStatusStyle.OPAQUE
        array.recycle()
    }

    /**
     * Adds one Toolbar item per menuList entry, using the list index as the item id so click
     * listeners can map back to the list. With no title view, up to 4 items fit as icons;
     * otherwise up to 2 do. Beyond that limit only the first 3 (or 1) stay visible and the rest go
     * to overflow. Example: with a title shown and 3 entries, 3 > 2, so item 0 is always shown and
     * items 1 and 2 go to overflow.
     */
    private fun addKuiToolBarMenuStatus() {
        var maxCount = 2
        var backShow = 1
        if (isNoTitleView()) {
            maxCount = 4
            backShow = 3
        }
        for (i in 0 until menuList.size) {
            val item = menuList[i]
            // Group 1, item id i, order 0.
            val toolBarMenu =
                findViewById<Toolbar>(R.id.kuiToolBar).menu.add(1, i, 0, item.actionTitle)
            // Picks the icon for the current status; a null icon leaves the item with its title
            // only.
            when (appbarStatus) {
                AppBarStatusStyle.ALPHA -> {
                    item.resTransparentIcon?.let { toolBarMenu.setIcon(it) }
                }
                AppBarStatusStyle.OPAQUE -> {
                    item.resNormalIcon?.let { toolBarMenu.setIcon(it) }
                }
            }
            if (item.actionView != null) toolBarMenu.actionView = item.actionView
            if (menuList.size <= maxCount) {
                toolBarMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            } else if (i < backShow) {
                toolBarMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            } else {
                toolBarMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                // Overflow entries get resNormalIcon even in ALPHA state, replacing the
                // transparent icon set above.
                item.resNormalIcon?.let { toolBarMenu.setIcon(it) }
            }
        }

    }

    /**
     * Set only by initKuiToolBarMenu and updateKuiToolBarMenu; reading it before either call
     * throws, which setAppBarStatusStyle avoids with its isInitialized check.
     */
    private lateinit var menuList: List<ToolBarMenu>

    companion object {
        private const val TAG = "KUIToolbar"

        private const val HAS_TITLE_SHOW_AS_ACTION_ALWAYS_SIZE = 1
        private const val HAS_TITLE_TITLE_SHOW_AS_ACTION_ALWAYS_MAX = 2
        private const val NO_TITLE_SHOW_AS_ACTION_ALWAYS_MAX = 4
        private const val NO_TITLE_SHOW_AS_ACTION_ALWAYS_SIZE = 3


        // Default style resource passed to obtainStyledAttributes in init.
        private val defStyleRes = R.style.Widget_KUIComponents_AppBar
    }

    /**
     * Performs the first-time menu setup. It tints the overflow and navigation icons for the
     * current status, enables popup icons and the item layout, and then rebuilds the items.
     */
    private fun initAppBarStatusStyle() {

        val textColor = when (appbarStatus) {
            AppBarStatusStyle.ALPHA -> {
                context.getColorFromAttr(attr = R.attr.color_common_white)
            }
            else -> {
                context.getColorFromAttr(attr = R.attr.color_icon_normal)
            }
        }
        val moreIcon =
            ContextCompat.getDrawable(findViewById<Toolbar>(R.id.kuiToolBar).context,
                R.drawable.kui_icon_cheveron_more)
        // A null drawable skips the tint and leaves a null overflow icon.
        moreIcon?.setTint(textColor)
        findViewById<Toolbar>(R.id.kuiToolBar)?.run {
            setOverflowIcon(moreIcon)
            navigationIcon?.run {
                // SRC_ATOP keeps the icon's shape but paints its opaque pixels in the status
                // colour.
                colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_ATOP);
            }
        }
        setMenuStyle()
        reSetKuiToolBarMenuStatus()
    }

    /**
     * True only when the title text is empty and the custom title frame is GONE. The subtitle is
     * not considered, so a bar with only a subtitle still counts as having no title and gets the
     * higher icon limit.
     */
    private fun isNoTitleView(): Boolean {
        val toolbar = findViewById<Toolbar>(R.id.kuiToolBar)
        return toolbar.title.isEmpty() && findViewById<FrameLayout>(R.id.customize_title).visibility == View.GONE
    }

    /**
     * Clearing before re-adding keeps repeated calls from duplicating entries.
     */
    private fun reSetKuiToolBarMenuStatus() {
        val toolBar = findViewById<Toolbar>(R.id.kuiToolBar)
        val toolBarMenu = toolBar.menu
        toolBarMenu?.clear()
        addKuiToolBarMenuStatus()
    }

    /**
     * Stores the new status and retints the overflow and navigation icons. It rebuilds the menu
     * only if a list was supplied, so it can run before initKuiToolBarMenu.
     */
    private fun setAppBarStatusStyle(appbarStyle: AppBarStatusStyle) {
        appbarStatus = appbarStyle
        val appBarStyle = when (appbarStyle) {
            AppBarStatusStyle.ALPHA -> {
                context.getColorFromAttr(attr = R.attr.color_common_white)
            }
            else -> {
                context.getColorFromAttr(attr = R.attr.color_icon_normal)
            }
        }
        val moreIcon =
            ContextCompat.getDrawable(findViewById<Toolbar>(R.id.kuiToolBar).context,
                R.drawable.kui_icon_cheveron_more)
        moreIcon?.setTint(appBarStyle)
        findViewById<Toolbar>(R.id.kuiToolBar)?.run {
            setOverflowIcon(moreIcon)
            navigationIcon?.run {
                colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(appBarStyle, BlendModeCompat.SRC_ATOP)
            }
        }
        if (::menuList.isInitialized) reSetKuiToolBarMenuStatus()
    }

    /**
     * Tints the new icon right away with the current status colour, so a navigation icon set while
     * in ALPHA appears white.
     */
    private fun setBarNavigationIcon(resId: Int) {
        findViewById<Toolbar>(R.id.kuiToolBar).setNavigationIcon(resId)
        val appBarStyle = when (appbarStatus) {
            AppBarStatusStyle.ALPHA -> {
                context.getColorFromAttr(attr = R.attr.color_common_white)
            }
            else -> {
                context.getColorFromAttr(attr = R.attr.color_icon_normal)
            }
        }
        findViewById<Toolbar>(R.id.kuiToolBar)?.navigationIcon?.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(appBarStyle, BlendModeCompat.SRC_ATOP);
    }

    // 去掉 final 修饰后修改静态字段的值
    private fun setFinalStatic(field: Field, newValue: Any?) {
        // Clears the FINAL bit through Field's own modifiers field. If that lookup fails, the
        // trace is printed and set is still attempted; any exception from set passes to the
        // caller.
        field.isAccessible = true
        try {
            val modifiersField: Field = Field::class.java.getDeclaredField("modifiers")
            modifiersField.isAccessible = true
            modifiersField.setInt(field, field.modifiers and Modifier.FINAL.inv())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null receiver is how reflection writes a static field.
        field.set(null, newValue)
    }

    // 通过反射显示菜单图标，并替换弹出菜单的条目布局
    private fun setMenuStyle() {
        // setOptionalIconsVisible(true) lets MenuBuilder show icons for items placed in the
        // overflow popup. The method lookup, its call and Class.forName sit outside the try, so
        // failures there propagate; only ITEM_LAYOUT errors are printed and ignored.
        val toolbar = findViewById<Toolbar>(R.id.kuiToolBar)
        val menu = toolbar.menu
        val method = MenuBuilder::class.java.getDeclaredMethod("setOptionalIconsVisible",
            Boolean::class.javaPrimitiveType)
        method.isAccessible = true
        method.invoke(menu, true)
        val hiddenClass = Class.forName("androidx.appcompat.view.menu.StandardMenuPopup")
        try {
            val field = hiddenClass.getDeclaredField("ITEM_LAYOUT")
            // Writes a static of the library class, so it changes the item layout for every
            // StandardMenuPopup in the process, not only this bar's.
            setFinalStatic(field, R.layout.kui_list_menu_item_view)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // 隐藏回退按钮
    fun hideNavigationIcon() {
        // Clears only the icon; any navigation click listener stays set.
        findViewById<Toolbar>(R.id.kuiToolBar).navigationIcon = null
    }

    // 隐藏第二标题视图
    fun hideSecondTitleView() {
        findViewById<FrameLayout>(R.id.second_title_view).visibility = View.GONE
        findViewById<View>(R.id.second_title_line).visibility = View.GONE
    }

    // 初始化 ToolBar Menu
    fun initKuiToolBarMenu(menuList: List<ToolBarMenu>) {
        // Must run before any status change that rebuilds items. This call performs the full
        // setup, including reflection, whereas updateKuiToolBarMenu only rebuilds items.
        this.menuList = menuList
        initAppBarStatusStyle()
    }

    // 设置 AppBar 状态： 透明转不透明
    fun setAlphaToOpaqueStatus() {
        // Three 500 ms ARGB animations fade the bar background to white and both divider lines to
        // the solid divider colour. They run together, while text, icons and menu switch to OPAQUE
        // at once.
        val kuiAppBar = findViewById<LinearLayout>(R.id.kuiAppBar)
        var objectAnimator = ObjectAnimator.ofObject(kuiAppBar,
            "backgroundColor",
            ArgbEvaluator(),
            Color.TRANSPARENT,
            context.getColorFromAttr(attr = R.attr.color_common_white))
        objectAnimator.setDuration(500)
        objectAnimator.start()

        val titleLine = findViewById<View>(R.id.title_line)
        objectAnimator = ObjectAnimator.ofObject(titleLine,
            "backgroundColor",
            ArgbEvaluator(),
            Color.TRANSPARENT,
            context.getColorFromAttr(attr = R.attr.color_divider_solid_normal))
        objectAnimator.setDuration(500)
        objectAnimator.start()

        val secondTitleLine = findViewById<View>(R.id.second_title_line)
        objectAnimator = ObjectAnimator.ofObject(secondTitleLine,
            "backgroundColor",
            ArgbEvaluator(),
            Color.TRANSPARENT,
            context.getColorFromAttr(attr = R.attr.color_divider_solid_normal))
        objectAnimator.setDuration(500)
        objectAnimator.start()

        val toolBar = findViewById<Toolbar>(R.id.kuiToolBar)
        toolBar.setTitleTextColor(context.getColorFromAttr(attr = R.attr.color_text_primary))
        toolBar.setSubtitleTextColor(context.getColorFromAttr(attr = R.attr.color_text_primary))
        // Retints the icons and rebuilds the menu items with resNormalIcon.
        setAppBarStatusStyle(AppBarStatusStyle.OPAQUE)
    }

    // 设置 AppBar 状态：不透明转透明
    fun setAlphaToTransparentStatus() {
        // The background fades out over 500 ms, but the divider lines clear in 1 ms, so they
        // vanish almost at once.
        val kuiAppBar = findViewById<LinearLayout>(R.id.kuiAppBar)
        var objectAnimator = ObjectAnimator.ofObject(kuiAppBar,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColorFromAttr(attr = R.attr.color_common_white),
            Color.TRANSPARENT)
        objectAnimator.setDuration(500)
        objectAnimator.start()

        val titleLine = findViewById<View>(R.id.title_line)
        objectAnimator = ObjectAnimator.ofObject(titleLine,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColorFromAttr(attr = R.attr.color_divider_solid_normal),
            Color.TRANSPARENT)
        objectAnimator.setDuration(1)
        objectAnimator.start()

        val secondTitleLine = findViewById<View>(R.id.second_title_line)
        objectAnimator = ObjectAnimator.ofObject(secondTitleLine,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColorFromAttr(attr = R.attr.color_divider_solid_normal),
            Color.TRANSPARENT)
        objectAnimator.setDuration(1)
        objectAnimator.start()

        val toolBar = findViewById<Toolbar>(R.id.kuiToolBar)
        toolBar.setTitleTextColor(context.getColorFromAttr(attr = R.attr.color_common_white))
        toolBar.setSubtitleTextColor(context.getColorFromAttr(attr = R.attr.color_common_white))
        // Switches the menu items to resTransparentIcon and tints the icons white.
        setAppBarStatusStyle(AppBarStatusStyle.ALPHA)
    }

    // 设置导航按钮为关闭的icon
    fun setCloseNavigationIcon() {
        setBarNavigationIcon(R.drawable.ic_icon_close_black)
    }

    // 设置常用导航 icon
    fun setCommonNavigationIcon() {
        setBarNavigationIcon(R.drawable.kui_icon_chevron_back)
    }

    fun setCustomizeTitleView(view: View) {
        val titleView = findViewById<FrameLayout>(R.id.customize_title)
        titleView.visibility = View.VISIBLE
        // Any earlier custom view, including the search title, is replaced.
        titleView.removeAllViews()
        titleView.addView(view)
    }

    fun setCustomizeTitleView(layoutId: Int) {
        // Inflated without a parent, so the root's XML layout_ params are ignored and the frame's
        // default params apply.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        view?.run {
            setCustomizeTitleView(this)
        }
    }

    fun setNavigationOnClickListener(listener: OnClickListener?) {
        findViewById<Toolbar>(R.id.kuiToolBar).setNavigationOnClickListener(listener)
    }

    // 设置 menu 事件回调
    fun setOnMenuItemListener(listener: Toolbar.OnMenuItemClickListener) {
        findViewById<Toolbar>(R.id.kuiToolBar).setOnMenuItemClickListener(listener)
    }

    // 设置 SerchBar 搜索提示Hint
    fun setSearchBarHint(hint: String) {
        findViewById<TextView>(R.id.search_bar_tv)?.run {
            visibility = View.VISIBLE
            text = hint
        }
    }

    // 设置搜索栏标题视图
    fun setSearchBarTitleView() {
        // Goes through setCustomizeTitleView, so the frame becomes visible and its earlier content
        // is replaced.
        val view = LayoutInflater.from(context).inflate(R.layout.kui_serch_title_view, null)
        view?.run {
            setCustomizeTitleView(this)
        }
    }

    fun setSecondTitleView(layoutId: Int) {
        val layoutView =
            LayoutInflater.from(context).inflate(layoutId, null)
        layoutView?.run {
            setSecondTitleView(layoutView)
        }
    }

    // 设置子标题，并隐藏自定义标题视图
    fun setSubTitle(subTitle: String?) {
        // Also hides the custom title frame, so a search or custom title disappears when a
        // subtitle is set.
        findViewById<Toolbar>(R.id.kuiToolBar).subtitle = subTitle
        findViewById<FrameLayout>(R.id.customize_title).visibility = View.GONE
    }

    fun setTitle(title: String?) {
        // Hiding the custom frame together with a null or empty title makes isNoTitleView true,
        // which raises the icon limit to 4 on the next rebuild.
        findViewById<Toolbar>(R.id.kuiToolBar).title = title
        findViewById<FrameLayout>(R.id.customize_title).visibility = View.GONE
    }

    // 更新 ToolBar Menu
    fun updateKuiToolBarMenu(menuList: List<ToolBarMenu>) {
        // Only rebuilds the items; the icon tint and popup setup from initKuiToolBarMenu are not
        // repeated.
        this.menuList = menuList
        reSetKuiToolBarMenuStatus()
    }

    // 显示第二标题视图
    fun setSecondTitleView(view: View) {
        val secondTitle = findViewById<FrameLayout>(R.id.second_title_view)
        secondTitle.visibility = View.VISIBLE
        secondTitle.removeAllViews()
        secondTitle.addView(view)
        // The divider is shown with the view, and hideSecondTitleView hides both again.
        findViewById<View>(R.id.second_title_line).visibility = View.VISIBLE
    }
}

/**
 * Returns the attribute's text, or else the string behind its resource id. If the attribute is
 * absent, getResourceIdOrThrow throws and the default is returned instead.
 */
private fun TypedArray.getStringOrDefault(
    mContext: Context,
    styleableIndex: Int,
    defaultValue:String
): String {
    return try {
        getText(styleableIndex)?.toString() ?: mContext.getString(getResourceIdOrThrow(styleableIndex))
    }catch (e:Exception){
        defaultValue
    }
}
