package com.sellalin.rcar.ehtiyati.common.utils

import android.content.Context
import android.text.TextUtils
import androidx.core.text.HtmlCompat

/**
 * SSML for the speech synthesizer, read by a voice of the app language.
 */
object TextToSpeech {
    fun getSsml(context: Context, message: String): String {
        val (lang, voice) = when (context.getAppLanguage()) {
            AppLanguage.FRENCH -> "fr-FR" to "fr-FR-DeniseNeural"
            AppLanguage.ARABIC -> "ar-MA" to "ar-MA-MounaNeural"
        }
        // The texts are HTML (see textHtml); the voice reads their plain text.
        val text = TextUtils.htmlEncode(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
        return "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"$lang\">" +
                "<voice name=\"$voice\">$text</voice></speak>"
    }
}
