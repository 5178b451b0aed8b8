/*
 * Backs an information screen. It loads account and document lists and reports each result, or a
 * null API error, through one-shot events. It also records a voice message from the microphone
 * into memory, sends it Base64-encoded, uploads photos and sends feedback. A single
 * AudioRecordModel moves between IDLE, RECORDING and WAITING_ACTION. startRecording sets
 * RECORDING, a later recordOnClick stops it into WAITING_ACTION, and sendAudioOnClick or
 * cancelAudioOnClick return it to IDLE. The recorder, the in-memory buffer and the copy job are
 * shared by these methods; sendAudioMessage joins that job before it reads the buffer.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information

import android.app.Application
import android.content.Context
import android.media.MediaRecorder
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.sellalin.rcar.R
import com.sellalin.rcar.ehtiyati.BaseViewModel
import com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent
import com.sellalin.rcar.ehtiyati.common.utils.getCurrentTime
import com.sellalin.rcar.ehtiyati.common.utils.toBase64
import com.sellalin.rcar.ehtiyati.common.utils.vibrate
import com.sellalin.rcar.ehtiyati.dashboard.feedback.model.FeedbackModel
import com.sellalin.rcar.ehtiyati.dashboard.feedback.repository.FeedbackRepository
import com.sellalin.rcar.ehtiyati.dashboard.information.model.AccountData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.ActionClickedModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.DocumentData
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.SendAudioModel
import com.sellalin.rcar.ehtiyati.dashboard.information.model.UploadPhotoModel
import com.sellalin.rcar.ehtiyati.dashboard.information.repository.InformationRepository
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InformationViewModel constructor(
    private val informationRepository: InformationRepository,
    private val feedbackRepository: FeedbackRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Each result goes out as a one-shot event. Every failure path posts null to apiErrorLiveData,
     * which comes from BaseViewModel.
     */
    val onAccountData: SingleLiveEvent<List<AccountData>> = SingleLiveEvent()
    val onDocumentData: SingleLiveEvent<List<DocumentData>> = SingleLiveEvent()
    val onFeedbackData: SingleLiveEvent<ActionClickedModel> = SingleLiveEvent()
    val onAudioMessageRecorded: SingleLiveEvent<MessageTextUserModel> = SingleLiveEvent()
    val actionOnClick: SingleLiveEvent<ActionClickedModel> = SingleLiveEvent()
    val takePhotoOnClick: SingleLiveEvent<String> = SingleLiveEvent()
    val listenToText: SingleLiveEvent<String> = SingleLiveEvent()
    val photoUploaded: SingleLiveEvent<String> = SingleLiveEvent()
    val recordingRequested: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val audioMessageSent: SingleLiveEvent<String> = SingleLiveEvent()
    val audioRecordModel: SingleLiveEvent<AudioRecordModel> = SingleLiveEvent()

    /**
     * This is the one state instance, changed in place and then posted. Observers of
     * audioRecordModel therefore get the same object each time.
     */
    private val audioRecordModelLocal = AudioRecordModel(AudioRecordModel.RecordingState.IDLE)

    /**
     * These three are set together by startRecording. cancelAudioOnClick nulls the recorder and
     * the buffer but leaves recordingJob as it is.
     */
    private var recorder: MediaRecorder? = null
    private var byteArrayOutputStream: ByteArrayOutputStream? = null
    private var recordingJob: Job? = null

    /**
     * The repository callback gets either a list or null. A non-null list, even an empty one, goes
     * to onAccountData; null becomes an API error.
     */
    fun getAccountData() {
        informationRepository.getAccountData {
            Log.e("SpeechSDKDemo", "accountDataModel " + it)
            if (it != null)
                onAccountData.postValue(it)
            else
                apiErrorLiveData.postValue(null)
        }

    }

    /**
     * Same handling as getAccountData: a null result from the repository is reported as an API
     * error.
     */
    fun getDocumentData() {
        informationRepository.getDocumentData {
            if (it != null)
                onDocumentData.postValue(it)
            else
                apiErrorLiveData.postValue(null)
        }
    }

    /**
     * In IDLE this only posts recordingRequested and does not start anything. In RECORDING it
     * moves to WAITING_ACTION, vibrates for 200 ms, stops the recorder and posts the new state. In
     * WAITING_ACTION a tap does nothing, so the user must send or cancel first.
     */
    fun recordOnClick(context: Context) {
        when (audioRecordModelLocal.recordingState) {
            AudioRecordModel.RecordingState.IDLE -> {
                recordingRequested.postValue(null)
            }
            AudioRecordModel.RecordingState.RECORDING -> {
                audioRecordModelLocal.recordingState = AudioRecordModel.RecordingState.WAITING_ACTION
                vibrate(context, 200)
                stopRecording()
                audioRecordModel.postValue(audioRecordModelLocal)
            }
            else -> {
            }
        }
    }

    /**
     * The chat message built here only holds the R.string.audio_message text and the current time.
     * Its messageUuid is passed on, so audioMessageSent later names this same message.
     */
    fun sendAudioOnClick(context: Context) {
        audioRecordModelLocal.recordingState = AudioRecordModel.RecordingState.IDLE
        audioRecordModel.postValue(audioRecordModelLocal)
        val messageTextUserModel = MessageTextUserModel(context.getString(R.string.audio_message), getCurrentTime())
        onAudioMessageRecorded.postValue(messageTextUserModel)
        sendAudioMessage(messageTextUserModel.messageUuid)
    }

    /**
     * This only drops the references and makes no call on the recorder. A sendAudioMessage started
     * after this point finds no buffer.
     */
    fun cancelAudioOnClick() {
        audioRecordModelLocal.recordingState = AudioRecordModel.RecordingState.IDLE
        audioRecordModel.postValue(audioRecordModelLocal)
        recorder=null
        byteArrayOutputStream=null
    }


    /**
     * The state becomes RECORDING and is posted before the recorder is prepared. If prepare or
     * start throws, the state stays RECORDING.
     */
    fun startRecording(context: Context) {
        audioRecordModelLocal.recordingState = AudioRecordModel.RecordingState.RECORDING
        audioRecordModel.postValue(audioRecordModelLocal)
        vibrate(context, 400)
        // The recorder is started here, before a second tap can stop it; only the copy runs in
        // the background.
        val output = ByteArrayOutputStream()
        byteArrayOutputStream = output
        // The recorder writes into one end of a pipe; the other end is read into memory
        val pipe = ParcelFileDescriptor.createPipe()
        val parcelRead = ParcelFileDescriptor(pipe[0])
        val parcelWrite = ParcelFileDescriptor(pipe[1])
        val inputStream: InputStream = ParcelFileDescriptor.AutoCloseInputStream(parcelRead)
        // MediaRecorder requires this order: audio source, output format, encoder, output file,
        // prepare, start. Calling a setter out of order throws IllegalStateException.
        recorder = MediaRecorder()
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder!!.setOutputFile(parcelWrite.fileDescriptor)
        recorder!!.prepare()
        recorder!!.start()
        // The recorder holds its own copy of the write end from prepare on; once it is released
        // the pipe is closed and the read loop below ends.
        parcelWrite.close()
        // The job is kept so that sendAudioMessage can wait until every byte from the pipe is in
        // the output buffer.
        recordingJob = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                var len: Int
                // Each read copies at most 16 × 1024 = 16384 bytes. A longer recording simply
                // takes more passes of the loop.
                val buf = ByteArray(1024 * 16)
                // The read loop ends when read returns -1, once the recorder is released.
                while (inputStream.read(buf, 0, buf.size).also { len = it } != -1) {
                    output.write(buf, 0, len)
                }
                output.flush()
                inputStream.close()
            }
        }
    }

    /**
     * After release this MediaRecorder cannot be used again, so each startRecording builds a new
     * one.
     */
    private fun stopRecording() {
        // Precondition: startRecording has created and started the recorder.
        recorder!!.stop()
        recorder!!.reset()
        recorder!!.release()
    }

    override fun onCleared() {
        // Leaving the screen while recording frees the microphone, which also ends the read loop.
        recorder?.release()
        super.onCleared()
    }

    /**
     * The double-bang on idAction throws if the action has no id. The callback ignores its
     * argument and posts onFeedbackData in every case.
     */
    fun sendFeedback(actionClickedModel: ActionClickedModel) {
        feedbackRepository.sendFeedback(FeedbackModel(actionClickedModel.messageId, actionClickedModel.action.idAction!!)) {
            onFeedbackData.postValue(actionClickedModel)
        }
    }

    /**
     * Base64 encoding runs inside viewModelScope, so it is cancelled when the ViewModel is
     * cleared. On success the UI gets the uuid of the uploaded message.
     */
    fun uploadPhoto(message: MessagePhotoUserModel, requestingMessageId: String) {
        viewModelScope.launch {
            val image = message.getBase64()
            informationRepository.uploadPhoto(UploadPhotoModel(requestingMessageId, image)) {
                if (it.Success)
                    photoUploaded.postValue(message.messageUuid)
                else
                    apiErrorLiveData.postValue(null)
            }
        }
    }

    private fun sendAudioMessage(messageUuid: String) {
        viewModelScope.launch {
            // Waits for the read loop to copy the whole recording; the buffer is null after
            // cancelAudioOnClick, where this line would throw.
            recordingJob?.join()
            // The whole recording is held in memory and then Base64-encoded in one step. That adds
            // about a third to its size before it is sent.
            val audio = byteArrayOutputStream!!.toByteArray().toBase64()
            informationRepository.sendAudio(SendAudioModel(audio)) {
                if (it.Success)
                    audioMessageSent.postValue(messageUuid)
                else
                    apiErrorLiveData.postValue(null)
            }
        }
    }
}
