// Stand-in for the Microsoft Cognitive Services Speech SDK's SpeechSynthesisResult
// (com.microsoft.cognitiveservices.speech). The served AAR's native library is an Android build
// that cannot load on a JVM, and the speech service is a cloud server that cannot be had here.
// Plain stand-in: a completed result holding the SSML it was made from; the app only closes it.
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult implements AutoCloseable {

    private final String ssml;

    SpeechSynthesisResult(String ssml) {
        this.ssml = ssml;
    }

    @Override
    public void close() {
    }
}
