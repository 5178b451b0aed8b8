/*
 * View model for the dashboard pager; it adds nothing to BaseViewModel.
 */
package com.sellalin.rcar.ehtiyati.dashboard.pager_fragment

import android.app.Application

import com.sellalin.rcar.ehtiyati.BaseViewModel

class DashboardPagerViewModel(application: Application) : BaseViewModel(application) {

}
