/*
 * Loads one page of activity cards from parameters the caller builds, with a single loading flag
 * that blocks overlapping requests. Success shows the result through the view. Each of the two
 * failure handlers clears the flag and reports either a page-load failure or a first-load failure,
 * depending on the requested page number.
 */
package com.ralvonex.modules.fnb_module.vertical.presenter

import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.ralvonex.modules.fnb_module.vertical.constract.FnbActivityCardListContract
import com.ralvonex.modules.fnb_module.vertical.model.FnbActivityCardListModelImpl
import com.ralvonex.modules.fnb_module.vertical.model.IFnbActivityCardListModel
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean

class FnbActivityCardListPresenter(private val view: FnbActivityCardListContract.IView) : FnbActivityCardListContract.Presenter {

    /**
     * 采用分页-继续加载方式展示
     * true 当前是否处于加载状态
     */
    private var loading: Boolean = false

    /**
     * model
     */
    private val model: IFnbActivityCardListModel = FnbActivityCardListModelImpl()

    /**
     * 获得通过请求参数获取活动卡片列表
     */
    override fun queryActivityCardList(queryParamsFnb: FnbActivityCardListParamsBean, isAllLoad: Boolean) {

        // isAllLoad comes from the caller; this presenter keeps no page count of its own.
        if (isAllLoad) {
            //已经加载到最后一页
            return
        }

        if (loading) {
            //已经处于加载状态了，禁止重复加载
            return
        }

        //请求发出前即标记为加载状态
        loading = true

        val liveData = model.queryActivityCardList(queryParamsFnb)

        // loading is set before the request is sent, so a second call made before the loading
        // state is delivered does not send another request.
        liveData.observe(view.lifecycleOwner, object : AbstractObserver<FnbActivityCardListBean>(view.networkErrorView) {

            override fun dealLoading() {
                //设置处于加载状态
                loading = true
                //显示分页请求的 Loading 状态
                view.showPageLoading()
            }

            // A null result still clears loading and removes the page-loading view, but shows no
            // list.
            override fun dealSuccess(data: FnbActivityCardListBean) {
                //取消处于加载状态
                loading = false
                //移除分页请求时显示的 Loading 状态
                view.removePageLoading()
                //查询列表成功
                data.result?.let {
                    view.showActivityCardList(it)
                }
            }

            override fun dealOtherError(resource: Resource<FnbActivityCardListBean>): Boolean {
                //取消处于加载状态
                loading = false
                // The elvis operator binds before the comparison, so a null page_no counts as 0.
                // Page 1 or null reports a first-load failure; page 2 or later reports a page-load
                // failure.
                if (queryParamsFnb.page_no ?: 0 > 1) {
                    view.showPageLoadFailed()
                } else {
                    view.getActivityCardListFail()
                }
                //过滤，上一层不需要再处理该错误
                return true
            }

            // Applies the same page rule as dealOtherError, so both error kinds reach the view the
            // same way.
            override fun dealFailed(resource: Resource<FnbActivityCardListBean>): Boolean {
                //取消处于加载状态
                loading = false
                if (queryParamsFnb.page_no ?: 0 > 1) {
                    //分页请求时，发生错误
                    view.showPageLoadFailed()
                } else {
                    //首次请求时，发生错误
                    view.getActivityCardListFail()
                }
                //过滤，上一层不需要再处理该错误
                return true
            }
        })
    }
}
