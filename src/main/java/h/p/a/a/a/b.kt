package h.p.a.a.a

import androidx.lifecycle.MutableLiveData

open class b<T> : MutableLiveData<T>()
