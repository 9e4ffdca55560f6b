/*
 * Checks word completion and ad placement under Robolectric. Work handed to AsyncTask is captured
 * into a list instead of run, so each test decides when loading happens. runBackground runs the
 * captured tasks, then idles the main looper so their results are delivered. The ad test builds
 * each screen and checks the exact class of its slot's first child.
 */
package com.elrarel.keyboard.forr.android.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Start;
import com.elrarel.keyboard.forr.android.app.VI_Activities.BackPress;
import com.elrarel.keyboard.forr.android.app.VI_Activities.ChooseVI;
import com.elrarel.keyboard.forr.android.app.VI_Activities.MainActivity;
import com.elrarel.keyboard.forr.android.app.VI_Activities.SelectVI;
import com.elrarel.keyboard.forr.android.app.VI_Activities.Test_VIKeyboard;
import com.elrarel.keyboard.forr.android.app.VI_Activities.VIThemes;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Jobs 10 and 11: word completion and the ad slots. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryAndAdsTest {

    /**
     * Tasks handed to the AsyncTask executor, held until runBackground. The list is never cleared,
     * so a later call runs the earlier tasks again too.
     */
    private final List<Runnable> background = new ArrayList<>();

    private void runBackground() {
        background.forEach(Runnable::run);
        // Idling after the tasks delivers the results that they post back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static InputStream words(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void dictionaryCompletesOnceLoaded() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        KhmerDictionary dictionary = KhmerDictionary.getInstance(words("xin\nchào\n xinh \nbạn\n"));
        // Before the captured load runs, the dictionary answers with nothing.
        assertTrue(dictionary.complete("xin").isEmpty());
        runBackground();
        // The test expects the line " xinh " back as "xinh". "chào" and "bạn" are left out because
        // they do not start with "xin".
        assertEquals(List.of("xin", "xinh"), dictionary.complete("xin"));
        // getInstance is expected to return the first instance and ignore the new stream, so after
        // the tasks run again no word from that stream is found.
        assertSame(dictionary, KhmerDictionary.getInstance(words("khác\n")));
        runBackground();
        assertTrue(dictionary.complete("kh").isEmpty());
    }

    @Test
    public void failedReadIsLoggedAndLeavesEmptyDictionary() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // A stream whose every read throws, to drive the load into its failure path.
        KhmerDictionary dictionary = new KhmerDictionary(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        runBackground();
        assertTrue(dictionary.complete("").isEmpty());
        // The error is expected under the loader's nested-class binary name as tag, with the
        // original exception attached.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag(KhmerDictionary.class.getName() + "$FromFileLoader").get(0);
        assertEquals(Log.ERROR, error.type);
        assertEquals("unreadable", error.throwable.getMessage());
    }

    @Test
    public void autoCompletionRules() {
        AutoCompletion trie = new AutoCompletion();
        for (String word : new String[]{"xinh đẹp", "xin", "chào", "xinh"}) {
            trie.insert(word);
        }
        // Order follows the trie's sorted children, not insertion order: "xinh đẹp" was inserted
        // first but comes last.
        assertEquals(List.of("xin", "xinh", "xinh đẹp"), trie.autoComplete("xin"));
        assertEquals(List.of("xinh", "xinh đẹp"), trie.autoComplete("xinh"));
        assertTrue(trie.autoComplete("xa").isEmpty());
        // An empty prefix returns every word, sorted by char with 'c' before 'x'.
        assertEquals(List.of("chào", "xin", "xinh", "xinh đẹp"), trie.autoComplete(""));
    }

    private static void assertSlot(Class<? extends Activity> screen, int slot, Class<?> adView) {
        // The first child is compared by exact class, so a subclass or a wrapping view would fail.
        ViewGroup group = Robolectric.buildActivity(screen).setup().get().findViewById(slot);
        assertEquals(adView, group.getChildAt(0).getClass());
    }

    @Test
    public void everyScreenRunsWithItsAdViewsInTheirSlots() {
        // Fixes the input-method state before the screens below are built.
        Start.setKeyboard("none");
        assertSlot(SelectVI.class, R.id.selection_nativead, NativeAdView.class);
        assertSlot(ChooseVI.class, R.id.choosenativead, NativeAdView.class);
        assertSlot(MainActivity.class, R.id.adView, AdView.class);
        assertSlot(Test_VIKeyboard.class, R.id.fl_adplaceholder, NativeAdView.class);
        assertSlot(BackPress.class, R.id.fl_adplaceholder, NativeAdView.class);

        RecyclerView themes = Robolectric.buildActivity(VIThemes.class).setup().get().findViewById(R.id.skin_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the grid lay out so position 4, expected to be a banner row, has a view to
        // look into.
        ViewGroup banner = themes.getLayoutManager().findViewByPosition(4).findViewById(R.id.banner_container);
        assertEquals(AdView.class, banner.getChildAt(0).getClass());

        // A one-element array, so the anonymous listener can set a flag that the test reads
        // afterwards.
        boolean[] closed = {false};
        // With no interstitial loaded, showInterstitial runs onAdClosed synchronously, which the
        // assertion right after depends on.
        AdsManager.showInterstitial(new Activity(), new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        assertTrue(closed[0]);
    }
}
