/*
 * Starts MainActivity twice through the app's launcher intent under Robolectric, then checks the
 * notification channels that exist afterwards. Exactly two must be registered, "garneto_messages"
 * at default importance and "garneto_calls" at high importance with vibration, a ringtone-usage
 * sound and audio bytes matching the raw ringtone file.
 */
package org.garneto.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void eachLaunchCreatesBothChannels() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("org.garneto.app");
    // Fails if the manifest's launcher entry resolves to any activity other than MainActivity.
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // The first launch is discarded, so the count of two checked below shows that creating the
    // same channel IDs again adds no duplicates.
    Robolectric.buildActivity(MainActivity.class, launch).setup();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    NotificationManager manager = activity.getSystemService(NotificationManager.class);
    assertEquals(2, manager.getNotificationChannels().size());

    NotificationChannel messages = manager.getNotificationChannel("garneto_messages");
    assertEquals("Garneto messages", messages.getName());
    assertEquals("Message notifications", messages.getDescription());
    assertEquals(NotificationManager.IMPORTANCE_DEFAULT, messages.getImportance());

    NotificationChannel calls = manager.getNotificationChannel("garneto_calls");
    assertEquals("Garneto calls", calls.getName());
    assertEquals("Incoming call notifications", calls.getDescription());
    assertEquals(NotificationManager.IMPORTANCE_HIGH, calls.getImportance());
    assertTrue(calls.shouldVibrate());
    assertEquals(Uri.parse("android.resource://org.garneto.app/2131558401"), calls.getSound());
    AudioAttributes attributes = calls.getAudioAttributes();
    assertEquals(AudioAttributes.USAGE_NOTIFICATION_RINGTONE, attributes.getUsage());
    assertEquals(AudioAttributes.CONTENT_TYPE_SONIFICATION, attributes.getContentType());
    // Reads the sound through the content resolver and compares it with the file on disk. The
    // relative path only resolves when the test runs from the module directory.
    try (InputStream sound = activity.getContentResolver().openInputStream(calls.getSound())) {
      assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/ringtone.ogg")),
          sound.readAllBytes());
    }
  }
}
