/*
 * Walks through the popups of an authentication response one at a time, exposing the current popup
 * and an "n/total" position as LiveData. An action click sends feedback that pairs the popup's
 * message id with the action id. When the repository invokes the callback, the chosen action's
 * index is posted and the next popup is shown, and passing the last popup posts the dismiss event.
 */
package com.sellalin.rcar.ehtiyati.dashboard.missing_document

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellalin.rcar.ehtiyati.BaseViewModel
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel
import com.sellalin.rcar.ehtiyati.authentication.model.Popup
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.dashboard.feedback.model.FeedbackModel
import com.sellalin.rcar.ehtiyati.dashboard.feedback.repository.FeedbackRepository

class MissingDocumentViewModel(
    private val feedbackRepository: FeedbackRepository,
    application: Application
) : BaseViewModel(application) {
    /**
     * A value of -1 means no data has been loaded yet; showNextPopup increments before reading, so
     * the first popup is index 0.
     */
    private var currentPopupIndex = -1
    private lateinit var currentPopupDataLocal: Popup
    private val popupDataList = mutableListOf<Popup>()
    val currentPopupData = MutableLiveData<Popup>()
    val currentPopupPosition = MutableLiveData<String>()
    val validPopupIndex = MutableLiveData<Int?>()
    val loading = MutableLiveData<Boolean?>()
    val dismissDialog = SingleLiveEvent<Unit?>()
    val speakRequested = SingleLiveEvent<String?>()


    fun acionOnClick(idAction: String) {
        sendFeedback(idAction)
    }

    fun listenOnClick(message: String) {
        speakRequested.postValue(message)
    }

    fun setData(authenticationResponseModel: AuthenticationResponseModel) {
        // The view recreated after a rotation sets the data again; the retained list and position
        // stay as they are.
        if (currentPopupIndex != -1) return
        // An empty list makes the first showNextPopup dismiss at once.
        popupDataList.addAll(authenticationResponseModel.popup!!)
        showNextPopup()
    }

    private fun showNextPopup() {
        currentPopupIndex++
        if (currentPopupIndex == popupDataList.size) {
            dismissDialog.postValue(null)
        } else {
            currentPopupDataLocal = popupDataList[currentPopupIndex]
            currentPopupData.postValue(currentPopupDataLocal)
            currentPopupPosition.postValue("${currentPopupIndex + 1}/${popupDataList.size}")
            validPopupIndex.postValue(null)
        }
    }

    private fun sendFeedback(idAction: String) {
        loading.postValue(true)
        // This needs setData to have shown a popup first, since currentPopupDataLocal is lateinit.
        feedbackRepository.sendFeedback(
            FeedbackModel(
                currentPopupDataLocal.idMessage!!,
                idAction
            )
        ) {
            loading.postValue(false)
            // first throws if no action of the current popup has this id.
            val validIndex =
                currentPopupDataLocal.listActions!!.indexOf(
                    currentPopupDataLocal.listActions!!.first { it.idAction == idAction }
                )
            validPopupIndex.postValue(validIndex)
            showNextPopup()
        }
    }
}
