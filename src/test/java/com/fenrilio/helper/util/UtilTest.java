/*
 * Exercises phone, metadata, screen, voice and input helpers against Robolectric's shadows, each
 * test planting the device state a helper reads and then checking its result.
 */
package com.fenrilio.helper.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The utils the app itself does not call, used as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private MediaPlayer player;

    @Test
    public void metaDataPhoneAndScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store");
        // Metadata is placed on the package info the helper reads, so a key that is absent, such
        // as MARKET, falls back to the given default.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store", UtilMetaData.applicationMetaData("CHANNEL", "official"));
        assertEquals("official", UtilMetaData.applicationMetaData("MARKET", "official"));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("13800000000");
        shadowOf(telephony).setSubscriberId("310260000000000");
        // The line number comes back as planted; with only a subscriber id set, getFacilitator()
        // reports N/A.
        assertEquals("13800000000", UtilPhone.getPhoneNumber());
        assertEquals("N/A", UtilPhone.getFacilitator());
        assertTrue(UtilPhone.getPhoneInfo(app).contains("\nLine1Number = 13800000000"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenSize() {
        assertArrayEquals(new int[]{1080, 1920}, UtilScreen.screenSize());
    }

    @Test
    public void voicePlaysPausesAndStops() {
        // behaves as a device's player does in a wrong state
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        // Registers a 3000 ms clip with no preparation delay, so one idle of the main looper lets
        // the player finish preparing and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        UtilVoice voice = UtilVoice.getInstance();
        voice.start("/sdcard/voice.mp3", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        voice.pause();
        assertFalse(player.isPlaying());
        // Resumes first so stop() is checked against a player in its playing state.
        voice.start();
        voice.stop();
        assertFalse(player.isPlaying());
    }

    @Test
    public void watcherDropsCharactersOutsideItsSet() {
        EditText code = new EditText(RuntimeEnvironment.getApplication());
        code.addTextChangedListener(UtilWatcher.Watcher(code, "0123456789"));
        // "12a3" comes back as "123": the letter a is not in the allowed set and is removed.
        code.setText("12a3");
        assertEquals("123", code.getText().toString());
    }
}
