/*
 * Lets the user pick a refund reason from a two-level list and returns the choice as the activity
 * result. The current reason and the available reasons arrive as a parcelable extra. Parent
 * reasons that have child reasons expand and collapse in place. Picking a leaf, either a parent
 * with no children or a child, puts it into the result Intent and closes the page. Which parents
 * are expanded is held in selectedIndexes, and the model builder reads it again each time the list
 * is rebuilt.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.router.interfaces.KPageRouter
import com.ralvonex.R
import com.ralvonex.modules.hotel.voucher_package.model.ChildRefundReasonEpoxyModel
import com.ralvonex.modules.hotel.voucher_package.model.RefundReasonEpoxyModel
import com.ralvonex.modules.hotel.voucher_package.param.HotelVoucherRefundReasonPageParams

@KPageRouter(pageUrl = ["dravoro-native://hotels/hotel_voucher_refund_reason"])
class HotelVoucherRefundReasonActivity : AbsBusinessActivity() {
    /**
     * This is null when the extra is missing, and then the list stays empty.
     */
    private val refundParams by lazy {
        intent.getParcelableExtra<HotelVoucherRefundReasonPageParams>(
            "com.dravoro.hotel_external.extra.hotel_page_start_params"
        )
    }

    /**
     * The first parent that matches the current reason, or holds it as a child, starts expanded;
     * for reasons [A, B(b1, b2)] with current b2, the list is [1].
     */
    private val selectedIndexes by lazy {
        refundParams?.refundReasons?.indexOfFirst { reason ->
            refundParams?.refundReason == reason || reason.childRefundReason.contains(
                refundParams?.refundReason
            )
        }?.run {
            // indexOfFirst returns -1 when nothing matches, which maps to no expanded parent.
            if (this == -1)
                mutableListOf()
            else
                mutableListOf(this)
        } ?: mutableListOf()
    }

    private val eprv: EpoxyRecyclerView get() = findViewById(R.id.eprv)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setContentView(R.layout.activity_hotel_voucher_refund_reason)

        eprv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        super.initData()
        // This block runs again on every requestModelBuild, so expansion follows the current
        // contents of selectedIndexes.
        eprv.withModels {
            refundParams?.refundReasons?.forEachIndexed { index, reason ->
                add(
                    RefundReasonEpoxyModel().apply {
                        // The index is part of the ID, so two parents with the same reason code
                        // still get distinct IDs.
                        id("${index} ${reason.reasonCode}")
                        refundReason(reason)
                        // "-1" stands in when no reason is currently chosen, so no row is marked
                        // as chosen.
                        chooseCode(refundParams?.refundReason?.reasonCode ?: "-1")
                        isExpand(selectedIndexes.contains(index))
                        // Only this parent's index is toggled, so several parents can stay
                        // expanded at once.
                        selectReason { refundReason ->
                            if (selectedIndexes.contains(index)) {
                                selectedIndexes.remove(index)
                            } else {
                                selectedIndexes.add(index)
                            }
                            // A parent with no children is itself a final choice and ends the page
                            // right away.
                            if (refundReason.childRefundReason.isNullOrEmpty()) {
                                val result = Intent()
                                result.putExtra(
                                    "com.dravoro.base.business.extra.hotel_page_result_data_key",
                                    refundReason
                                )
                                setResult(Activity.RESULT_OK, result)
                                finish()
                            }
                            // The rebuild adds or removes this parent's child rows after the
                            // toggle.
                            eprv.requestModelBuild()
                        }
                    }
                )

                // Child rows are added right after their parent and only while the parent is
                // expanded.
                if (selectedIndexes.contains(index)) {
                    reason.childRefundReason.forEach { childReason ->
                        add(
                            ChildRefundReasonEpoxyModel().apply {
                                // The parent index prefix keeps child IDs unique when the same
                                // child code appears under different parents.
                                id("${index} ${childReason.reasonCode}")
                                chooseCode(refundParams?.refundReason?.reasonCode ?: "-1")
                                refundReason(childReason)
                                // A child row is always a final choice and is returned directly.
                                selectReason { refundReason ->
                                    val result = Intent()
                                    result.putExtra(
                                        "com.dravoro.base.business.extra.hotel_page_result_data_key",
                                        refundReason
                                    )
                                    setResult(Activity.RESULT_OK, result)
                                    eprv.requestModelBuild()
                                    finish()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun finish() {
        super.finish()

        // The exit animation is applied after super.finish, and the incoming screen gets no
        // animation.
        overridePendingTransition(0, com.dravoro.base.business.R.anim.login_close_exit_anim)
    }
}
