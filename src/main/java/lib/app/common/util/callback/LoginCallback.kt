package lib.app.common.util.callback

/** The callback of an overlay page (the saved-account login, the invitation rules). */
interface LoginCallback {
    /** A dialog of the overlay was confirmed with its request code. */
    fun onRequestDone(code: Int) {}

    /** Back was pressed while the overlay is shown; true when the overlay handled it. */
    fun onBackPressed(): Boolean = false
}
