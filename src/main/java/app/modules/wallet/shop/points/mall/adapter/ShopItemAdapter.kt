/*
 * Fills each item_shop_item row with the product's name and its price as text, and passes the
 * tapped view and product to the callback given at construction.
 */
package app.modules.wallet.shop.points.mall.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.data.local.db.point.PointProductInfo
import app.modules.wallet.R
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The points mall's items: name and price in points; a tap hands the item on. */
class ShopItemAdapter(context: Context, items: List<PointProductInfo>, private val onItemClick: (View, PointProductInfo) -> Unit) :
    CheckInAdapterBase<PointProductInfo>(context, R.layout.item_shop_item, items) {

    override fun bind(view: View, item: PointProductInfo) {
        view.findViewById<TextView>(R.id.shop_item_name).text = item.toonmProductName
        view.findViewById<TextView>(R.id.shop_item_price).text = item.toonmProductPrice.toString()
        // Setting the listener on every bind replaces the earlier one, so a reused row reports the
        // item last bound to it.
        view.setOnClickListener { onItemClick(it, item) }
    }
}
