/*
 * Supplies the dashboard pages to a ViewPager and builds a new fragment for each requested
 * position.
 */
package com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sellalin.rcar.ehtiyati.dashboard.information.InformationFragment
import com.sellalin.rcar.ehtiyati.dashboard.videos.VideosFragment

class DashboardPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Position 0 gives InformationFragment and 1 gives VideosFragment; because getCount is 2, the
     * pager never asks for the plain Fragment fallback.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> InformationFragment()
            1 -> VideosFragment()
            else -> Fragment()
        }
    }

    override fun getCount(): Int = 2
}
