/*
 * Hosts a two-page pager for login and signup, with a policy checkbox, agreement links, a skip
 * button and an overlay view for the login-record fragment. onCreateContent passes the intent to
 * the view model, then initView reads the source type and login-record state from it to pick the
 * first tab and decide whether skip is shown. The overlay's visibility and the selected tab decide
 * where back presses go and which fragment gets an activity result. The pages reach this host
 * through the accessor methods further down.
 */
package com.nordalix.services_login.newv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.app.bizlibrary.net.StringCodec
import core.app.base.config.LoginConfig
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.util.ToastHelper
import app.base.biz.util.dialog.ExitConfirmHelper
import app.base.login.R
import com.app.services_login.repository.UserRepository
import app.base.login.ui.page.adapter.LoginPagerAdapter
import login.viewmodel.LoginAnalytics
import com.nordalix.bizlibrary.ui.InterceptConstraintLayout
import com.nordalix.services_login.newv.login.PTLoginFragment
import com.nordalix.services_login.newv.login.PTLoginRecordFragment
import com.nordalix.services_login.newv.signup.PTSignupFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PTLogin2Activity : BaseActivity(), View.OnClickListener {
    lateinit var ivSkip: ImageView
    /**
     * Filled in initView from loadSourceType(). The values 600000 and 20000 show the skip button,
     * let back and skip finish with RESULT_OK, and stop a logged-in user from being sent to tab 1.
     */
    var sourceType: Int = 0

    val viewModel: LoginAnalytics by lazy {
        ViewModelProvider(this)[LoginAnalytics::class.java]
    }

    lateinit var clLoginLayout: InterceptConstraintLayout

    private lateinit var tvUserAgreement: TextView

    private lateinit var tvPrivacyPolicy: TextView

    private lateinit var cbBottom: CheckBox

    private lateinit var tvAnd: TextView

    private lateinit var tvAgree: TextView

    lateinit var mTabLayout: TabLayout

    private lateinit var mVp2: ViewPager2

    lateinit var loginRecordFragmentView: View

    var loginRecordFragment: PTLoginRecordFragment? = null
    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 is well over 1500.
     */
    private var lastBackTime: Long = 0

    override fun onCreateContent(bundle: Bundle?) {
        super.onCreateContent(bundle)
        setContentView(R.layout.activity_pt_login_2)
        // Runs before initView, which asks the view model for loadSourceType, hasLoginRecord and
        // shouldSelectRecordTab.
        viewModel.handleIntent(intent)
        initView()
        initListener()
    }

    fun initView() {
        sourceType = viewModel.loadSourceType()
        ivSkip = findViewById(R.id.pcttyfphu)
        clLoginLayout = findViewById(R.id.clxkq)
        tvAnd = findViewById(R.id.wshfpwezk)
        tvAgree = findViewById(R.id.ddwkvjj)
        tvUserAgreement = findViewById(R.id.rqyeskzjqtwsc)
        tvPrivacyPolicy = findViewById(R.id.gfsevtz)
        cbBottom = findViewById(R.id.udkdsufwv)
        tvAnd.text = "${StringResources.getString(60088)} "
        tvAgree.text = "${StringResources.getString(60086)} "
        tvUserAgreement.text = "${StringResources.getString(60087)} "
        tvPrivacyPolicy.text =
            " ${StringResources.getString(60089)}"
        // Starts checked. isBottomChecked and isPolicyAccepted only read its current state.
        cbBottom.isChecked = true
        mTabLayout = findViewById(R.id.blsonhj)
        mVp2 = findViewById(R.id.itszt)
        mVp2.adapter = LoginPagerAdapter(this)

        // attach needs the adapter set just above. The tabs exist only after this call, and each
        // title comes from getTabTitle for its position.
        TabLayoutMediator(mTabLayout, mVp2, false) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        // Must follow attach, because getTabAt returns null before the tabs exist.
        selectInitialTab()

        ivSkip.isVisible = sourceType == 600000 ||
                sourceType == 20000
        // Its visibility decides both handleBack and onActivityResult.
        loginRecordFragmentView = findViewById(R.id.upqnxaqpkitxxb)
    }

    fun initListener() {
        tvPrivacyPolicy.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)
        ivSkip.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle) {
    }

    fun isBottomChecked(): Boolean {
        return cbBottom.isChecked
    }

    // What the pages call on their host
    val tabLayout: TabLayout get() = mTabLayout
    fun tabLayout(): TabLayout = mTabLayout
    fun isPolicyAccepted(): Boolean = isBottomChecked()
    /**
     * requestCode and loginScene both return sourceType.
     */
    fun requestCode(): Int = sourceType
    fun loginScene(): Int = sourceType
    fun loginContainer(): View = loginRecordFragmentView
    fun interceptLayout(): InterceptConstraintLayout = clLoginLayout
    override fun isLoginRequired(): Boolean = false

    override fun restoreState(savedInstanceState: Bundle) {
    }

    override fun isRootPage(): Boolean {
        return false
    }

    fun getTabTitle(position: Int): String {
        // Page type 100 gets one title and 101 another. Any other type throws, and so does a
        // position outside pageTypes.
        return when (LoginPagerAdapter.pageTypes[position]) {
            100 -> StringResources.getString(60073)
            101 -> StringResources.getString(60074)
            else -> throw IndexOutOfBoundsException()
        }
    }

    fun selectInitialTab() {
        // The first matching case wins. A logged-in user with sourceType 0 gets tab 1. A logged-in
        // user with 600000 falls through to the record checks. Without a login record,
        // shouldSelectRecordTab(getPageSource()) picks tab 0 or tab 1. With a record, tab 0 is
        // chosen.
        val initialTab = when {
            UserRepository.instance.isLoggedIn() &&
                sourceType != 600000 &&
                sourceType != 20000 -> {
                mTabLayout.getTabAt(1)
            }

            !viewModel.hasLoginRecord() -> {
                if (viewModel.shouldSelectRecordTab(getPageSource())) {
                    mTabLayout.getTabAt(0)
                } else {
                    mTabLayout.getTabAt(1)
                }
            }

            else -> {
                mTabLayout.getTabAt(0)
            }
        }
        initialTab?.select()
    }

    override fun handleBack() {
        // While the record overlay is shown, back only opens the exit confirmation.
        if (loginRecordFragmentView.isVisible) {
            ExitConfirmHelper.show(this)
            return
        }

        // Finishes only for the two skip source types, and only when the view model agrees. Every
        // other case falls through to the double-press check.
        if (viewModel.shouldFinishOnBack()) {
            when (sourceType) {
                600000,
                20000,
                -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return
                }
            }
        }

        // A second back press within 1.5 s sends the task to the home screen
        if (System.currentTimeMillis() - lastBackTime > 1500) {
            // Example: a press at 10000 ms with lastBackTime 0 shows the toast and stores 10000. A
            // press at 11000 ms is 1000 ms later, which is not over 1500, so the home screen
            // opens.
            ToastHelper.show(this, StringResources.getString(60002))
            lastBackTime = System.currentTimeMillis()
        } else {
            val home = Intent(Intent.ACTION_MAIN)
            // The activity is not finished here. The home intent only moves the user out of the
            // app.
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result only to the first fragment that is currently shown
        for (fragment in supportFragmentManager.fragments) {
            // Tab 0 goes with PTLoginFragment and tab 1 with PTSignupFragment, but only while the
            // overlay is hidden. When the overlay is visible, only PTLoginRecordFragment matches.
            // Fragments are checked in the fragment manager's list order.
            if ((fragment is PTLoginFragment && mTabLayout.getTabAt(0)?.isSelected == true && !loginRecordFragmentView.isVisible) ||
                (fragment is PTSignupFragment && mTabLayout.getTabAt(1)?.isSelected == true && !loginRecordFragmentView.isVisible) ||
                fragment is PTLoginRecordFragment && loginRecordFragmentView.isVisible
            ) {
                fragment.onActivityResult(requestCode, resultCode, data)
                break
            }
        }
    }

    override fun onClick(v: View?) {
        // A link click shows this toast and does nothing when there is no configuration or its
        // decoded host is empty. The skip button needs neither.
        val config = LoginConfig.instance.getAppConfigsInfo()
        // Decoded with StringCodec only when a config and its host exist, so hostUrl is null
        // otherwise.
        val hostUrl = config?.getHost()?.let { StringCodec.decode(it) }
        if (v != ivSkip && (config == null || hostUrl.isNullOrEmpty())) {
            ToastHelper.show(this, StringResources.getString(60150))
            return
        }
        when (v) {
            tvPrivacyPolicy -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // config is not null here, because the guard above returned early for every view
                // except skip. The URL is the decoded host joined directly to the privacy path.
                intent.data = Uri.parse(hostUrl + config!!.getPrivacyUrl())
                startActivity(intent)
            }

            tvUserAgreement -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // Built the same way as the privacy link, using the user-agreement path.
                intent.data = Uri.parse(hostUrl + config!!.getUserAgreementUrl())
                startActivity(intent)
            }

            ivSkip -> {
                // Any other source type does nothing here. initView hides the skip button for
                // those types anyway.
                when (sourceType) {
                    600000,
                    20000,
                    -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
