package app.common.me.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** The Me screens' list adapter over [items] with one item layout; the page reacts to its items through [listener]. */
abstract class ItemAdapter<T>(protected val activity: FragmentActivity, private val layoutId: Int, protected val items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MeItemClickListener {
        fun onImageRemove(view: View, position: Int)
    }

    protected var listener: MeItemClickListener? = null

    fun setOnItemClickListener(listener: MeItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false)) {}
}
