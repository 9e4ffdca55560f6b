/*
 * Lets the app be walked from a plain main method. main puts the chosen keyboard state in a system
 * property and has JUnit run the single test. start reads that property back and applies it with
 * setKeyboard. It then repeatedly builds the activity named by the latest in-app intent, giving
 * each screen three simulated seconds so that timed hand-offs fire before the started intents are
 * drained.
 */
package com.elrarel.keyboard.forr.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app on Robolectric, which stands in for the phone: the keyboard's state in the
 * phone's settings (none, enabled or default) comes from the command line. It launches the
 * manifest's launcher activity, lets the main looper's clock run, follows the intents that the
 * app sends to its own screens and prints each screen reached and each other intent sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("keyboard", args.length > 0 ? args[0] : "none");
        // The exit code is 0 only when every test in the class passed, and 1 otherwise.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    /** Sets the phone's keyboard settings as a user does: state is none, enabled or default. */
    public static void setKeyboard(String state) {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // "none" leaves the enabled list empty. "enabled" and "default" both list this package's
        // VIKeyboard as enabled.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(state.equals("none") ? List.of()
                : List.of(new InputMethodInfo(pkg, pkg + ".VIKeyboard", "Vietnamese Keyboard", null)));
        // Only "default" makes this app's keyboard the current input method. Every other state
        // names a different input method as the default.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                state.equals("default") ? pkg + "/.VIKeyboard" : "com.android.inputmethod.latin/.LatinIME");
    }

    @Test
    public void start() throws Exception {
        setKeyboard(System.getProperty("keyboard", "none"));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // setup runs create, start and resume and makes the window visible, as a real launch
            // would.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent sent;
            // Reset before draining, so the walk ends once a screen starts no activity of this
            // package. If a screen starts several, the last one drained is followed.
            intent = null;
            while ((sent = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no component, such as browser or settings actions, are printed
                // instead of followed.
                if (sent.getComponent() != null && sent.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = sent;
                } else {
                    System.out.println("  sends: " + sent);
                }
            }
        }
    }
}
