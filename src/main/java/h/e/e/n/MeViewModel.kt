package h.e.e.n

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.network.HttpClient
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.storage.local.db.AppDatabase
import app.storage.local.db.entity.RecentBrowseInfo
import com.app.bizlibrary.net.data.AccountApi
import com.google.gson.Gson
import com.nordalix.pockettoon.R
import com.privalio.db.entities.gen.DBRecentBrowseInfoDao
import core.app.base.config.LoginConfig
import core.app.me.DrawableIds
import h.e.e.j.AvatarCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A row of the Me menu as the backend serves it; [type] 0..9 names its action. */
data class MeItem(val type: Int = 0, val title: String = "")

/** The account's VIP state as the backend serves it. */
class VipInfo(val vip: Boolean = false, val expiryDate: String? = null)

/**
 * The Me tab's data: the menu rows (the backend's menu, kept for the next start, less the rows
 * this app has turned off), the recently viewed strip (local database), the profile and VIP state.
 */
class MeViewModel : ViewModel() {
    val adapterRefresh = MutableLiveData<Boolean>()
    val updateEvent = MutableLiveData<Boolean>()
    val recentEvent = MutableLiveData<Boolean>()
    val itemsEvent = MutableLiveData<Boolean>()

    private class Center(val menu: List<MeItem> = emptyList(), val vip: VipInfo? = null)

    private val gson = Gson()
    private val prefs get() = AppSettings.getInstance().prefs
    private var menu: List<MeItem>? = null
    private val items = ArrayList<MeItem>()
    private var itemsChanged = false
    private var recent: List<RecentBrowseInfo> = emptyList()
    private var vipInfo: VipInfo? = null
    private var knownVip: Boolean? = null

    /** Restores the menu kept from the last start and hands it to the list. */
    fun initData() {
        if (menu == null) {
            menu = prefs.getString(KEY_MENU, null)?.let { gson.fromJson(it, Array<MeItem>::class.java).toList() } ?: emptyList()
            knownVip = SessionHolder.get().userInfo?.isVip
            adapterRefresh.value = true
        }
    }

    fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    fun loadMeItems(context: Context): List<MeItem> {
        refilter(context)
        return items
    }

    fun getItems(): List<MeItem> = items

    /** Filters the rows again (in the list the adapter holds); true if that changed them. */
    fun shouldRefreshAdapter(context: Context): Boolean = refilter(context)

    /** True once after the backend served a different menu. */
    fun shouldRefreshItems(): Boolean = itemsChanged.also { itemsChanged = false }

    private fun refilter(context: Context): Boolean {
        val invitations = context.resources.getBoolean(R.bool.invitation_enabled)
        val tasks = !AppSettings.getInstance().isTaskCenterHidden()
        val shown = menu.orEmpty().filter { (it.type != 3 || invitations) && (it.type != 5 || tasks) }
        if (shown == items) return false
        items.clear()
        items.addAll(shown)
        return true
    }

    /** Reloads the profile into the session; a new avatar is marked for the header to load. */
    fun refreshUserInfo() {
        val avatar = SessionHolder.get().userInfo?.avatar
        AvatarCache.state().isInfoChanged = false
        AccountApi.queryUserInfo { reply ->
            reply.data?.let { if (it.avatar != avatar) AvatarCache.state().isAvatarChanged = true }
        }
    }

    /** Loads the menu and the VIP state; a change of either is reported. */
    fun refreshData() {
        HttpClient.enqueue<Center>("GET", "me/center", null, Center::class.java) { reply ->
            val center = reply.data ?: return@enqueue
            if (center.menu != menu) {
                menu = center.menu
                prefs.edit().putString(KEY_MENU, gson.toJson(center.menu)).apply()
                refilter(AppSettings.getInstance().context)
                itemsChanged = true
                itemsEvent.value = true
            }
            center.vip?.let {
                val before = knownVip
                vipInfo = it
                knownVip = it.vip
                if (before != null && before != it.vip) updateEvent.value = it.vip
            }
        }
    }

    fun loadRecent() {
        viewModelScope.launch {
            recent = withContext(Dispatchers.IO) {
                AppDatabase.session.dbRecentBrowseInfoDao.queryBuilder()
                    .orderDesc(DBRecentBrowseInfoDao.Properties.ToonmTime).limit(RECENT_LIMIT).list()
            }
            recentEvent.value = true
        }
    }

    fun getRecentHistory(): List<RecentBrowseInfo> = recent

    fun isVip(): Boolean = SessionHolder.get().userInfo?.isVip == true

    /** Right-to-left languages get the mirrored header. */
    fun isVipStyle(): Boolean = LoginConfig.getInstance().isRtl()

    fun getVipInfo(): VipInfo? = vipInfo

    fun getHistoryArrowRes(): Int =
        if (LoginConfig.getSettings().isDarkMode()) DrawableIds.ic_arrow_dark else DrawableIds.ic_arrow_light

    /** Opens the configured customer-service page. */
    fun openCustomerService(activity: Activity) {
        val page = LoginConfig.getSettings().getAppConfigsInfo()?.customerService ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
    }

    private companion object {
        const val KEY_MENU = "me_menu"
        const val RECENT_LIMIT = 20
    }
}
