/*
 * An open MutableLiveData subclass that adds no members of its own.
 */
package h.p.a.a.a

import androidx.lifecycle.MutableLiveData

open class ResultLiveData<T> : MutableLiveData<T>()
