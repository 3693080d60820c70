package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

/**
 * Stand-in for AndroidAudioConverter's convert callback (JitPack only).
 */
public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
