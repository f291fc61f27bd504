/*
 * Registers the reservation list screen under a router path, reads its start parameters from the
 * launching intent, and hosts one FnbReservationListFragment in the shared fragment container
 * layout.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import com.dravoro.R
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
@RouterUri(path = ["fnb_reservation_list_page"])
class FnbReservationListActivity: BaseActivity() {

    /**
     * Resolved lazily on first use; the !! throws if the intent carries no start parameters.
     */
    private val startParams by lazy { KRouter.get().getStartParam<FnbReservationListPageStartParams>(intent)!! }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_base_fragment)
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding here would stack a second copy.
        if(savedInstanceState == null){
            val mFragment = FnbReservationListFragment.newInstance(startParams)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.activity_load_fragment,
                    mFragment,
                    "FnbReservationListFragment"
                )
                .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    override fun bindEvent() {
    }


}
