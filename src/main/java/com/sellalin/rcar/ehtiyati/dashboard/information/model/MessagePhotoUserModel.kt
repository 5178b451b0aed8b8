/*
 * Wraps a user bitmap as a USER PHOTO message and turns it into Base64 JPEG text on the IO
 * dispatcher. Callers must be inside a coroutine, because getBase64 suspends.
 */
package com.sellalin.rcar.ehtiyati.dashboard.information.model

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagePhotoUserModel(
    val bitmap: Bitmap,
    time: String
) : MessageModel(
    messageUuid = Random.nextInt(99999).toString(),
    time = time,
    messageSource = MessageSource.USER,
    messageType = MessageType.PHOTO
) {

    //compress with 50% quality
    suspend fun getBase64() = withContext(Dispatchers.IO) {
        // The whole compressed JPEG is built in an in-memory buffer and copied to a byte array
        // before encoding.
        ByteArrayOutputStream().let { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            // Base64.DEFAULT wraps the output with line breaks, so the returned string is not one
            // unbroken line.
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
