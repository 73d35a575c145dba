/*
 * Shows an about screen whose texts come from numeric StringResources keys and whose version and
 * agreement links come from LoginConfig settings. initialize inflates the layout, attaches the
 * status bar helper, then runs initViews and setupClickListeners in that order, because the second
 * uses layout fields the first assigns. Both row arrows get a dark or light icon depending on the
 * dark-mode setting. The contact list is a ContactAdapter over the view model's contacts in a
 * vertical LinearLayoutManager.
 */
package com.nordalix.module_me.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.ui.activity.BaseActivity
import core.app.base.config.LoginConfig
import com.app.bizlibrary.net.StringCodec
import app.modules.base.strings.StringResources
import app.common.image.ImageLoader
import core.app.me.DrawableIds
import app.core.task.IdRes
import core.app.me.LayoutIds
import core.app.me.adapter.ContactAdapter
import core.app.me.viewmodel.AboutUsViewModel

class PTAboutUsActivity : BaseActivity() {
    /**
     * Created lazily on first use, which is the getContacts call in initViews, and scoped to this
     * activity by ViewModelProvider so it survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(AboutUsViewModel::class.java) }

    private lateinit var backButton: ImageView

    private lateinit var titleText: TextView

    private lateinit var appNameText: TextView

    private lateinit var appVersionText: TextView

    private lateinit var serviceAgreementText: TextView

    private lateinit var privacyPolicyText: TextView

    private lateinit var contactText: TextView

    private lateinit var contactRecycler: RecyclerView

    private lateinit var serviceArrow: ImageView

    private lateinit var privacyArrow: ImageView

    private lateinit var serviceAgreementLayout: ConstraintLayout

    private lateinit var privacyPolicyLayout: ConstraintLayout

    private lateinit var adapter: ContactAdapter

    override fun onPreCreate(savedInstanceState: Bundle) {
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    override fun isImmersiveEnabled(): Boolean {
        return false;
    }

    /**
     * setContentView has to come before initViews because every findViewById there searches this
     * layout; calling setupClickListeners first would read the lateinit row layouts before
     * assignment and throw UninitializedPropertyAccessException.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        setContentView(LayoutIds.activity_about_us)
        statusBarHelper().attach(this)
        initViews()
        setupClickListeners()
    }

    private fun initViews() {
        backButton = findViewById(IdRes.iv_back)
        titleText = findViewById(IdRes.tv_title)
        appNameText = findViewById(IdRes.tv_app_name)
        appVersionText = findViewById(IdRes.tv_app_version)
        serviceAgreementText = findViewById(IdRes.tv_service_agreement)
        privacyPolicyText = findViewById(IdRes.tv_privacy_policy)
        contactText = findViewById(IdRes.tv_contact)
        contactRecycler = findViewById(IdRes.rv_contact)
        serviceArrow = findViewById(IdRes.iv_service_agreement_arrow)
        privacyArrow = findViewById(IdRes.iv_privacy_policy_arrow)
        val settings = LoginConfig.getSettings();
        // Both arrows always get the same icon; only the dark-mode flag chooses between the dark
        // and the light drawable.
        if (settings.isDarkMode()) {
            ImageLoader.loadIcon(
                serviceArrow,
                icon = DrawableIds.ic_arrow_dark
            )
            ImageLoader.loadIcon(
                privacyArrow,
                icon = DrawableIds.ic_arrow_dark
            )
        } else {
            ImageLoader.loadIcon(
                serviceArrow,
                icon = DrawableIds.ic_arrow_light
            )
            ImageLoader.loadIcon(
                privacyArrow,
                icon = DrawableIds.ic_arrow_light
            )
        }
        backButton.setOnClickListener {
            navigateBack()
        }
        titleText.text = StringResources.getString(60324)
        appNameText.text = StringResources.getString(30785)
        serviceAgreementText.text = StringResources.getString(60325)
        privacyPolicyText.text = StringResources.getString(60326)
        contactText.text = StringResources.getString(60327)
        // The prefix string and the version are joined with no separator, so any spacing has to be
        // part of the prefix string itself.
        appVersionText.text =
            "${StringResources.getString(30363)}${LoginConfig.getSettings().getAppVersion()}"
        serviceAgreementLayout = findViewById(IdRes.cl_service_agreement)
        privacyPolicyLayout = findViewById(IdRes.cl_privacy_policy)
        // Contacts are read once here; nothing in this activity replaces or refreshes the
        // adapter's list afterwards.
        adapter = ContactAdapter(this, LayoutIds.item_contact, viewModel.getContacts());
        contactRecycler.layoutManager = LinearLayoutManager(this)
        contactRecycler.adapter = adapter;
    }

    // Both agreement rows open their page on the configured host in an external viewer.
    private fun setupClickListeners() {
        // Requires app configs info to be set before this screen opens, since the !! throws
        // NullPointerException otherwise. The host is formatted once here, and both listeners
        // reuse that captured value.
        val appConfigsInfo = LoginConfig.getSettings().getAppConfigsInfo()!!
        val host = StringCodec.formatHost(appConfigsInfo.getHost());
        serviceAgreementLayout.setOnClickListener {
            var intent = Intent();
            intent.action = Intent.ACTION_VIEW;
            // Host and path are concatenated as they are, so the URI is exactly formatHost's
            // output followed by the path. If no installed app handles ACTION_VIEW for it,
            // startActivity throws ActivityNotFoundException.
            intent.data = Uri.parse(host + appConfigsInfo.getServiceAgreementPath());
            startActivity(intent)
        }
        privacyPolicyLayout.setOnClickListener {
            var intent = Intent();
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(host + appConfigsInfo.getPrivacyPolicyPath());
            startActivity(intent)
        }
    }
}
