/*
 * Hosts the dashboard screen. It binds the layout to a DashboardViewModel, restores stored
 * authentication data into it and sets up the drawer. One-shot view-model requests become actions
 * here: opening the phone dialer, switching pages, then issuing a delayed account or documents
 * request, and passing text to the view model to speak. Speech resources are closed only when the
 * activity finishes, not when it is recreated.
 */
package com.sellalin.rcar.ehtiyati.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.sellalin.rcar.R
import com.sellalin.rcar.databinding.ActivityDashboardBinding
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils
import com.sellalin.rcar.ehtiyati.common.utils.AppLanguage
import com.sellalin.rcar.ehtiyati.common.utils.changeLanguage
import com.sellalin.rcar.ehtiyati.common.utils.setupDrawerItems
import com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.model.AppPages

import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Obtained through Koin as an Android ViewModel, so it survives configuration changes and
     * keeps the speech objects released in onDestroy.
     */
    private val viewModel: DashboardViewModel by viewModel()

    /**
     * These events are public members of the activity. The activity posts to requestAccount,
     * requestDocuments and requestPage, and it observes only speakRequested.
     */
    val requestAccount = SingleLiveEvent<Unit?>()
    val requestDocuments = SingleLiveEvent<Unit?>()
    val requestPage = SingleLiveEvent<AppPages>()
    val speakRequested = SingleLiveEvent<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Nothing is restored when no authentication JSON was saved, leaving the model's value as
        // the view model set it.
        SharedPrefsUtils.getAuthenticationData(this)?.let { viewModel.authenticationResponseModel = AuthenticationResponseModel.fromJson(it) }
        observeViewModel()
        setupDrawerItems(this, binding.drawerLayout, binding.incToolbar, binding.incNavigation, true)
    }

    private fun observeViewModel() {
        viewModel.callRequested.observeSingle(this) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))
            ContextCompat.startActivity(this, intent, null)
        }
        viewModel.accountRequested.observeSingle(this) {
            requestPage.postValue(AppPages.CHAT)
            // The account request is posted 200 ms after the page switch, so the switch to CHAT is
            // delivered first. Handler() uses the main looper because this observer runs on the
            // main thread.
            Handler().postDelayed({ requestAccount.postValue(null) }, 200)
        }
        viewModel.documentsRequested.observeSingle(this) {
            requestPage.postValue(AppPages.CHAT)
            Handler().postDelayed({ requestDocuments.postValue(null) }, 200)
        }
        viewModel.videosRequested.observeSingle(this) {
            requestPage.postValue(AppPages.VIDEOS)
        }
        speakRequested.observeSingle(this) {
            viewModel.speak(it)
        }
    }

    override fun onBackPressed() {
        // Leaving the dashboard resets the language to FRENCH before the default back handling
        // runs.
        changeLanguage(this, AppLanguage.FRENCH)
        super.onBackPressed()
    }

    fun getAuthenticationData(): AuthenticationResponseModel? {
        return viewModel.authenticationResponseModel
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The speech objects are released with the ViewModel: a configuration change keeps both,
        // so the recreated screen still speaks.
        if (!isChangingConfigurations) {
            viewModel.synthesizer.close()
            viewModel.speechConfig.close()
        }
    }
}
