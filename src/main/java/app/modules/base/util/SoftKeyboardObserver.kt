package app.modules.base.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [callback] when the soft keyboard opens or closes, judged from how much of [view]'s root
 * the visible window leaves uncovered. The caller registers it as a global layout listener.
 */
class SoftKeyboardObserver(private val view: View, private val callback: KeyboardCallback) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var shown = false

    override fun onGlobalLayout() {
        val root = view.rootView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val nowShown = root.height > 0 && root.height - visible.bottom > root.height * 0.15
        if (nowShown == shown) return
        shown = nowShown
        if (shown) {
            callback.onKeyboardShown()
            callback.onKeyboardShow()
        } else {
            callback.onKeyboardHidden()
            callback.onKeyboardHide()
            callback.onKeyboardDismissed()
        }
    }

    interface KeyboardCallback {
        fun onKeyboardShown() {}
        fun onKeyboardShow() {}
        fun onKeyboardHidden() {}
        fun onKeyboardHide() {}
        fun onKeyboardDismissed() {}
    }
}
