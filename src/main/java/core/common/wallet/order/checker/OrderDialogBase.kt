package core.common.wallet.order.checker

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.nordalix.pockettoon.R
import com.nordalix.services_wallet.core.WalletApi
import core.common.wallet.order.checker.model.OrderData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dialog of one open order: what it was for and when, and a button that closes the order at
 * the backend; the listener then gets the backend's reply code. Back doesn't close it.
 */
open class OrderDialogBase(activity: Activity, private val listener: Listener, private val data: OrderData) : Dialog(activity) {

    interface Listener {
        fun onDialogClosed(code: Int, dialog: OrderDialogBase)
    }

    init {
        setCancelable(false)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(data.createTime))
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(activity).apply { text = "${data.productId} · ${data.price}\n$time" })
            addView(Button(activity).apply {
                id = R.id.order_close
                setText(R.string.order_close)
                setOnClickListener { WalletApi.closeOrder(data.orderId) { listener.onDialogClosed(it.code, this@OrderDialogBase) } }
            })
        })
    }

    companion object {
        fun create(activity: Activity, listener: Listener, data: OrderData): OrderDialogBase = OrderDialogBase(activity, listener, data)
    }
}
