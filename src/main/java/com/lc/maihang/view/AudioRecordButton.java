/*
 * While the permission flag is set, a touch down builds and starts a MediaRecorder writing AMR
 * narrow-band audio to a timestamped file and swaps the button text. Touch up stops it and reports
 * the length; cancel stops it and deletes the file. recorder is non-null only while a recording
 * runs, so a stop without a successful start does nothing. The length is measured with
 * elapsedRealtime, from just after start() to the up or cancel event.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.fenrilio.helper.util.UtilToast;

import java.io.File;

/**
 * Hold to record: pressing starts a voice recording (AMR) into the app's cache, releasing stops it
 * and hands its length and file to the listener. A recording shorter than a second is dropped.
 */
public class AudioRecordButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * Minimum kept length in milliseconds. A 950 ms hold is deleted and the user is told it was
     * too short.
     */
    private static final long MIN_LENGTH = 1000;

    private boolean hasRecordPromission;
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private CharSequence idleText;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the permission flag this acts as a plain button and never records.
        if (!hasRecordPromission) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                stopRecording(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(false);
                break;
        }
        // super still runs, for the pressed state and clicks. Returning true keeps the touch
        // stream, so the up event reaches this view.
        super.onTouchEvent(event);
        return true;
    }

    private void startRecording() {
        // Falls back to the internal cache when external storage is unavailable.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        filePath = new File(dir, "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing on any set-up failure frees the recorder. No recording state begins, so
            // the next up does nothing.
            recorder.release();
            recorder = null;
            UtilToast.show("录音失败");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        idleText = getText();
        setText("松开 结束");
    }

    /**
     * keep false throws the recording away (the touch was cancelled).
     */
    private void stopRecording(boolean keep) {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was captured yet.
            stopped = false;
        }
        recorder.release();
        recorder = null;
        setText(idleText);

        if (keep && stopped && length >= MIN_LENGTH) {
            if (listener != null) {
                // Seconds as a float, e.g. 2350 ms gives 2.35.
                listener.onFinished(length / 1000f, filePath);
            }
        } else {
            // Cancelled, too-short or failed recordings are deleted. A release (keep true) shows
            // the too-short toast even when stop failed.
            new File(filePath).delete();
            if (keep) {
                UtilToast.show("录音时间太短");
            }
        }
    }
}
