package app.platform.base.util

import android.app.Activity

/**
 * Stand-in for Google Play's in-app review flow that follows a purchase, which can't be had here:
 * no review info is ever fetched, so the flow is never available. Launched anyway, it ends at once
 * and hands its operation and result code to the result listener.
 */
class Cashier private constructor() {
    private var listener: ((Int, Int) -> Unit)? = null

    fun prepare(activity: Activity, cb: (Boolean) -> Unit) = cb(false)

    fun fetchReviewInfo(activity: Activity, cb: (Boolean) -> Unit) = prepare(activity, cb)

    fun canLaunch(): Boolean = false

    fun isAvailable(): Boolean = canLaunch()

    fun launch(activity: Activity, op: Int, resultCode: Int, onDone: () -> Unit) {
        onDone()
        listener?.invoke(op, resultCode)
    }

    fun finishFlow(activity: Activity, op: Int, resultCode: Int, onDone: () -> Unit) = launch(activity, op, resultCode, onDone)

    fun setOnFlowResultListener(l: (op: Int, resultCode: Int) -> Unit) {
        listener = l
    }

    fun setResultListener(l: (Int, Int) -> Unit) = setOnFlowResultListener(l)

    companion object {
        @JvmStatic
        fun get(): Cashier = Cashier()

        @JvmStatic
        fun create(): Cashier = Cashier()
    }
}
