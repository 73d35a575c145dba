/*
 * Fills a rules page with headings and five notice lines from StringResources, plus two vertical
 * lists whose contents come from RulesViewModel. initViews binds and fills all the text views
 * first. It then sets up the two RecyclerViews, giving each a LinearLayoutManager and an adapter
 * built from the view model's data.
 */
package com.nordalix.services_task.ui.fragment.invitetask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordalix.bizlibrary.architecture.BaseExtFragment

import app.modules.base.strings.StringResources
import app.core.task.IdRes
import app.core.task.LayoutRes
import app.core.task.ui.adapter.RulesListAdapter
import app.core.task.ui.adapter.TableAdapter
import app.core.task.viewmodel.RulesViewModel

class PTRulesChildFragment : BaseExtFragment() {

    /**
     * Created lazily on first access, which happens inside initViews. ViewModelProvider(this)
     * scopes it to this fragment, so the same instance survives configuration changes for as long
     * as the fragment exists.
     */
    val viewModel : RulesViewModel by lazy {
        ViewModelProvider(this).get(RulesViewModel::class.java)
    }

    lateinit var tvInvitationRules: TextView
    lateinit var tvInviteFriendTitle: TextView

    lateinit var tvInvitationNotice: TextView
    lateinit var tvNotice1: TextView
    lateinit var tvNotice2: TextView
    lateinit var tvNotice3: TextView
    lateinit var tvNotice4: TextView
    lateinit var tvNotice5: TextView

    lateinit var rvRules: RecyclerView


    lateinit var tvInvitationTableRule: TextView
    lateinit var tvInvitationTableReward: TextView

    lateinit var rvTable: RecyclerView

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflateRootView(inflater, container, savedInstanceState)

        initViews(root)

        return root
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_rules_child
    }

    fun initViews(root: View) {
        tvInvitationRules = root.findViewById(IdRes.imucibqld)
        tvInviteFriendTitle = root.findViewById(IdRes.meimzf)

        tvInvitationNotice = root.findViewById(IdRes.kucta)

        tvNotice1 = root.findViewById(IdRes.bjbxctosluonxj)
        tvNotice2 = root.findViewById(IdRes.clsqaeddttmr)
        tvNotice3 = root.findViewById(IdRes.wwjesrv)
        tvNotice4 = root.findViewById(IdRes.puedlfzcisdj)
        tvNotice5 = root.findViewById(IdRes.vtcjmyudelvzn)

        tvInvitationTableRule = root.findViewById(IdRes.bsmuqpbx)
        tvInvitationTableReward = root.findViewById(IdRes.porbcrlxnmlxhn)

        tvInvitationRules.text = StringResources.getString(60468)
        // Two headings wrap the looked-up text in a leading "- " and a trailing " -", so a string
        // X is shown as "- X -".
        tvInviteFriendTitle.text = "- " + StringResources.getString(60484) + " -"

        tvInvitationNotice.text = "- " + StringResources.getString(60485) + " -"

        // The notice ids run consecutively from 60486 to 60490, one per line. The two table labels
        // follow with 60491 and 60492.
        tvNotice1.text = StringResources.getString(60486)
        tvNotice2.text = StringResources.getString(60487)
        tvNotice3.text = StringResources.getString(60488)
        tvNotice4.text = StringResources.getString(60489)
        tvNotice5.text = StringResources.getString(60490)

        tvInvitationTableRule.text = StringResources.getString(60491)
        tvInvitationTableReward.text = StringResources.getString(60492)



        rvRules = root.findViewById(IdRes.fcwzvwajn)
        rvTable = root.findViewById(IdRes.lexbracakbpnh)

        // 邀请规则列表
        rvRules.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the list that getRules returns at this moment and uses item_rules as
        // its row layout. rvTable below is set up the same way with getTableRows and
        // item_rules_table.
        rvRules.adapter = RulesListAdapter(requireContext(), LayoutRes.item_rules, viewModel.getRules())


        // 邀请规则表格
        rvTable.layoutManager = LinearLayoutManager(requireContext())
        rvTable.adapter = TableAdapter(requireContext(), LayoutRes.item_rules_table, viewModel.getTableRows())
    }


}
