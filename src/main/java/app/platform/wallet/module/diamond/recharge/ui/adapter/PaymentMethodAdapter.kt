/*
 * Shows a purchase page's payment methods as rows of name, amount and price. The chosen row is not
 * kept here but in the shared PaymentSelection, so any code that moves that position changes the
 * highlight at the next bind. setData only swaps the list, so the caller must notify the adapter
 * itself.
 */
package app.platform.wallet.module.diamond.recharge.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.api.model.PaymentMethodInfo
import app.platform.wallet.R
import app.platform.wallet.payment.selection.method.PaymentSelection

/**
 * The payment methods of a purchase page with what each buys (diamonds or VIP days, and the price).
 * A tap chooses the method (PaymentSelection) and tells the page, which reloads.
 */
class PaymentMethodAdapter : RecyclerView.Adapter<PaymentMethodAdapter.Holder>() {
    private var items: List<PaymentMethodInfo> = emptyList()
    private var onSelected: () -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.pay_method_name)
        val amount: TextView = view.findViewById(R.id.pay_method_amount)
        val price: TextView = view.findViewById(R.id.pay_method_price)
    }

    fun setData(list: List<PaymentMethodInfo>) {
        items = list
    }

    fun setItems(list: List<PaymentMethodInfo>) = setData(list)

    fun setOnRefreshListener(listener: () -> Unit) {
        onSelected = listener
    }

    fun setOnPaymentMethodSelected(listener: () -> Unit) = setOnRefreshListener(listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.amount.text = item.amount.toString()
        // The icon follows the global page flag, not the item: diamonds on the recharge page and
        // VIP days elsewhere.
        val icon = if (PaymentMethodConfig.inRechargePage) R.drawable.ic_diamond else R.drawable.ic_vip_days
        holder.amount.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        holder.price.text = item.price
        // A stored -1 matches no row, so no row is highlighted.
        holder.itemView.isSelected = position == PaymentSelection.getInstance().position
        holder.itemView.setOnClickListener {
            // The position is read at click time, because the position bound earlier goes stale
            // once rows move.
            PaymentSelection.getInstance().position = holder.adapterPosition
            // Rebinds every row so that the old highlight clears.
            notifyDataSetChanged()
            // Runs after the position is stored, so the page reloads with the new choice.
            onSelected()
        }
    }
}
