/*
 * Shows queued order dialogs in a dedicated activity. start() appends data to a shared static
 * queue and launches the activity. onStart and onNewIntent each take one item from the front of
 * the queue, show a dialog for it and record it in openDialogs. When a dialog reports it closed,
 * it is removed, and the activity finishes once no dialogs remain; back presses are ignored in the
 * meantime.
 */
package com.nordalix.services_wallet.utils.orderchecker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.modules.base.ui.activity.BaseActivity
import core.common.wallet.order.checker.OrderDialogBase
import core.common.wallet.order.checker.model.OrderData
import java.util.LinkedList

class OrderCheckerActivity : BaseActivity(), OrderDialogBase.Listener {
    /**
     * Holds only the dialogs shown by this instance; its emptiness decides when the activity
     * finishes.
     */
    private val openDialogs = HashMap<OrderDialogBase, OrderData>()

    override fun onBeforeCreate(savedInstanceState: Bundle) {
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    override fun canNavigateBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (pendingOrders.isNotEmpty()) {
            // pop() removes the head and add() appends at the tail, so orders show oldest first,
            // one per call.
            val data: OrderData = OrderCheckerActivity.pendingOrders.pop()
            val orderDialog = OrderDialogBase.create(this, this, data)
            openDialogs[orderDialog] = data
            orderDialog.show()
        }
    }

    override fun onStart() {
        super.onStart()

        if (pendingOrders.isNotEmpty()) {
            val data: OrderData = OrderCheckerActivity.pendingOrders.pop()
            val orderDialog = OrderDialogBase.create(this, this, data)
            openDialogs[orderDialog] = data
            orderDialog.show()
        }
    }

    override fun onBackPressed() {
        // don't accept
    }

    override fun onDialogClosed(code: Int, dialog: OrderDialogBase) {
        dialog.dismiss()
        openDialogs.remove(dialog)
        // If several orders were queued but only one was popped, the rest wait for the next
        // onStart or onNewIntent.
        if (openDialogs.isEmpty()) {
            finish()
        }
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances and outlives any single
         * activity.
         */
        private val pendingOrders: LinkedList<OrderData> = LinkedList<OrderData>()

        fun start(activity: Activity, newData: OrderData) {
            pendingOrders.add(newData)

            activity.startActivity(Intent(activity, OrderCheckerActivity::class.java))
        }
    }
}
