/*
 * Sample screen for the view-model pattern: the activity asks its base class for a view model of
 * the nested class, initializes and loads it, then observes its toast trigger, waiting flag, name
 * and submit flag. The view model fetches a name from a routed model service and keeps canSubmit
 * in step with that name.
 */
package com.dravoro.base_platform.app.sample

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.app.AbsViewModelActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.app.extend.TipsTrigger
import com.dravoro.base_platform.app.sample.model.ISimpleModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.KRouter

class SimpleViewModelActivity : AbsViewModelActivity<SimpleViewModelActivity.SimpleViewModelActivityViewModel>() {

    override val layoutResId: Int get() {
        return -1 // 这里为了方便，我们不提供视图交互
    }

    override val viewModelClass: Class<SimpleViewModelActivityViewModel> get() {
        return SimpleViewModelActivityViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        fun initToolbar() {
        }

        fun initRefreshIcon() {
        }

        fun initReadmeIcon() {
        }

        fun initUpdateReadmeIcon() {
        }

        fun initNameInput() {
        }

        fun initSubmitButton() {
        }

        initToolbar()
        initRefreshIcon()
        initReadmeIcon()
        initUpdateReadmeIcon()
        initNameInput()
        initSubmitButton()
    }

    /**
     * init runs first so that canSubmit holds false before load can set a name.
     */
    override fun initData() {
        vm.init()
        vm.load()
    }

    override fun initBinding() {
        // The activity serves as both the lifecycle owner and the toast context.
        vm.tipsTrigger.observeForToast(this, this)
        vm.waiting.observe(this) {
            // TODO progress dialog
        }

        vm.name.observe(this) {
            // TODO update views with string name
        }

        vm.canSubmit.observe(this) {
            // TODO enable submit button or not
        }
    }

    class SimpleViewModelActivityViewModel : BaseViewModel() {

        /**
         * If the router returns null for this interface and key, constructing the view model
         * throws RuntimeException.
         */
        private val simpleModel = KRouter.get()
            .getService(ISimpleModel::class.java, "mock_model")
            ?: throw RuntimeException()

        val tipsTrigger = TipsTrigger()

        /** 是否等待状态 */
        private val _waiting = MutableLiveData<Boolean>()
        val waiting: LiveData<Boolean>
            get() = _waiting

        /** 姓名 */
        private val _name = MutableLiveData<String>()
        val name: LiveData<String> = _name

        /** 是否可提交 */
        private val _canSubmit = MutableLiveData<Boolean>()
        val canSubmit: LiveData<Boolean>
            get() = _canSubmit

        private fun resetSubmitStatus() {
            // True only for a non-null, non-empty name: null or "" gives false, and "Ann" gives
            // true.
            _canSubmit.value = !_name.value.isNullOrEmpty()
        }

        fun init() {
            _canSubmit.value = false
        }

        fun inputName(name: String) {
            _name.value = name
            resetSubmitStatus()
        }

        fun load() {
            async {
                // These writes use setValue, which LiveData allows only on the main thread.
                _waiting.value = true

                when (val res = await { simpleModel.query("test") }) {
                    is ISimpleModel.QueryResult.Success -> {
                        // Setting the name here also recomputes canSubmit, as inputName does.
                        _name.value = res.name
                        resetSubmitStatus()
                    }
                    is ISimpleModel.QueryResult.Failed -> {
                        // A failure with null or empty tips shows no toast.
                        if (!res.tips.isNullOrEmpty()) {
                            tipsTrigger.value = res.tips
                        }
                    }
                }

                // Reached after either result branch, so the waiting flag is cleared on success
                // and on failure alike.
                _waiting.value = false
            }
        }

    }
}
