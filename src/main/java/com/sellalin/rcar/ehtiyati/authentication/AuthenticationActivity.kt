/*
 * Runs the login screen. It clears stored authentication data, binds the layout to
 * AuthenticationViewModel and applies the saved language. When changeLanguage returns false, the
 * activity finishes, starts a fresh copy of itself and skips the rest of its setup. Otherwise it
 * passes the stored home video to the view model, asks for camera and storage permission and
 * reacts to view-model events: a language switch, a QR scan, the dashboard launch and saving the
 * home video. Scan results come back through onActivityResult and are passed to authenticate.
 */
package com.sellalin.rcar.ehtiyati.authentication

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sellalin.rcar.R
import com.sellalin.rcar.databinding.ActivityAuthenticationBinding
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils
import com.sellalin.rcar.ehtiyati.common.utils.AppLanguage
import com.sellalin.rcar.ehtiyati.common.utils.changeLanguage
import com.sellalin.rcar.ehtiyati.common.utils.getAppLanguage
import com.sellalin.rcar.ehtiyati.common.utils.setupDrawerItems
import com.sellalin.rcar.ehtiyati.dashboard.startDashboardActivity
import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationActivity : AppCompatActivity() {

    private val viewModel : AuthenticationViewModel by viewModel()

    private lateinit var binding: ActivityAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any stored authentication data is cleared each time this screen is created.
        SharedPrefsUtils.setAuthenticationData(this, null)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication)

        binding.apply {
            lifecycleOwner = this@AuthenticationActivity
            viewModel = this@AuthenticationActivity.viewModel
            tvFrench.typeface = ResourcesCompat.getFont(this@AuthenticationActivity, R.font.app_font_fr)
            tvArabic.typeface = ResourcesCompat.getFont(this@AuthenticationActivity, R.font.app_font_ar)
            // Registers the player view as a lifecycle observer so it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(this.youtubePlayerView)
        }

        // The video, permissions and observers are set up only when no relaunch was needed. The
        // drawer below is set up in both cases.
        if (setupLanguage(getAppLanguage())) {
            viewModel.setHomeVideo(SharedPrefsUtils.getHomeVideo(this))
            requestPermissions()
            observeViewModel()
        }

        binding.apply {
            setupDrawerItems(this@AuthenticationActivity, drawerLayout, incToolbar, incNavigation, false)
        }
    }

    /**
     * Returns true when changeLanguage succeeds. Otherwise it finishes and relaunches this
     * activity so the screen is rebuilt, then returns false so the caller stops its setup.
     */
    private fun setupLanguage(appLanguage: AppLanguage) = if (changeLanguage(appLanguage)) {
        true
    } else {
        finish()
        startActivity(Intent(this, AuthenticationActivity::class.java))
        false
    }

    private fun observeViewModel() {
        viewModel.apply {
            // A chosen language goes through the same check, so a switch that changeLanguage
            // rejects relaunches the screen.
            switchLanguage.observeSingle(this@AuthenticationActivity, Observer { appLanguage ->
                setupLanguage(appLanguage)
            })
            scanQrCode.observeSingle(this@AuthenticationActivity, Observer {
                // Scanning starts with the beep turned off. Its result arrives in
                // onActivityResult.
                IntentIntegrator(this@AuthenticationActivity).apply {
                    setBeepEnabled(false)
                    this.initiateScan()
                }
            })
            startApp.observeSingle(this@AuthenticationActivity, Observer {
                // Finishing first takes this screen off the back stack, so pressing Back in the
                // dashboard does not return here.
                finish()
                startDashboardActivity()
            })
            saveHomeVideo.observeSingle(this@AuthenticationActivity, Observer {
                SharedPrefsUtils.setHomeVideo(this@AuthenticationActivity, it)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // contents is null when a scan is cancelled. In either case nothing is authenticated.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        scanResult?.apply {
            contents?.apply {
                viewModel.authenticate(this)
            }
        }
        // Every result still reaches the superclass, so other result handlers keep working.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestPermissions(){
        // A denied permission is swallowed, and the screen carries on without it. The request is
        // cancelled with the screen.
        lifecycleScope.launch {
            try {
                askPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }catch (e: PermissionException){

            }
        }
    }

    /**
     * Pressing Back sets the language to French before the screen closes.
     */
    override fun onBackPressed() {
        changeLanguage(AppLanguage.FRENCH)
        super.onBackPressed()
    }
}
