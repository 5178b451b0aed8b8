/*
 * Holds a data-free API error event that every BaseFragment subscribes to in order to show its
 * error snackbar.
 */
package com.sellalin.rcar.ehtiyati

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val apiErrorLiveData = SingleLiveEvent<Unit?>()
}
