/*
 * Holds a mutable recorder state: idle, recording, or waiting for an action.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

data class AudioRecordModel(
    var recordingState: RecordingState
) {
    enum class RecordingState {
        IDLE,
        RECORDING,
        WAITING_ACTION
    }
}
