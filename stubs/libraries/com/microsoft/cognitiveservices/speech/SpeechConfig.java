// Stand-in for the Microsoft Cognitive Services Speech SDK's SpeechConfig
// (com.microsoft.cognitiveservices.speech). The served AAR's native library is an Android build
// that cannot load on a JVM, and the speech service is a cloud server that cannot be had here.
// Plain stand-in with the members DashboardViewModel / DashboardActivity call; it makes no sound.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig implements AutoCloseable {

    private final String subscriptionKey;
    private final String region;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    @Override
    public void close() {
    }
}
