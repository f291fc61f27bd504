/*
 * A bottom sheet dialog that lists a fixed set of fee names. initView finds the views and wires a
 * vertical RecyclerView to an inner adapter that reads feeItems. onStart then restyles the dialog
 * window to sit at the bottom, fill the screen width and take three quarters of the screen height.
 * The close button only dismisses the sheet.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment
import com.dravoro.base_library.views.LoadIndicatorView
import com.ralvonex.R

class FeesInfoDetailFragment : BaseBottomSheetDialogFragment() {

    private var closeBtn: ImageButton? = null
    private var title: TextView? = null
    private var rcv: RecyclerView? = null
    private var loadingView: LoadIndicatorView? = null

    /**
     * Rows appear in this order, one per entry. Repeated strings stay as separate rows, so nine
     * rows are shown.
     */
    private val feeItems = listOf(
        "Basic Protection",
        "Full to Full",
        "Unlimited Mileage",
        "Basic Protection",
        "Unlimited Mileage Unlimited Mileage",
        "Unlimited Mileage Unlimited Mileage",
        "Unlimited Mileage Unlimited Mileage",
        "Unlimited Mileage Unlimited Mileage",
        "Unlimited Mileage Unlimited Mileage"
    )

    companion object {
        fun newInstance(): FeesInfoDetailFragment {
            return FeesInfoDetailFragment()
        }

        // Each call creates a new instance and shows it with the tag FeesInfoDetailFragment, which
        // findFragmentByTag can later use.
        fun showDialog(fragmentManager: FragmentManager) {
            val dialogFragment = newInstance()
            dialogFragment.show(fragmentManager, "FeesInfoDetailFragment")
        }
    }

    override fun getLayoutView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to container here. With a null inflater this returns null.
        return inflater?.inflate(R.layout.layout_china_rail_timetable, container, false)
    }

    /**
     * Every lookup is null-safe. A missing view leaves its field null, and later calls on it are
     * skipped instead of throwing.
     */
    override fun initView(contentView: View?) {
        closeBtn = contentView?.findViewById(R.id.china_rail_product_timetable_close_btn)
        title = contentView?.findViewById(R.id.china_rail_product_timetable_tv)
        rcv = contentView?.findViewById(R.id.china_rail_product_timetable_rcv)
        loadingView = contentView?.findViewById(R.id.china_rail_train_loading_view)

        closeBtn?.setOnClickListener { onCloseClicked(it) }

        rcv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcv?.adapter = FeesAdapter()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        // dialog or its window can be null, and then each of the steps below is skipped.
        val window = dialog?.window
        val windowLayoutParams = window?.attributes

        if (window != null) {
            // Clears the window's own background so only the layout's background shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        windowLayoutParams?.windowAnimations = com.dravoro.base_library.R.style.BottomSheetAnimation
        windowLayoutParams?.gravity = Gravity.BOTTOM

        windowLayoutParams?.width = ScreenUtil.getScreenWidth(context)
        // Multiplying before the integer division keeps precision. For example, a 2400 px screen
        // gives 2400 * 3 / 4 = 1800 px.
        windowLayoutParams?.height = ScreenUtil.getScreenHeight(context) * 3 / 4

        // Changes to the params take effect once they are set back on the window.
        window?.attributes = windowLayoutParams
    }

    inner class FeesAdapter : RecyclerView.Adapter<FeesAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return feeItems.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only the title is filled, and position indexes feeItems directly.
            holder.title.text = feeItems.get(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_fees_info, null)
            return ViewHolder(view)
        }

        inner class ViewHolder : RecyclerView.ViewHolder {

            val title: TextView
            val price: TextView
            val tip: ImageView

            constructor(itemView: View) : super(itemView) {
                title = itemView.findViewById(R.id.tv_title)
                price = itemView.findViewById(R.id.tv_price)
                tip = itemView.findViewById(R.id.iv_tip)
            }
        }
    }
}
