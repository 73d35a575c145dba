package com.nordalix.module_manga.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.module_manga.R

/** An item of the reader's menu: its [label], and what a tap on it does. */
class ReadingMenuItem(@StringRes val label: Int, val onTap: () -> Unit)

/** The reader's bottom menu, one cell per item. */
class ReadingMenuAdapter(private val items: List<ReadingMenuItem>) : RecyclerView.Adapter<ReadingMenuAdapter.MenuHolder>() {

    class MenuHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
        MenuHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reading_menu, parent, false) as TextView)

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = items[position]
        holder.text.setText(item.label)
        holder.text.setOnClickListener { item.onTap() }
    }

    override fun getItemCount(): Int = items.size
}
