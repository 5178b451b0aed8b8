/*
 * Turns dashboard clicks into one-shot events and speaks messages aloud. Each click handler posts
 * to its own SingleLiveEvent, so an observer reacts once per click. The call event carries the
 * phone number from authenticationResponseModel, so that field must be set before callOnClick
 * runs. The speech config and synthesizer are built once at construction, and speak reuses that
 * synthesizer off the main thread.
 */
package com.sellalin.rcar.ehtiyati.dashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.common.utils.TextToSpeech
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lateinit: reading it before the owner assigns it throws
     * UninitializedPropertyAccessException, which callOnClick would hit.
     */
    lateinit var authenticationResponseModel: AuthenticationResponseModel

    /**
     * These events carry no data; posting null only signals that the click happened.
     */
    val accountRequested = SingleLiveEvent<Unit?>()
    val documentsRequested = SingleLiveEvent<Unit?>()
    val videosRequested = SingleLiveEvent<Unit?>()
    val callRequested = SingleLiveEvent<String>()

    private val speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY"
    private val serviceRegion = "francecentral"
    var speechConfig: SpeechConfig
    var synthesizer: SpeechSynthesizer

    init {
        // create a speech config for initialization.
        speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion)

        synthesizer = SpeechSynthesizer(speechConfig)
    }

    fun accountOnClick() {
        accountRequested.postValue(null)
    }

    fun documentsOnClick() {
        documentsRequested.postValue(null)
    }

    fun videosOnClick() {
        videosRequested.postValue(null)
    }


    fun callOnClick() {
        callRequested.postValue(authenticationResponseModel.numeroTelephoneCrc)
    }

    fun speak(message: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // SpeakSsml blocks until synthesis ends, hence the IO dispatcher; the returned
                    // result is closed at once to release it.
                    synthesizer.SpeakSsml(TextToSpeech.getSsml(getApplication(), message)).close()
                } catch (ex: Exception) {
                    // Only the exception message is logged; the stack trace is not passed to
                    // Log.e.
                    Log.e("SpeechSDKDemo", "unexpected " + ex.message)
                    assert(false)
                }
            }
        }

    }
}
