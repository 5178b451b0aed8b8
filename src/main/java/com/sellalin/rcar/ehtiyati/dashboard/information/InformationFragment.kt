/*
 * Runs a chat-style information screen in which dashboard menu requests, view-model data, camera
 * photos and audio recordings all become messages in one list. onCreateView builds the binding and
 * adapter, and observeViewModel then wires each view-model or activity event to an adapter update
 * and a scroll to the bottom. Taps inside rows reach the view model through the listeners handed
 * to the adapter, and their events come back through the same observers. A photo takes three
 * steps: takePhoto, the camera app, then onActivityResult, with imageFilePath and
 * requestingMessageId carrying state between them and across recreation.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.sellalin.rcar.R
import com.sellalin.rcar.databinding.FragmentInformationBinding
import com.sellalin.rcar.ehtiyati.BaseFragment
import com.sellalin.rcar.ehtiyati.common.utils.NoAlphatemAnimator
import com.sellalin.rcar.ehtiyati.common.utils.getCurrentTime
import com.sellalin.rcar.ehtiyati.common.utils.scrollToBottom
import com.sellalin.rcar.ehtiyati.common.utils.setup
import com.sellalin.rcar.ehtiyati.dashboard.asDashboardActivity
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel
import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class InformationFragment : BaseFragment() {

    /**
     * Set in onCreateView; every observer and onActivityResult reach the adapter and scroll view
     * through it, so they must not run before the view exists.
     */
    private lateinit var binding: FragmentInformationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewModel has to be assigned first, because the binding and the adapter listeners below
        // cast it to InformationViewModel.
        viewModel = getViewModel<InformationViewModel>()
        binding = FragmentInformationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel as InformationViewModel
        binding.vRecyclerView.setup()
        binding.vRecyclerView.isNestedScrollingEnabled = true
        // The three listeners are the same view-model objects that observeViewModel subscribes to,
        // so a tap in a row comes back as an event handled in this fragment.
        binding.vRecyclerView.adapter = InformationAdapter(
            takePhotoListener = (viewModel as InformationViewModel).takePhotoOnClick,
            actionOnClick = (viewModel as InformationViewModel).actionOnClick,
            ttsListener = (viewModel as InformationViewModel).listenToText
        )
        binding.vRecyclerView.itemAnimator = NoAlphatemAnimator()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment recreated while the camera app is open gets back what onActivityResult needs.
        savedInstanceState?.let {
            imageFilePath = it.getString("imageFilePath")
            it.getString("requestingMessageId")?.let { id -> requestingMessageId = id }
        }
        observeViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imageFilePath", imageFilePath)
        // Reading the lateinit before any takePhoto call would throw, so the id is saved only once
        // it has been set.
        if (::requestingMessageId.isInitialized) outState.putString("requestingMessageId", requestingMessageId)
    }

    private fun observeViewModel() {
        // With the safe calls, nothing is subscribed when the activity is null or
        // asDashboardActivity yields null.
        activity?.asDashboardActivity()?.requestAccount?.observeSingle(viewLifecycleOwner, Observer {
            // Just add a request message for account status
            (binding.vRecyclerView.adapter as InformationAdapter).addMessage(
                MessageTextUserModel(
                    message = getString(R.string.dashboard_menu_account),
                    time = getCurrentTime()
                )
            )
            // Scrolls right after the request bubble is added, before the account data arrives.
            scrollToBottom(binding.vScrollView)
            (viewModel as InformationViewModel).getAccountData()
        })

        (viewModel as InformationViewModel).onAccountData.observeSingle(viewLifecycleOwner, Observer { accountDatas ->
            if (accountDatas.isEmpty()) {
                // No account data = mark all messages as seen
                (binding.vRecyclerView.adapter as InformationAdapter).markAllAsSeen()
                return@Observer
            }
            // Adds one status message per item, each stamped with the current time and added with
            // markAllAsRead set, so two items give two new rows.
            accountDatas.forEach { accountData ->
                (binding.vRecyclerView.adapter as InformationAdapter).addMessage(
                    MessageAccountStatusModel(
                        accountData = accountData,
                        time = getCurrentTime()
                    ),
                    markAllAsRead = true
                )
            }
            // Scrolls once after the whole batch rather than once per item.
            scrollToBottom(binding.vScrollView)
        })

        // Same pattern as the account request: the user's request bubble first, then the data
        // fetch.
        activity?.asDashboardActivity()?.requestDocuments?.observeSingle(viewLifecycleOwner, Observer {
            // Just add a request message for documents
            (binding.vRecyclerView.adapter as InformationAdapter).addMessage(
                MessageTextUserModel(
                    message = getString(R.string.dashboard_menu_documents),
                    time = getCurrentTime()
                )
            )
            scrollToBottom(binding.vScrollView)
            (viewModel as InformationViewModel).getDocumentData()
        })

        (viewModel as InformationViewModel).onDocumentData.observeSingle(viewLifecycleOwner, Observer { documentDatas ->
            if (documentDatas.isEmpty()) {
                // No document data = mark all messages as seen
                (binding.vRecyclerView.adapter as InformationAdapter).markAllAsSeen()
                return@Observer
            }
            // One missing-document message per item, built like the account rows above.
            documentDatas.forEach { documentData ->
                (binding.vRecyclerView.adapter as InformationAdapter).addMessage(
                    MessageMissingDocModel(
                        documentData = documentData,
                        time = getCurrentTime()
                    ),
                    markAllAsRead = true
                )
            }
            scrollToBottom(binding.vScrollView)
        })

        (viewModel as InformationViewModel).actionOnClick.observeSingle(viewLifecycleOwner, Observer { actionClickedModel ->
            (binding.vRecyclerView.adapter as InformationAdapter).sendingFeedbackFor(actionClickedModel.messageUuid, actionClickedModel.action.idAction!!)
            (viewModel as InformationViewModel).sendFeedback(actionClickedModel)
        })

        (viewModel as InformationViewModel).onFeedbackData.observeSingle(viewLifecycleOwner, Observer {
            // Feedback responses are ignored
        })

        //Manage takePhoto request
        (viewModel as InformationViewModel).takePhotoOnClick.observeSingle(viewLifecycleOwner, Observer {
            // The event value is the id of the message that asked for a photo; onActivityResult
            // later uploads against it.
            takePhoto(it)
        })
        (viewModel as InformationViewModel).photoUploaded.observeSingle(viewLifecycleOwner, Observer { messageId ->
            (binding.vRecyclerView.adapter as InformationAdapter).markAsSeen(messageId)
        })

        (viewModel as InformationViewModel).listenToText.observeSingle(viewLifecycleOwner, Observer {
            // Speech is handled by the activity; postValue makes the hand-off work from any
            // thread.
            activity?.asDashboardActivity()?.speakRequested?.postValue(it)
        })

        (viewModel as InformationViewModel).recordingRequested.observeSingle(viewLifecycleOwner, Observer {
            // Using the view's lifecycleScope cancels a pending permission prompt coroutine when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // Recording starts only if this returns; a denial throws and skips
                    // startRecording.
                    askPermission(Manifest.permission.RECORD_AUDIO)
                    (viewModel as InformationViewModel).startRecording(context!!)
                } catch (e: PermissionException) {
                    //Permission denied do nothing
                }
            }
        })

        (viewModel as InformationViewModel).onAudioMessageRecorded.observeSingle(viewLifecycleOwner, Observer { model ->
            (binding.vRecyclerView.adapter as InformationAdapter).addMessage(model)
            // A recorded audio message is added, and shown at the bottom, before it is sent.
            scrollToBottom(binding.vScrollView)
        })

        (viewModel as InformationViewModel).audioMessageSent.observeSingle(viewLifecycleOwner, Observer { messageId ->
            (binding.vRecyclerView.adapter as InformationAdapter).markAsSeen(messageId)
        })
    }

    ///////////////////////////////////////TakePhotoManagement////////////////////////////////////////

    private var imageFilePath: String? = null

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // getExternalFilesDir can return null when shared storage is unavailable;
        // File.createTempFile then falls back to the system temp directory.
        val storageDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique random part between prefix and suffix, so repeated photos
        // never overwrite each other.
        return File.createTempFile(
            "IMG_CDG_UP_",  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        ).apply {
            // The path is kept as a side effect because onActivityResult decodes the picture from
            // this file, not from the result Intent.
            imageFilePath = absolutePath
        }
    }

    /**
     * Set by takePhoto and read by onActivityResult; it is restored from saved state only if it
     * was saved.
     */
    private lateinit var requestingMessageId : String

    fun takePhoto(requestingMessageId: String) {
        // Stored before the permission prompt so that the result handler can link the photo to its
        // requesting message.
        this.requestingMessageId = requestingMessageId
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // askPermission suspends until the user answers; a denial throws
                // PermissionException, caught below, so no intent is sent. The picture goes to the
                // app's own files, which need no storage permission (never granted on Android 13+).
                askPermission(Manifest.permission.CAMERA)
                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // resolveActivity returns null when no app can take pictures, and in that case
                // nothing happens.
                takePhotoIntent.resolveActivity(context!!.packageManager)?.also {
                    // If the file cannot be created, photoFile is null and the camera is never
                    // launched.
                    val photoFile: File? = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        null
                    }
                    photoFile?.also {
                        // The authority string must match a FileProvider declared for this
                        // package; otherwise getUriForFile throws IllegalArgumentException.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context!!,
                            "${context!!.packageName}.provider",
                            photoFile
                        )
                        // EXTRA_OUTPUT makes the camera app write the full-size image into the
                        // file instead of returning a thumbnail.
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Request code 1 is the value checked in onActivityResult.
                        startActivityForResult(takePhotoIntent, 1)
                    }
                }
            } catch (e: PermissionException) {
                //Permission denied do nothing
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures and other request codes are ignored, so no message is added and no
        // upload starts.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Decodes from imageFilePath, not the result Intent; a fragment recreated while the
            // camera ran has it back from its saved state.
            val bitmap = BitmapFactory.decodeFile(imageFilePath)
            // The bitmap is shown locally at once, before the upload is confirmed.
            val messageModel = MessagePhotoUserModel(
                bitmap = bitmap,
                time = getCurrentTime()
            )
            (binding.vRecyclerView.adapter as InformationAdapter).addMessage(messageModel)
            // Scroll after adding so that the new photo is visible.
            scrollToBottom(binding.vScrollView)
            (viewModel as InformationViewModel).uploadPhoto(messageModel, requestingMessageId)
        }
    }
}
