/*
 * Drives the menu-side screens under Robolectric on a fixed 360 by 800 dp screen, so list rows lay
 * out at real sizes. tap idles the main looper, dispatches a down and an up at the centre of one
 * row, then idles again so the click handling and any started activity or dialog are recorded.
 * Each test then reads started intents, dialogs, toasts and the default SharedPreferences that the
 * settings and theme screens write.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarel.keyboard.forr.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 8: the home menu, themes, keyboard settings, trying the keyboard and leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MenuScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences file that the screens write, so values they store can be read
     * back here.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** A user's tap: a touch down and up in the middle of the item's view. */
    private static void tap(RecyclerView list, int position) {
        // Idling first lets a freshly set-up list finish layout, so findViewByPosition returns a
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so no time passes and the gesture is a tap, not a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeMenuShowsSixRowsAndOpensEach() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the home screen is expected to request the microphone permission first. That
        // intent is taken off the queue so the later reads see only the row taps.
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, permission.getAction());
        assertEquals("android.permission.RECORD_AUDIO", permission.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        // The row background colours are expected in this order, with colo1 on the last row.
        int[] colours = {R.color.colo2, R.color.colo3, R.color.colo4, R.color.colo5, R.color.colo6, R.color.colo1};
        String[] opens = {VIThemes.class.getName(), Settings_VI.class.getName(), Test_VIKeyboard.class.getName(),
                "https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                "https://play.google.com/store/apps/developer?id=Sample+Apps+Dev", "https://policy.example/privacy"};
        for (int i = 0; i < 6; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(activity.menuTitles[i], ((TextView) row.findViewById(R.id.txt)).getText().toString());
            assertEquals(activity.description[i], ((TextView) row.findViewById(R.id.des_txt)).getText().toString());
            // getCreatedFromResId tells which drawable resource the icon was loaded from.
            assertEquals(activity.menuIcons[i], shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
            assertEquals(activity.getColor(colours[i]), ((ColorDrawable) row.findViewById(R.id.imglayout).getBackground()).getColor());

            tap(list, i);
            Intent sent = shadowOf(app).getNextStartedActivity();
            // The first three rows open screens of this app and are checked by class name. The
            // other three open web pages and are checked by the intent's data.
            assertEquals(opens[i], i < 3 ? sent.getComponent().getClassName() : sent.getDataString());
        }

        // Back on the home screen is expected to start BackPress and finish the home screen.
        activity.onBackPressed();
        assertEquals(BackPress.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themePreviewIsAppliedOrCancelled() {
        VIThemes activity = Robolectric.buildActivity(VIThemes.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.skin_list);
        // 39 items, of which three ad rows at positions 4, 15 and 30 span two columns. Every other
        // cell spans one.
        assertEquals(39, list.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        for (int i = 0; i < 39; i++) {
            assertEquals(i == 4 || i == 15 || i == 30 ? 2 : 1, spans.getSpanSize(i));
        }

        // Tapping an ad row opens no dialog.
        tap(list, 4);
        assertNull(ShadowDialog.getLatestDialog());

        // Position 5 is expected to preview drawable t5 and, once applied, to store theme 4.
        // Stored theme numbers therefore differ from list positions.
        tap(list, 5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Theme", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(R.drawable.t5, shadowOf(((ImageView) dialog.findViewById(R.id.themecheck)).getDrawable()).getCreatedFromResId());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling must leave the key absent rather than write any value.
        assertFalse(preferences.contains("theme"));

        tap(list, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A default of -1 makes a missing key fail the check instead of matching.
        assertEquals(4, preferences.getInt("theme", -1));
        assertEquals("Theme is Changed Please Restart the App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAreKeptAndShownAgain() {
        Settings_VI activity = Robolectric.buildActivity(Settings_VI.class).setup().get();
        ((Switch) activity.findViewById(R.id.vibration)).performClick();
        assertFalse(preferences.getBoolean("vibration", true));

        Settings_VI reopened = Robolectric.buildActivity(Settings_VI.class).setup().get();
        // A new activity reads the stored false for vibration. Prediction was never written, so it
        // shows its default of on.
        assertFalse(((Switch) reopened.findViewById(R.id.vibration)).isChecked());
        assertTrue(((Switch) reopened.findViewById(R.id.prediction)).isChecked());
        ((Switch) reopened.findViewById(R.id.prediction)).performClick();
        assertFalse(preferences.getBoolean("prediction", true));
    }

    @Test
    public void testingScreenTakesTypedText() {
        Test_VIKeyboard activity = Robolectric.buildActivity(Test_VIKeyboard.class).setup().get();
        EditText field = activity.findViewById(R.id.test_text);
        field.requestFocus();
        // Text goes in through the field's input connection, the path a keyboard uses, not through
        // setText.
        field.onCreateInputConnection(new EditorInfo()).commitText("Xin chào", 1);
        assertEquals("Xin chào", field.getText().toString());
    }

    @Test
    public void backScreenRatesOrLeaves() {
        BackPress activity = Robolectric.buildActivity(BackPress.class).setup().get();
        // The rate button opens the store page but keeps the screen open. Only the back button
        // finishes it.
        activity.findViewById(R.id.ratus).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
