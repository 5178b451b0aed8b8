/*
 * Backs the login screen through data binding and one-shot events. It exposes which language
 * toggle is selected and the home video id, plus events that the activity turns into a relaunch, a
 * QR scan, the dashboard launch or a saved video. A language choice is stored before its event is
 * posted. A non-null authentication result posts the video to save and then the start event, and a
 * null result posts nothing.
 */
package com.sellalin.rcar.ehtiyati.authentication

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationRequestModel
import com.sellalin.rcar.ehtiyati.authentication.model.HomeVideo
import com.sellalin.rcar.ehtiyati.authentication.repository.AuthenticationRepository
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils
import com.sellalin.rcar.ehtiyati.common.utils.AppLanguage
import com.sellalin.rcar.ehtiyati.common.utils.getAppLanguage
import com.sellalin.rcar.ehtiyati.common.utils.setAppLanguage

class AuthenticationViewModel(val authenticationRepository: AuthenticationRepository, application: Application) : AndroidViewModel(application) {

    val langFrSelected = MutableLiveData<Boolean>()
    val langArSelected = MutableLiveData<Boolean>()

    /**
     * This is a lambda property so the layout can call it. It reads the saved language and posts
     * one flag per toggle, and both flags are false for any language other than French or Arabic.
     */
    val setupLangSwitch : () -> Unit = {
        val appLanguage = getApplication<Application>().getAppLanguage()
        langFrSelected.postValue(appLanguage == AppLanguage.FRENCH)
        langArSelected.postValue(appLanguage == AppLanguage.ARABIC)
    }

    val homeVideo = MutableLiveData<String>()

    val switchLanguage = SingleLiveEvent<AppLanguage>()
    val scanQrCode = SingleLiveEvent<Unit?>()
    val startApp = SingleLiveEvent<Unit?>()

    //Events
    val saveHomeVideo = SingleLiveEvent<HomeVideo>()

    fun switchLanguage(appLanguage: AppLanguage){
        getApplication<Application>().setAppLanguage(appLanguage)
        switchLanguage.postValue(appLanguage)
    }

    fun scanQrCode(){
            scanQrCode.postValue(null)
    }

    fun setHomeVideo(homeVideo: HomeVideo){
        // Only the video's id is exposed to the layout.
        this.homeVideo.postValue(homeVideo.id)
    }

    fun authenticate(qrCode: String){
        // The scanned code is stored and the request itself is sent with an empty code
        SharedPrefsUtils.setQrCodeData(getApplication<Application>(), qrCode)
        authenticationRepository.authenticate(AuthenticationRequestModel("")) {
            // A null response posts no events, so the user stays on this screen.
            it?.apply {
                saveHomeVideo.postValue(homeVideoUrl)
                startApp.postValue(null)
            }
        }
    }
}
