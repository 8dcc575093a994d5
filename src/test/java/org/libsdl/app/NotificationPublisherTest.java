/*
 * Drives the NotificationPublisher receiver under Robolectric and reads what it posts through the
 * shadow notification manager. remind sends it an explicit broadcast, runs the main looper so the
 * receiver executes, and returns the notification posted under id 1. The tests then check that
 * notification's channel, text and tap action, and check that a repeated broadcast still leaves a
 * single notification.
 */
package org.libsdl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));

    Notification remind() {
        app.sendBroadcast(new Intent(app, NotificationPublisher.class));
        // Broadcast delivery is queued on the main looper, so without idling it nothing would be
        // posted yet when the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Both tests depend on the receiver posting under id 1 each time.
        return posted.getNotification(1);
    }

    @Test
    public void reminderOpensTheGame() throws Exception {
        Notification n = remind();
        assertEquals("0", n.getChannelId());
        assertEquals("Ready to have Fun?", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come play exciting levels!", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        // Sending the PendingIntent passes its wrapped intent to the shadow application, which
        // records the started activity instead of launching it.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SDLActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("app_notification", false));
    }

    @Test
    public void secondReminderReplacesTheFirst() {
        Notification first = remind();
        remind();
        // Reusing id 1 means the second post replaces the first, and the first tap action is
        // expected to end up canceled rather than stay live beside it.
        assertEquals(1, posted.size());
        assertTrue(shadowOf(first.contentIntent).isCanceled());
    }
}
