package app.task.dialog

import androidx.fragment.app.FragmentActivity

/**
 * Implementers receive from task code the activity a task dialog is shown over, and are responsible for showing the dialog.
 */
interface TaskDialogHost {
    fun showDialog(activity: FragmentActivity)
}
