package com.nordalix.services_wallet.core

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.pockettoon.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A plain page (the title bar of activity_plain_page: the manifest's label, back button) listing
 * what the backend returns at [path]: one line per record with its title, amount and date.
 */
abstract class WalletRecordsActivity(private val path: String) : BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_wallet_records)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.iv_back).setOnClickListener { navigateBack() }
        val loading = findViewById<RBLoadingView>(R.id.records_loading)
        loading.showLoading()
        WalletApi.records(path) { reply ->
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            val lines = reply.data?.map { "${it.title}   ${it.amount}   ${format.format(Date(it.time))}" }
            findViewById<ListView>(R.id.records_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines ?: emptyList())
            when {
                lines == null -> loading.showError()
                lines.isEmpty() -> loading.showEmpty()
                else -> loading.showContent()
            }
        }
    }
}
