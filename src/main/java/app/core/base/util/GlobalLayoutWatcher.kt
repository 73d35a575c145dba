package app.core.base.util

import android.view.View
import android.view.ViewTreeObserver
import app.modules.base.util.SoftKeyboardObserver

/** Tells [callback] when the soft keyboard opens or closes (see [SoftKeyboardObserver]); the caller registers it. */
class GlobalLayoutWatcher(view: View, callback: Callback) :
    ViewTreeObserver.OnGlobalLayoutListener by SoftKeyboardObserver(view, callback) {

    interface Callback : SoftKeyboardObserver.KeyboardCallback
}
