/*
 * Launch screen that routes the user by keyboard state after a fixed 3000 ms delay. If the
 * keyboard is not enabled it goes to SelectVI; if enabled but not the default it goes to ChooseVI;
 * if both it goes to MainActivity. Before routing it asks for the notification permission on API
 * 33 and up and schedules a one-off 20:00 broadcast to AlarmReceiver. It also shows a toast when
 * neither mobile nor Wi-Fi is connected, but that check only warns and routing runs either way.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AlarmReceiver;

import java.time.OffsetTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Splash extends AppCompatActivity {

    ProgressBar pBar3;
    TextView txtad,title_ad,title;
    /**
     * Overwritten by each checkInternet call, so it holds only the last result.
     */
    boolean connected = false;

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vi_splash);

        pBar3=findViewById(R.id.pBar3);
        title_ad=findViewById(R.id.title_ad);
        txtad=findViewById(R.id.txtad);
        title=findViewById(R.id.title);

        Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");
        txtad.setTypeface(typeface);
        title.setTypeface(typeface);
        title_ad.setTypeface(typeface);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). The request is
        // not awaited, so setAlarm below runs whether or not it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
        setAlarm();

        if (!checkInternet())
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();

        // Posted to the main looper so the checks and activity starts run on the UI thread. Each
        // branch finishes the splash so back does not return to it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            // Enabled is tested first, and only an enabled keyboard is then tested for being the
            // default.
            if (checkSelection())
            {
                if (checkChoose())
                {
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
                else {
                    startActivity(new Intent(Splash.this, ChooseVI.class));
                    finish();
                }
            }
            else
            {
                startActivity(new Intent(Splash.this, SelectVI.class));
                finish();
            }
        }, 3000);
    }

    /**
     * Same test as SelectVI.onResume, a substring search of the flattened enabled list.
     */
    public boolean checkSelection(){
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imeManager.getEnabledInputMethodList().toString().contains(getPackageName());
    }

    /**
     * The default input method setting is a package/class component name, so the substring test
     * matches this app's package.
     */
    public boolean checkChoose(){
        String defaultInputMethod = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultInputMethod.contains(this.getPackageName());
    }

    /**
     * Only TYPE_MOBILE and TYPE_WIFI are checked, so other transports such as ethernet count as
     * not connected.
     */
    public boolean checkInternet(){

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network may be absent on a device
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            connected = true;
        }
        else
            connected = false;
        return connected;
    }

    public void setAlarm()
    {
        // The calendar starts at the current moment in the default time zone; the fields below
        // move it to today at 20:00:00.000.
        Calendar calendar = GregorianCalendar.getInstance();
        OffsetTime time = OffsetTime.now();
        // Worked case: at 19:59 hr is 19, so an alarm is set for 20:00 today. From 20:00 on
        // nothing is scheduled, not even for the next day.
        int hr = time.getHour();

        // Schedule a reminder for 20:00 today, only if that time has not passed yet
        if (hr<20)
        {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // From API 31 (S) a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
            // with request code 0 and the same intent reuses one PendingIntent, so each launch
            // replaces the pending alarm instead of adding one.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            Intent intent = new Intent(this, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags);

            // RTC_WAKEUP wakes the device at that wall-clock time, and since API 19 set delivers
            // the alarm inexactly.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
