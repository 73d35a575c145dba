package app.task.dialog

import f.m.d.d

/**
 * Implementers receive a d from task code and are responsible for showing it.
 */
interface TaskDialogHost {
    fun showDialog(dialog: d)
}
