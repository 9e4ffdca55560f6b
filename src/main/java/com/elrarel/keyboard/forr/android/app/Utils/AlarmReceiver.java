/*
 * Posts a reminder notification each time the broadcast arrives, then schedules the same broadcast
 * for 20:00 the next day, so the reminders form a daily chain. onReceive stores the context that
 * generateNotification and setAlarm both read, so it must run before either of them. The
 * notification shows one of three fixed messages chosen at random and opens ChooseVI when tapped.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.VI_Activities.ChooseVI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Every post uses this id, so each new reminder replaces the one still showing instead of
     * stacking.
     */
    public static int notificationID = 1;
    Context context;
    public NotificationManager mManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        generateNotification();
    }

    private void generateNotification() {
        Intent intent = new Intent(this.context, ChooseVI.class);
        ArrayList<String> messages = new ArrayList<>();
        messages.add("Enjoy the latest theme now");
        messages.add("Check the voice features now");
        messages.add("Enjoy new emojis");
        // nextInt(3) yields 0, 1 or 2, one index per message in the list above, so adding a
        // message means raising this bound too.
        int index = new Random().nextInt(3);
        // From Android S a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there;
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating the existing channel on each delivery keeps the user's settings for it.
            NotificationChannel notificationChannel = new NotificationChannel("com.elrarel.keyboard.forr.android.app", "Vietnamese Keyboard", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GRAY);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager(this.context).createNotificationChannel(notificationChannel);
            getManager(this.context).notify(notificationID, getChannelNotification("Vietnamese Keyboard", messages.get(index), this.context).setContentIntent(pendingIntent).build());
        } else {
            getManager(this.context).notify(notificationID, getNotification("Vietnamese Keyboard", messages.get(index), this.context).setContentIntent(pendingIntent).build());
        }
        // Rescheduling after every post is what keeps the daily chain going.
        setAlarm();
    }

    /**
     * The channel-id constructor exists only from API 26, so this is reached only from the Android
     * O branch, and the id must match the channel created there.
     */
    public Notification.Builder getChannelNotification(String title, String text, Context context) {
        return new Notification.Builder(context, "com.elrarel.keyboard.forr.android.app").setContentTitle(title).setContentText(text).setStyle(new Notification.BigTextStyle().bigText(text)).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
    }

    /**
     * Builder for pre-O devices, where sound and vibration are set per notification; the pattern
     * waits 0 ms, vibrates 1000 ms, pauses 200 ms, then vibrates 1000 ms.
     */
    public NotificationCompat.Builder getNotification(String title, String text, Context context) {
        return new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text).setDefaults(Notification.DEFAULT_SOUND).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setAutoCancel(true).setVibrate(new long[]{0, 1000, 200, 1000});
    }

    /**
     * Looks up the service once and reuses it for later calls on this receiver instance.
     */
    public NotificationManager getManager(Context context) {
        if (this.mManager == null) {
            this.mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.mManager;
    }

    public void setAlarm() {
        // Next day at 20:00:00.000
        Calendar calendar = GregorianCalendar.getInstance();
        // Firing at 20:00:03 on the 5th yields 20:00:00.000 on the 6th.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Request code 0 with the same explicit intent matches the same PendingIntent each time,
        // so a new alarm replaces any pending one instead of adding another.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(this.context, 0, new Intent(this.context, AlarmReceiver.class), flags));
    }
}
