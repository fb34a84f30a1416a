/*
 * Feeds the profile pager two pages: interests at position 0 and account at position 1, with
 * titles read from string resources. The constructor applies !! to the FragmentManager, so a null
 * manager throws NullPointerException at construction. getItem builds a new fragment on each call.
 */
package com.drabeza.learning.core.presentation.myprofile.base.view

import android.content.Context
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.profile.account.AccountFragment
import com.drabeza.learning.core.categories.view.MyInterestsFragment

class MyProfilePagerAdapter(
        fm: FragmentManager?,
        private val context: Context?
) : FragmentPagerAdapter(fm!!) {

    private companion object {
        private const val TAB_COUNT = 2

        private const val TAB_MY_INTERESTS = 0
        private const val TAB_MY_ACCOUNT = 1
    }

    override fun getCount(): Int {
        return TAB_COUNT
    }

    override fun getPageTitle(position: Int): String? {
        // Stays null when context is null or the position matches no tab; for example, position 2
        // yields null.
        var title: String? = null

        if (position == TAB_MY_INTERESTS) {
            context?.let {
                title = it.getString(StringResourceIds.title_my_interests)
            }
        } else if (position == TAB_MY_ACCOUNT) {
            context?.let {
                title = it.getString(StringResourceIds.title_my_account)
            }
        }

        return title
    }

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 and 1 yields a blank Fragment; with a count of 2 the pager
        // requests only those two.
        return when (position) {
            TAB_MY_INTERESTS -> {
                MyInterestsFragment()
            }
            TAB_MY_ACCOUNT -> {
                AccountFragment()
            }
            else -> Fragment()
        }
    }

}
