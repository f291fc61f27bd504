/*
 * Bottom action-sheet dialog that lists strings and marks one row as chosen. The Builder collects
 * the items, the chosen index and a click listener, and the dialog copies them into its fields
 * when built. onCreate inflates the layout, then setupViews positions the window and attaches
 * SortAdapter. SortAdapter shows an image on the chosen row and gray text on the other rows.
 * Tapping a row dismisses the dialog and then reports that row's position to the listener.
 */
package com.ralvonex.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.FontFacade
import com.dravoro.base_library.views.KTextView
import com.ralvonex.R

class ReviewSortDialog(builder: ReviewSortDialog.Builder, context: Context) : Dialog(context, R.style.ActionSheetDialogStyle) {
    private var listView: ListView? = null
    private val mContext: Context = builder.mContext
    private val items: Array<String>? = builder.mItemString
    /**
     * This value is read once at construction, so changing the Builder after build() does not
     * affect this dialog. The default of 0 marks the first row.
     */
    private val selectedPosition = builder.positionSelected
    private val itemClickListener: ReviewSortDialog.ItemClickListener? = builder.mOnItemClickListener

    /**
     * This must run after setContentView, because the list is looked up in the inflated layout;
     * onCreate keeps that order.
     */
    fun setupViews() {

        listView = findViewById(R.id.listview)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.ActionSheetDialogAnimation) // 添加动画

        // Full width with wrapping height makes the sheet span the bottom edge and grow with the
        // number of rows.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val adapter = SortAdapter()
        listView?.setAdapter(adapter)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_review_sort)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setupViews()
    }

    inner class SortAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return items?.get(position)!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var holder: ViewHolder
            val view: View
            // A new row is inflated only when the list has none to recycle. The holder is kept in
            // the view's tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.custom_spinner_item, null)
                holder.tvName = view.findViewById(android.R.id.text1) as KTextView
                // This is captured once per inflated row, before any gray is applied, so the
                // layout's own color can be restored later.
                holder.defaultColors = holder.tvName!!.textColors
                holder.mImageView = view.findViewById(R.id.image_view) as ImageView
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }

            if (position == selectedPosition) {
                holder.mImageView!!.visibility = View.VISIBLE
                holder.tvName!!.setTextColor(holder.defaultColors!!)
                holder.tvName!!.typeface = FontFacade.get45STypeface()
            } else { // 设置非选择变为灰色
                holder.mImageView!!.visibility = View.GONE
                // The gray color is set here; the selected branch restores the layout's own
                // color, so a recycled row does not keep it when selected.
                holder.tvName!!.setTextColor(mContext.resources.getColor(R.color.text_gray_color))
                holder.tvName!!.typeface = FontFacade.get45STypeface()
            }
            holder.mImageView!!.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            holder.tvName!!.text = getItem(position).toString()
            holder.tvName!!.setPadding(CommonUtil.dip2px(mContext, 16f), CommonUtil.dip2px(mContext, 14f), 0, CommonUtil.dip2px(mContext, 15f))
            holder.mImageView!!.setPadding(0, 0, CommonUtil.dip2px(mContext, 16f), 0)

            // The listener is set on every bind so a recycled row reports its current position,
            // not the one it was first built for.
            view.setOnClickListener {
                dismiss()
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position)
                }
            }
            return view
        }

    }

    inner class ViewHolder {
        var tvName: KTextView? = null
        var mImageView: ImageView? = null
        var defaultColors: ColorStateList? = null
    }

    public class Builder(var mContext: Context) {

        var mOnItemClickListener: ItemClickListener? = null
        /**
         * setArrays must be called before build(), because the dialog constructor reads this
         * lateinit field and an unset one throws.
         */
        lateinit var mItemString: Array<String>

        var positionSelected: Int = 0

        fun build(): ReviewSortDialog {
            return ReviewSortDialog(this, mContext)
        }


        fun setArrays(arrays: Array<String>?): Builder {
            mItemString = arrays!!
            return this
        }


        fun setOnItemClickListener(onItemClickListener: ItemClickListener?): Builder {
            this.mOnItemClickListener = onItemClickListener
            return this
        }


        fun setSelected(selectedPositionIn: Int?): Builder {
            positionSelected = selectedPositionIn!!
            return this
        }

    }

    interface ItemClickListener {
        fun onItemClickListener(position: Int)
    }

}
