package org.garneto.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every launch so both channels exist before any notification names them.
    createNotificationChannels();
  }

  /**
   * Create the notification channels "garneto_messages" for messages and
   * "garneto_calls" for incoming calls. Re-creating an existing channel is safe.
   *
   * The "garneto_calls" channel uses IMPORTANCE_HIGH, vibration and the bundled
   * ringtone as its sound, so the ringtone has to be wired to the channel here.
   */
  private void createNotificationChannels() {
    // Channels exist only from API 26, so older versions need no setup here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    NotificationManager notificationManager =
        getSystemService(NotificationManager.class);
    if (notificationManager == null) {
      return;
    }

    // Messages.
    NotificationChannel messages =
        new NotificationChannel("garneto_messages", "Garneto messages",
            NotificationManager.IMPORTANCE_DEFAULT);
    messages.setDescription("Message notifications");
    notificationManager.createNotificationChannel(messages);

    // Calls: high importance + custom ringtone.
    NotificationChannel calls =
        new NotificationChannel("garneto_calls", "Garneto calls",
            NotificationManager.IMPORTANCE_HIGH);
    calls.setDescription("Incoming call notifications");
    calls.enableVibration(true);
    android.net.Uri ringtoneUri =
        android.net.Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ringtone);
    android.media.AudioAttributes attributes =
        new android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
    // Sound is fixed when the channel is first created. Later calls with this id keep the old
    // sound, so a new ringtone needs a new channel id.
    calls.setSound(ringtoneUri, attributes);
    notificationManager.createNotificationChannel(calls);
  }
}
