package com.elrarel.keyboard.forr.android.app.Utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
        ArrayList arrayList = new ArrayList();
        arrayList.add("Enjoy the latest theme now");
        arrayList.add("Check the voice features now");
        arrayList.add("Enjoy new emojis");
        // The bound 3 must equal the number of messages above; adding a message without raising it
        // leaves that message unreachable.
        int nextInt = new Random().nextInt(3);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on API 31+, FLAG_UPDATE_CURRENT before
        PendingIntent activity = PendingIntent.getActivity(this.context, 0, intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 4 is high; recreating the existing channel on each delivery keeps the
            // user's settings for it.
            NotificationChannel notificationChannel = new NotificationChannel("com.elrarel.keyboard.forr.android.app", "Vietnamese Keyboard", 4);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(-7829368);
            notificationChannel.setLockscreenVisibility(1);
            getManager(this.context).createNotificationChannel(notificationChannel);
            // Every notification uses the same ID, so a new one replaces any still showing instead
            // of stacking.
            getManager(this.context).notify(notificationID, getChannelNotification("Vietnamese Keyboard", (String) arrayList.get(nextInt), this.context).setContentIntent(activity).build());
        } else {
            getManager(this.context).notify(notificationID, getNotification("Vietnamese Keyboard", (String) arrayList.get(nextInt), this.context).setContentIntent(activity).build());
        }
        // Each delivery schedules the next one, so the daily chain continues only while this
        // receiver keeps firing.
        setAlarm();
    }

    public Notification.Builder getChannelNotification(String title, String text, Context context) {
        return new Notification.Builder(context, "com.elrarel.keyboard.forr.android.app").setContentTitle(title).setContentText(text).setStyle(new Notification.BigTextStyle().bigText(text)).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
    }

    public NotificationCompat.Builder getNotification(String title, String text, Context context) {
        return new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text).setDefaults(1).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setAutoCancel(true).setVibrate(new long[]{0, 1000, 200, 1000});
    }

    public NotificationManager getManager(Context context) {
        if (this.mManager == null) {
            this.mManager = (NotificationManager) context.getSystemService("notification");
        }
        return this.mManager;
    }

    public void setAlarm() {
        // Next day at 20:00:00.000
        Calendar instance = GregorianCalendar.getInstance();
        // The fields are day of month, hour of day, minute, second and millisecond; firing at
        // 20:00:03 on the 5th yields 20:00:00.000 on the 6th.
        instance.add(5, 1);
        instance.set(11, 20);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // These are the same flags as the notification intent, since API 31+ requires an explicit
        // mutability flag. Request code 0 and an identical intent make this replace any pending
        // alarm for this receiver.
        int i = 134217728;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 201326592;
        }
        ((AlarmManager) this.context.getSystemService("alarm")).set(0, instance.getTimeInMillis(), PendingIntent.getBroadcast(this.context, 0, new Intent(this.context, AlarmReceiver.class), i));
    }
}
