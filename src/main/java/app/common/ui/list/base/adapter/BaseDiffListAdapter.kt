/*
 * ListAdapter base that builds one LayoutInflater from the given context for subclasses to create
 * item views with. Items are diffed by a DiffUtil.ItemCallback, by an AsyncDifferConfig, or, when
 * neither is given, by SimpleDiffCallback.
 */
package app.common.ui.list.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffListAdapter<T, VH : RecyclerView.ViewHolder?> : ListAdapter<T, VH> {
    var inflater: LayoutInflater

    constructor(context: Context, config: DiffUtil.ItemCallback<T>) : super(config) {
        inflater = LayoutInflater.from(context)
    }

    /**
     * SimpleDiffCallback matches items only by equals, so an item whose contents change counts as
     * a new item and is shown as a removal plus an insertion rather than a change.
     */
    constructor(context: Context) : this(context, SimpleDiffCallback())

    constructor(context: Context, config: AsyncDifferConfig<T>) : super(config) {
        inflater = LayoutInflater.from(context)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val isEmpty: Boolean
        /**
         * 列表是否是空的
         */
        get() = itemCount == 0

    /**
     * 简单的DiffCallback实现
     */
    class SimpleDiffCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }
    }
}
