/*
 * Binds a screen to a view model that loads a name through an ISimpleModel service and derives
 * whether submitting is allowed. initBinding subscribes observers to the view model's waiting,
 * name and canSubmit LiveData and its TipsTrigger, and initData then asks the view model to init
 * and load. The view model keeps its mutable LiveData private and exposes read-only views of it.
 * Loading runs asynchronously: waiting is set true around the query, a success stores the name and
 * recomputes canSubmit, and a failure with non-empty tips pushes them to the TipsTrigger.
 */
package com.ralvonex.app.sample

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.service.ServiceLocator
import com.ralvonex.app.AbsViewModelActivity
import com.ralvonex.app.BaseViewModel
import com.ralvonex.app.extend.TipsTrigger
import com.ralvonex.app.sample.model.ISimpleModel

class SimpleViewModelActivity : AbsViewModelActivity<SimpleViewModelActivity.SimpleViewModelActivityViewModel>() {
    override val layoutResId: Int = -1

    override fun getViewModelClass(): Class<SimpleViewModelActivityViewModel> = SimpleViewModelActivityViewModel::class.java

    override fun initBinding() {
        getVm().tipsTrigger.observeForToast(this, this)
        getVm().waiting.observe(this, WaitingObserver)
        getVm().name.observe(this, NameObserver)
        getVm().canSubmit.observe(this, CanSubmitObserver)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val firstEmptyAction = {}
        val secondEmptyAction = {}
        val thirdEmptyAction = {}
        val fourthEmptyAction = {}
        val fifthEmptyAction = {}
        val sixthEmptyAction = {}
        firstEmptyAction()
        secondEmptyAction()
        thirdEmptyAction()
        fourthEmptyAction()
        fifthEmptyAction()
        sixthEmptyAction()
    }

    private object WaitingObserver : Observer<Boolean?> {
        override fun onChanged(waiting: Boolean?) = Unit
    }

    private object NameObserver : Observer<String?> {
        override fun onChanged(name: String?) = Unit
    }

    private object CanSubmitObserver : Observer<Boolean?> {
        override fun onChanged(canSubmit: Boolean?) = Unit
    }

    override fun initData() {
        // init runs before load, so canSubmit already holds false before the query can supply a
        // name.
        getVm().init()
        getVm().load()
    }

    class SimpleViewModelActivityViewModel : BaseViewModel() {
        /**
         * The model is looked up once, when the view model is built; if the locator returns null
         * for ISimpleModel under "mock_model", construction throws RuntimeException rather than
         * keeping a null model.
         */
        private val simpleModel: ISimpleModel = ServiceLocator.get().getService(ISimpleModel::class.java
                , "mock_model") ?: throw RuntimeException()

        val tipsTrigger = TipsTrigger()

        /**
         * Only this view model writes these fields; the getters below hand them out typed as
         * LiveData.
         */
        private val _waiting = MutableLiveData<Boolean>()
        private val _name = MutableLiveData<String>()
        private val _canSubmit = MutableLiveData<Boolean>()

        // Submitting is allowed only once a name has been entered
        private fun updateCanSubmit() {
            // The false comparison negates the check: a null or "" name gives false, while "Ann"
            // gives true.
            _canSubmit.value = false == _name.value.isNullOrEmpty()
        }

        val waiting: LiveData<Boolean>
            get() = _waiting
        val name: LiveData<String>
            get() = _name
        val canSubmit: LiveData<Boolean>
            get() = _canSubmit

        fun init() {
            // Seeding false gives canSubmit observers a value before any name is entered or
            // loaded.
            _canSubmit.value = false
        }

        fun inputName(name: String) {
            _name.value = name
            updateCanSubmit()
        }

        fun load() {
            // waiting is set before the await and cleared after the when, so it stays true for the
            // whole query in both outcomes.
            async {
                _waiting.value = true
                when (val result = await {
                    simpleModel.query("test")
                }) {
                    is ISimpleModel.QueryResult.Success -> {
                        // A successful query sets the name and recomputes canSubmit, as
                        // inputName does.
                        _name.value = result.name
                        updateCanSubmit()
                    }
                    is ISimpleModel.QueryResult.Failure -> {
                        // A failure whose tips are null or empty leaves tipsTrigger untouched, so
                        // nothing is shown for it.
                        if (false == result.tips.isNullOrEmpty()) {
                            tipsTrigger.value = result.tips
                        }
                    }
                }
                _waiting.value = false
            }
        }
    }
}
