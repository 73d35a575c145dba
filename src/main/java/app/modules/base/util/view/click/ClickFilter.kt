package app.modules.base.util.view.click

import android.view.View
import java.lang.ref.WeakReference

/** Drops repeated clicks: a click on the view clicked last, within the interval, is a fast click. */
object ClickFilter {
    private var lastView = WeakReference<View>(null)
    private var lastTime = 0L

    @JvmStatic
    @JvmOverloads
    fun isFastClick(v: View?, intervalMs: Long = 500L): Boolean {
        val now = System.currentTimeMillis()
        val fast = v != null && v === lastView.get() && now - lastTime < intervalMs
        lastView = WeakReference(v)
        lastTime = now
        return fast
    }

    @JvmStatic
    fun check(v: View): Boolean = isFastClick(v)
}
