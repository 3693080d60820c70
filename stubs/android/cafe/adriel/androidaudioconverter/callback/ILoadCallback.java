package cafe.adriel.androidaudioconverter.callback;

/**
 * Stand-in for AndroidAudioConverter's load callback (JitPack only).
 */
public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
