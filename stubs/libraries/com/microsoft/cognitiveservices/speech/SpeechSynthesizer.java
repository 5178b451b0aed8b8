// Stand-in for the Microsoft Cognitive Services Speech SDK's SpeechSynthesizer
// (com.microsoft.cognitiveservices.speech). The served AAR's native library is an Android build
// that cannot load on a JVM, and the speech service is a cloud server that cannot be had here.
// Plain stand-in with the members DashboardViewModel / DashboardActivity call: SpeakSsml answers
// at once with a completed result holding the SSML it was given; no sound is made. As the SDK's,
// a closed synthesizer speaks no more (IllegalStateException).
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesizer implements AutoCloseable {

    private final SpeechConfig speechConfig;
    private volatile boolean closed;

    public SpeechSynthesizer(SpeechConfig speechConfig) {
        this.speechConfig = speechConfig;
    }

    public SpeechSynthesisResult SpeakSsml(String ssml) {
        if (closed) {
            throw new IllegalStateException(getClass().getName());
        }
        return new SpeechSynthesisResult(ssml);
    }

    @Override
    public void close() {
        closed = true;
    }
}
