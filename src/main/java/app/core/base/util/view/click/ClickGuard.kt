package app.core.base.util.view.click

import android.view.View
import app.modules.base.util.view.click.ClickFilter

/** The fast-click guard under its other names; one last-click state, in [ClickFilter]. */
object ClickGuard {
    fun isFastClick(v: View?, intervalMs: Long): Boolean = ClickFilter.isFastClick(v, intervalMs)

    fun preventFastClick(v: View?, intervalMs: Long): Boolean = ClickFilter.isFastClick(v, intervalMs)
}
