// Stand-in for BRV's BindingAdapter: a RecyclerView adapter that picks the row layout by model type.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ItemLongClickListener
import app.ui.listeners.ViewRefreshTask
import com.drake.brv.item.ItemBind

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @JvmField
    var rv: RecyclerView? = null

    /** Model class -> (model, position) -> layout id, which is also the view type. */
    val typePool = mutableMapOf<Class<*>, Any?.(Int) -> Int>()
    val clickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    val longClickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    val headers = mutableListOf<Any?>()

    var models: List<Any?>? = null
        set(value) {
            field = if (value == null || value is ArrayList) value else value.toMutableList()
            notifyDataSetChanged()
            rv?.post(ViewRefreshTask(this, 0))
        }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /**
     * Every click runs the block here; BRV's onClick drops a click that comes within its click
     * throttle after the last one.
     */
    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun addHeader(model: Any?, index: Int = -1) {
        if (index == -1) headers.add(model) else headers.add(index, model)
        notifyDataSetChanged()
    }

    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return (if (position < headers.size) headers[position] else models!![position - headers.size]) as M
    }

    override fun getItemCount(): Int = headers.size + (models?.size ?: 0)

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
        val type = model?.javaClass
        val block = type?.let { typePool[it] } ?: typePool.entries.firstOrNull { type != null && it.key.isAssignableFrom(type) }?.value
            ?: throw IllegalStateException("No addType for ${type?.name} at position $position")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), this)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    class BindingViewHolder(itemView: View, @JvmField val adapter: BindingAdapter) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val context: Context = itemView.context
        private var model: Any? = null

        init {
            for (entry in adapter.clickListeners) {
                itemView.findViewById<View>(entry.key)?.setOnClickListener { entry.value.invoke(this, it.id) }
            }
            for (entry in adapter.longClickListeners) {
                itemView.findViewById<View>(entry.key)?.setOnLongClickListener(ItemLongClickListener(entry, adapter, this))
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        /**
         * Only ItemBind models bind themselves here; BRV also runs the adapter's onBind block and
         * sets the model on the row's data binding.
         */
        fun bind(model: Any?) {
            this.model = model
            if (model is ItemBind) model.onBind(this)
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            fun handleLongClick(entry: Map.Entry<*, *>, adapter: BindingAdapter, holder: BindingViewHolder, v: View) {
                (entry.value as BindingViewHolder.(Int) -> Unit).invoke(holder, v.id)
            }
        }
    }
}
