package app.core.service

/** A page's callbacks: the soft keyboard opening and closing, and a request for the VIP page. */
interface KeyboardListener {
    fun onKeyboardShown() {}

    fun onKeyboardHidden() {}

    fun openVipPage() {}
}
