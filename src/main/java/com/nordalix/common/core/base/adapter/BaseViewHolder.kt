/*
 * An open RecyclerView holder for subclassing; it adds nothing to its item view.
 */
package com.nordalix.common.core.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
