/*
 * View model for the videos list; it adds nothing to BaseViewModel.
 */
package com.sellalin.rcar.ehtiyati.dashboard.videos

import android.app.Application

import com.sellalin.rcar.ehtiyati.BaseViewModel

class VideosViewModel(application: Application) : BaseViewModel(application) {

}
