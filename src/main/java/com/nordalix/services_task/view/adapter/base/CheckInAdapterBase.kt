package com.nordalix.services_task.view.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.common.core.base.adapter.BaseViewHolder

/**
 * The base of the app's plain lists: the rows of [data] in the item layout [layoutId]. A click
 * on a row's button reaches the item-click listener with that view and the row's position.
 */
abstract class CheckInAdapterBase<T>(protected val context: Context, private val layoutId: Int, data: List<T>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int)
    }

    interface Listener : OnItemClickListener

    private var data: List<T>? = data
    protected var itemClickListener: OnItemClickListener? = null

    fun dataList(): List<T> = data ?: emptyList()

    fun replaceData(list: List<T>?) {
        data = list
    }

    fun submitList(list: List<T>?) {
        data = list
        notifyDataSetChanged()
    }

    fun setData(list: List<T>?) = replaceData(list)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = bind(holder.itemView, dataList()[position])

    abstract fun bind(view: View, item: T)

    /** Sends clicks on [button] of the holder's row to the item-click listener. */
    protected fun clickable(holder: BaseViewHolder, button: View) {
        button.setOnClickListener { itemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
}
