package app.modules.wallet.shop.points.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.local.db.point.PointProductInfo
import app.modules.wallet.R

/** The points mall's items: name and price in points; a tap hands the item on. */
class ShopItemAdapter(
    private val context: Context,
    private val items: List<PointProductInfo>,
    private val onItemClick: (View, PointProductInfo) -> Unit
) : RecyclerView.Adapter<ShopItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.shop_item_name)
        val price: TextView = view.findViewById(R.id.shop_item_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_shop_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.toonmProductName
        holder.price.text = item.toonmProductPrice.toString()
        holder.itemView.setOnClickListener { onItemClick(it, item) }
    }
}
