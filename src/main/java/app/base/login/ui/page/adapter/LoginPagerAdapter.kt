/*
 * Feeds a ViewPager2 with the login page's two tabs, building a new fragment for each position
 * from the shared pageTypes list.
 */
package app.base.login.ui.page.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordalix.services_login.newv.login.PTLoginFragment
import com.nordalix.services_login.newv.signup.PTSignupFragment

/** The login page's tabs: Login (page type 100) and Sign-up (101). */
class LoginPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageTypes.size

    /**
     * Any type other than 100 gives the sign-up page, so position 1 (type 101) shows
     * PTSignupFragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (pageTypes[position] == 100) PTLoginFragment() else PTSignupFragment()

    companion object {
        val pageTypes = listOf(100, 101)
    }
}
