package app.core.service

import app.modules.base.util.SoftKeyboardObserver

/** A page's callbacks: the soft keyboard opening and closing, and a request for the VIP page. */
interface KeyboardListener : SoftKeyboardObserver.KeyboardCallback {
    fun openVipPage() {}
}
