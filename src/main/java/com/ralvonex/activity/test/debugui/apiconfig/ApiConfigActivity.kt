/*
 * Lets a debug user choose which base url the HTTP layer uses, or add a new one, through the
 * IBaseUrlManager taken from HttpServiceCreator's Retrofit configuration. onCreate builds an
 * ApiEndpointAdapter over the manager's list and selected index. A tap on a row writes the index
 * to the manager and then redraws the selection. The scheme and environment buttons only rewrite
 * the text input. Nothing reaches the manager until Add passes the HttpUrl check, and after any
 * change to the list the count label is read again from the adapter.
 */
package com.ralvonex.activity.test.debugui.apiconfig

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.manager.IBaseUrlManager
import com.ralvonex.databinding.ActivityApiConfigBinding
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Debug page for the API endpoint: lists the base url manager's endpoints (defaults, then the custom ones), selects one,
 * and adds a custom endpoint typed in the input. The HTTP/HTTPS buttons set the typed url's scheme, FAT/UAT fill the
 * input with the first listed endpoint of that environment to edit, Custom clears it.
 */
class ApiConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityApiConfigBinding
    private lateinit var baseUrlManager: IBaseUrlManager
    private lateinit var adapter: ApiEndpointAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApiConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every later read and write of the endpoint list and of the selected index goes through
        // this manager.
        baseUrlManager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = "API Config"
            setDisplayHomeAsUpEnabled(true)
        }

        // The click callback uses adapter, which this same statement assigns; that works because
        // the callback runs only on a click, after the assignment is done.
        adapter = ApiEndpointAdapter(
            endpoints = baseUrlManager.baseUrlList,
            selectedIndex = baseUrlManager.selectedBaseUrlIndex
        ) { index, endpoint ->
            baseUrlManager.selectedBaseUrlIndex = index
            // The manager is written first, then the adapter is told, so the highlighted row
            // matches the stored index.
            adapter.updateSelectedIndex(index)
            showMessage("API已切换为: $endpoint")
        }
        binding.recyclerEndpoints.layoutManager = LinearLayoutManager(this)
        binding.recyclerEndpoints.adapter = adapter
        // updateCount reads adapter.itemCount, so it has to run after the adapter exists.
        updateCount()

        binding.btnHttp.text = "HTTP"
        binding.btnHttps.text = "HTTPS"
        binding.btnFat.text = "FAT"
        binding.btnUat.text = "UAT"
        binding.btnCustom.text = "Custom"
        binding.btnHttp.setOnClickListener { setScheme("http") }
        binding.btnHttps.setOnClickListener { setScheme("https") }
        binding.btnFat.setOnClickListener { fillFromEnvironment("fat") }
        binding.btnUat.setOnClickListener { fillFromEnvironment("uat") }
        binding.btnCustom.setOnClickListener {
            binding.inputEndpoint.setText("")
            binding.inputEndpoint.requestFocus()
        }
        binding.btnAdd.setOnClickListener { addEndpoint() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setScheme(scheme: String) {
        val text = binding.inputEndpoint.text.toString().trim()
        val rest = text.substringAfter("://", text)
        setInput("$scheme://$rest")
    }

    private fun fillFromEnvironment(environment: String) {
        // contains is a case-sensitive substring test anywhere in the url, and the first listed
        // match wins; with no match the toast names the environment in upper case and the input is
        // left alone.
        val endpoint = baseUrlManager.baseUrlList.firstOrNull { it.contains(environment) }
        if (endpoint == null) {
            showMessage("没有 ${environment.uppercase()} 环境的 API")
            return
        }
        setInput(endpoint)
    }

    private fun setInput(text: String) {
        binding.inputEndpoint.setText(text)
        // The cursor goes to the end so further typing appends to the filled url.
        binding.inputEndpoint.setSelection(text.length)
    }

    /** A url HttpUrl can't parse is refused; an added one becomes the last entry and is selected. */
    private fun addEndpoint() {
        val urlText = binding.inputEndpoint.text.toString().trim()
        // An empty or schemeless input fails this parse as well.
        if (urlText.toHttpUrlOrNull() == null) {
            showMessage("url格式不符合规范，请检查！")
            return
        }
        baseUrlManager.addApi(urlText)
        // The list is read again after addApi, and its last index is taken as the new entry.
        val endpoints = baseUrlManager.baseUrlList
        val index = endpoints.size - 1
        baseUrlManager.selectedBaseUrlIndex = index
        // List and index go to the adapter together so rows and selection are redrawn in one step;
        // the count label follows.
        adapter.updateData(endpoints, index)
        updateCount()
        showMessage("API已切换为: ${endpoints[index]}")
    }

    private fun updateCount() {
        binding.tvEndpointCount.text = "${adapter.itemCount} endpoints"
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
