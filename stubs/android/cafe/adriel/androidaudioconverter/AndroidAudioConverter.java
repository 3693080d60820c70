package cafe.adriel.androidaudioconverter;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

/**
 * Stand-in for AndroidAudioConverter (JitPack only; it runs an FFmpeg binary for Android):
 * loading always succeeds, and converting copies the file unchanged to the same name with the
 * format's extension (e.g. voice.amr to voice.mp3) and reports that file.
 */
public class AndroidAudioConverter {
    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static void load(Context context, ILoadCallback callback) {
        callback.onSuccess();
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Here the callback runs before convert returns, while the library's convert hands the file to
     * FFmpeg and reports when that process ends.
     */
    public void convert() {
        if (file == null || !file.exists()) {
            callback.onFailure(new IOException("File not exists"));
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File converted = new File(file.getParentFile(), (dot < 0 ? name : name.substring(0, dot)) + "." + format.getFormat());
        try {
            Files.copy(file.toPath(), converted.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(converted);
    }
}
