package h.e.b.i.h.d.c.c

import android.app.Activity

/** Opens the VIP purchase page or the diamond recharge. */
interface PurchaseRouter {
    fun openPage(activity: Activity)
    fun openRecharge(activity: Activity)
}
