/*
 * Shows the account's feedback records in a list. The fragment asks its view model to load them,
 * and each time the view model emits records, a new adapter over those records replaces the old
 * one. Each row decodes the stored description and shows the reply only when there is one.
 */
package com.nordalix.module_me.ui.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.me.viewmodel.FeedbackViewModel
import app.net.api.bean.FeedbackRecord
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.module_me.R

/** The user's past feedback with the replies to it (page type 1 of the feedback screen). */
class PTFeedbackListFragment : BaseExtFragment() {

    /**
     * Created on first use and scoped to this fragment, so the view model and its records outlive
     * a rebuild of the fragment's view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.fragment_feedback_list

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateRootView(inflater, container, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_feedback)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Observing through viewLifecycleOwner drops the observer when the view is destroyed. Each
        // new list swaps in a fresh adapter rather than updating the old one.
        viewModel.records().observe(viewLifecycleOwner) { list.adapter = RecordAdapter(it) }
        viewModel.loadRecords()
        return view
    }

    private class RecordAdapter(private val records: List<FeedbackRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_record, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A record without content is decoded from empty input.
            val record = records[position]
            // The description travels as Base64 of its UTF-8 bytes.
            holder.itemView.findViewById<TextView>(R.id.tv_content).text =
                String(Base64.decode(record.content ?: "", Base64.NO_WRAP))
            // Text and visibility are both set on every bind because holders are recycled, so a
            // row without a reply never keeps a previous row's reply.
            val reply = holder.itemView.findViewById<TextView>(R.id.tv_reply)
            reply.text = record.reply?.content
            reply.visibility = if (record.reply == null) View.GONE else View.VISIBLE
        }
    }
}
