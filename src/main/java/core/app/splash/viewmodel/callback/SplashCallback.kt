package core.app.splash.viewmodel.callback

import app.base.network.result.ResultWrapper

/** Hears the splash loader: its progress, then its result. Either may come from any thread. */
interface SplashCallback {
    fun onSplashResult(result: ResultWrapper<Boolean>)
    fun onProgress(current: Int, total: Int)
}
