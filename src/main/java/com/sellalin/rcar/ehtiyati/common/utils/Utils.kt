package com.sellalin.rcar.ehtiyati.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The video id of a YouTube URL (watch?v=, youtu.be/, embed/); any other text is taken as the id
 * itself.
 */
fun String?.getYoutubeId(): String? {
    if (this == null) return null
    val uri = Uri.parse(this)
    return when {
        uri.host == null -> this
        uri.getQueryParameter("v") != null -> uri.getQueryParameter("v")
        else -> uri.lastPathSegment
    }
}

fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

fun vibrate(context: Context, durationMs: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
    else
        @Suppress("DEPRECATION")
        vibrator.vibrate(durationMs)
}

/**
 * Hour and minute of now, e.g. "14:05", shown under the chat bubbles.
 */
fun getCurrentTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
