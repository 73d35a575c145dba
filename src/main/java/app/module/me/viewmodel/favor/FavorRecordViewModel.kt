/*
 * Four Boolean LiveData for the favourites manage state, each empty until first set. manageMode
 * and selectAll are returned as MutableLiveData, so callers can write them; cancelEnabled and
 * hasUnchecked are returned read-only.
 */
package app.module.me.viewmodel.favor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The favourites screen's manage state. */
class FavorRecordViewModel : ViewModel() {
    private val manageMode = MutableLiveData<Boolean>()
    private val selectAll = MutableLiveData<Boolean>()
    private val cancelEnabled = MutableLiveData<Boolean>()
    private val hasUnchecked = MutableLiveData<Boolean>()

    fun manageMode(): MutableLiveData<Boolean> = manageMode

    fun selectAll(): MutableLiveData<Boolean> = selectAll

    fun cancelEnabled(): LiveData<Boolean> = cancelEnabled

    fun hasUnchecked(): LiveData<Boolean> = hasUnchecked
}
