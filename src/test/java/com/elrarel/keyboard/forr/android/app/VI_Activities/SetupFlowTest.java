/*
 * Tests launch and keyboard setup under Robolectric. launchAndWait sets the input-method state
 * through Start.setKeyboard, builds the launcher activity, lets three simulated seconds pass so
 * the splash hands off, and returns the first started intent. The daily reminder is checked by
 * moving the default time zone so the local hour is known, then firing the alarms the alarm
 * manager recorded; an After method puts the zone back. PickerShadow stands in for the
 * input-method picker so the choose screen's button can be checked.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** Jobs 1, 2, 3 and 9: launch and routing, enabling and choosing the keyboard, the daily reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupFlowTest.PickerShadow.class)
public class SetupFlowTest {

    /** Records the system input-method picker, which no phone shows here. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance; tests reset it to false before
         * relying on it.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Sets the phone's time zone so that the local hour now is the given one. */
    private void setLocalHour(int hour) {
        // The gap between the wanted hour and the current UTC hour, wrapped into -12 to +11. For
        // 21 local at 15 UTC: (21 - 15 + 12) mod 24 - 12 = 6. For 21 local at 2 UTC: (21 - 2 + 12)
        // mod 24 - 12 = -5, and 2 - 5 gives 21 of the day before.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d always writes a sign and two digits, giving zones such as GMT+06:00 or GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private Intent launchAndWait(String keyboard) {
        Start.setKeyboard(keyboard);
        // Built with the launch intent, as the system would start it.
        Robolectric.buildActivity(Splash.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the first started intent is returned. Any others, such as a permission request,
        // stay queued for the caller.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherRoutesByKeyboardState() {
        assertEquals(SelectVI.class.getName(), launchAndWait("none").getComponent().getClassName());
        // With no keyboard enabled, the notification permission request is queued after the route
        // to SelectVI.
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, permission.getAction());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, permission.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        assertEquals(ChooseVI.class.getName(), launchAndWait("enabled").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launchAndWait("default").getComponent().getClassName());
    }

    @Test
    public void splashToastsOnlyWhenOffline() {
        launchAndWait("default");
        // With the simulated network in its default connected state, no toast is expected.
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Removing both mobile and wifi network info makes the device look offline.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        launchAndWait("default");
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderIsSetBeforeEightAndPostsDaily() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // At 21 local, already past 20:00, launching is expected to set no alarm.
        setLocalHour(21);
        launchAndWait("default");
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        setLocalHour(10);
        launchAndWait("default");
        // The expected trigger is 20:00:00.000 today in the shifted zone, since Calendar uses the
        // default zone.
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 20);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        eight.set(Calendar.MILLISECOND, 0);
        assertEquals(eight.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // After two firings exactly one posted notification is expected.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Vietnamese Keyboard", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList("Enjoy the latest theme now", "Check the voice features now", "Enjoy new emojis")
                .contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        // Tapping the notification is expected to open ChooseVI.
        assertEquals(ChooseVI.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The next alarm is expected exactly one day after the first, at 20:00 tomorrow.
        eight.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(eight.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void selectDialogOpensSettingsAndPolicy() {
        Start.setKeyboard("none");
        SelectVI activity = Robolectric.buildActivity(SelectVI.class).setup().get();
        activity.findViewById(R.id.btnselect).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The dialog's button shares its id with the screen's button, so it is looked up on the
        // dialog itself.
        dialog.findViewById(R.id.btnselect).performClick();
        assertEquals(activity.getString(R.string.selections), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        // The flags are compared for equality, so FLAG_ACTIVITY_NEW_TASK must be the only flag
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());

        dialog.findViewById(R.id.privacypolicy).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy"), policy.getData());
    }

    @Test
    public void selectMovesOnOnlyOnceEnabled() {
        Start.setKeyboard("none");
        ActivityController<SelectVI> controller = Robolectric.buildActivity(SelectVI.class).setup();
        // A pause and resume mimics coming back from the system settings, which is when the screen
        // is expected to check the keyboard state again.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        Start.setKeyboard("enabled");
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(ChooseVI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooseOpensPickerAndMainOnce() {
        Start.setKeyboard("enabled");
        ActivityController<ChooseVI> controller = Robolectric.buildActivity(ChooseVI.class).setup();
        // Reset because the static flag outlives earlier tests.
        PickerShadow.shown = false;
        ((Button) controller.get().findViewById(R.id.choosebtn)).performClick();
        assertTrue(PickerShadow.shown);
        // Opening the picker must not start any activity by itself.
        assertNull(shadowOf(app).getNextStartedActivity());

        Start.setKeyboard("default");
        // Focus is given before and after a pause and resume, yet MainActivity is expected to
        // start once, with nothing queued after it.
        controller.get().onWindowFocusChanged(true);
        controller.pause().resume();
        controller.get().onWindowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
