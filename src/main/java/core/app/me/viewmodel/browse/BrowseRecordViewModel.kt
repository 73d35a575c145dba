/*
 * Holds three LiveData flags for the history screen; hasSelection is typed as read-only, while
 * selectAll and editMode can be set from outside.
 */
package core.app.me.viewmodel.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The browse-history screen's edit state. */
class BrowseRecordViewModel : ViewModel() {
    val hasSelection: LiveData<Boolean> = MutableLiveData()
    val selectAll = MutableLiveData<Boolean>()
    val editMode = MutableLiveData<Boolean>()
}
