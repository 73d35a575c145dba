package f.m.d

import androidx.fragment.app.FragmentActivity

/** The host activity that a task dialog is shown over (TaskDialogHost). */
typealias d = FragmentActivity
