package cafe.adriel.androidaudioconverter.model;

/**
 * Stand-in for AndroidAudioConverter's target formats (JitPack only).
 */
public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
