/*
 * Drives the app's screens under Robolectric the way a user would, one test per user task, and
 * checks what each screen shows, stores or starts next. The static helpers chain together: home
 * resolves and starts the launcher screen, reader presses a script button on it, and next starts
 * whatever intent a screen last recorded. Every later screen is therefore reached through the
 * intents the app itself sends. text and click find views by id or by visible label, and read
 * opens the private files a bookmark writes.
 */
package nornedor.ShriGuruGranthSahibJi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.FileInputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** One test a job of shared/JOBS.md, each started as Android starts the screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Starts the screen that the manifest gives for this intent. */
    static Activity start(Intent intent) throws Exception {
        // The package manager answers from the app's manifest; an intent that no declared screen
        // matches gives null, so the next line throws a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The class is loaded from the resolved name, so the test starts the screen the manifest
        // picks rather than one it names itself; setup runs create, start and resume, so views are
        // laid out and clickable when it returns.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    static Activity next(Activity from) throws Exception {
        // Takes the intent that the screen recorded from its own start call off Robolectric's
        // record; with none recorded it is null and start fails, so every caller expects the
        // screen to have started one.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity home() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is the one the launcher uses for this package, so home is whichever
        // screen the manifest marks as the entry point.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * script is the button's position in the home list, 0 to 2 in these tests; the click only
     * records an intent, which next then starts.
     */
    static Activity reader(int script) throws Exception {
        Activity home = home();
        ((LinearLayout) home.findViewById(R.id.chapterListView)).getChildAt(script).performClick();
        return next(home);
    }

    static String text(Activity a, int id) {
        // Throws a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches labels case-insensitively and by containment, so "Go" also matches any
        // text holding "go"; the first match in view order is pressed, and no match throws an
        // IndexOutOfBoundsException.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String read(String file) throws Exception {
        // Reads from the app's private files directory; try-with-resources closes the stream, and
        // the bytes decode with the default charset, which is enough for the digit strings checked
        // here.
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(file)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void homeShowsOneButtonPerScriptInAlternatingColours() throws Exception {
        LinearLayout list = home().findViewById(R.id.chapterListView);
        // Three scripts give three buttons; the button at index 1 is Hindi, its label padded with
        // two leading spaces.
        assertEquals(3, list.getChildCount());
        assertEquals("  Hindi", ((TextView) list.getChildAt(1)).getText().toString());
        // Backgrounds alternate blue, green, blue by position; the shadow reports which drawable
        // resource each background came from, since the drawables themselves are not compared.
        int[] backgrounds = {R.drawable.menubutton_drawable_blue, R.drawable.menubutton_drawable_green, R.drawable.menubutton_drawable_blue};
        for (int i = 0; i < 3; i++) {
            assertEquals(backgrounds[i], shadowOf(list.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void scriptButtonOpensReaderAtAngOne() throws Exception {
        Activity reader = reader(1);
        assertEquals("श्री गुरु ग्रंथ साहिब जी", text(reader, R.id.title));
        assertEquals("अंग 1", text(reader, R.id.shloka));
        // The counter reads current over total, here 1 of 5.
        assertEquals("Ang 1 / 5", text(reader, R.id.ang));
    }

    @Test
    public void readerStepsThroughJoinedSectionsAndHidesButtonsAtTheEnds() throws Exception {
        Activity reader = reader(2);
        View previous = reader.findViewById(R.id.btnPrevious), next = reader.findViewById(R.id.btnNext);
        // Script 2 has five angs here, so at ang 1 Previous is hidden rather than disabled, and
        // three clicks from 1 reach 4.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals("Ang 4", text(reader, R.id.shloka));
        // A fourth click reaches 5 of 5, the last ang, so Next hides.
        next.performClick();
        assertEquals("Ang 5 / 5", text(reader, R.id.ang));
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Four clicks back from 5 return to 1; Previous hides again and Next reappears.
        for (int i = 0; i < 4; i++) previous.performClick();
        assertEquals("Ang 1", text(reader, R.id.shloka));
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void goToAngJumpsThere() throws Exception {
        Activity reader = reader(2);
        ((TextView) reader.findViewById(R.id.editPage)).setText("4");
        // Typing 4 jumps straight there, and being past the first ang shows Previous.
        click(reader, "Go");
        assertEquals("Ang 4 / 5", text(reader, R.id.ang));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.btnPrevious).getVisibility());
        ((TextView) reader.findViewById(R.id.editPage)).setText("5");
        // Jumping to the last ang hides Next; the jump after it checks that Next comes back.
        click(reader, "Go");
        ((TextView) reader.findViewById(R.id.editPage)).setText(" 1 ");
        // Spaces around the number are accepted, as the result of 1 of 5 shows.
        click(reader, "Go");
        assertEquals("Ang 1 / 5", text(reader, R.id.ang));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void toggleHidesBarsAndShowsBottomAng() throws Exception {
        // Script 0 has 58 angs, which the bottom counter repeats as 1 of 58.
        Activity reader = reader(0);
        View toggle = reader.findViewById(R.id.btnToggle);
        // One click hides header, footer and ad area as GONE, so they free their space, and shows
        // the bottom counter in their place.
        toggle.performClick();
        for (int id : new int[] {R.id.headerLayout, R.id.footerLayout, R.id.adContainer}) {
            assertEquals(View.GONE, reader.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, reader.findViewById(R.id.angBottom).getVisibility());
        assertEquals("Ang 1 / 58", text(reader, R.id.angBottom));
        // A second click restores the bars and removes the bottom counter again.
        toggle.performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.headerLayout).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.angBottom).getVisibility());
    }

    @Test
    public void starSavesScriptAndPage() throws Exception {
        Activity reader = reader(2);
        // One step forward from ang 1 of script 2 puts the reader on ang 2 before the star is
        // pressed.
        reader.findViewById(R.id.btnNext).performClick();
        reader.findViewById(R.id.btnBookmark).performClick();
        // Each value is stored as plain digit text in its own private file and read back whole.
        assertEquals("2", read("chapternumber"));
        assertEquals("1", read("chaptertitle"));
        // The toast text must match exactly, including the space before the line break and the
        // trailing space.
        assertEquals("Bookmark Saved. \nPlease access bookmark from the Options Menu ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkScreenSaysNoneSavedOnAFreshInstall() throws Exception {
        Activity home = home();
        click(home, "Bookmark");
        Activity bookmark = next(home);
        // With no saved bookmark the screen says so and removes the open button entirely, so
        // nothing can be opened.
        assertEquals("Bookmark not found.", text(bookmark, R.id.bookmarkTitle));
        assertEquals(View.GONE, bookmark.findViewById(R.id.openBookChapter).getVisibility());
    }

    @Test
    public void bookmarkFromMenuShowsSavedAngAndOpensIt() throws Exception {
        Activity reader = reader(1);
        reader.findViewById(R.id.btnNext).performClick();
        reader.findViewById(R.id.btnNext).performClick();
        // Two steps from ang 1 give ang 3, the page the star saves for Hindi, script 1.
        reader.findViewById(R.id.btnBookmark).performClick();
        // The menu item opens the bookmark screen and finishes the reader, so the reader is not
        // left behind it.
        shadowOf(reader).clickMenuItem(R.id.jumpto);
        assertTrue(reader.isFinishing());
        Activity bookmark = next(reader);
        assertEquals("Sri Guru Granth Sahib Ji", text(bookmark, R.id.bookmarkTitle));
        assertEquals("Language: Hindi", text(bookmark, R.id.bookMessage));
        assertEquals("Ang 3", text(bookmark, R.id.pageLabel));
        // Opening the bookmark starts a reader at the saved ang 3 in Hindi rather than at ang 1.
        bookmark.findViewById(R.id.openBookChapter).performClick();
        assertEquals("अंग 3", text(next(bookmark), R.id.shloka));
    }

    @Test
    public void verseListShowsFiftyAPageAndOpensAVerse() throws Exception {
        // The verse list is started directly for category 0, bypassing home.
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), PauriList.class).putExtra("CategoryNumber", 0));
        LinearLayout verses = list.findViewById(R.id.chapterListView);
        // The first page holds 50 entries; next shows the remaining 5, angs 51 to 55.
        assertEquals(50, verses.getChildCount());
        list.findViewById(R.id.next).performClick();
        assertEquals(5, verses.getChildCount());
        assertEquals(" ਅੰਗ 51", ((TextView) verses.getChildAt(0)).getText().toString());
        // The fifth entry on page two is ang 55; the reader opens there and shows the script's
        // total of 58.
        verses.getChildAt(4).performClick();
        Activity reader = next(list);
        assertEquals("ਅੰਗ 55", text(reader, R.id.shloka));
        assertEquals("Ang 55 / 58", text(reader, R.id.ang));
    }

    @Test
    public void settingsStoreSizeAndColourAndTheReaderShowsThem() throws Exception {
        Activity home = home();
        shadowOf(home).clickMenuItem(R.id.settngs);
        PreferenceActivity size = (PreferenceActivity) next(home);
        ((ListPreference) size.findPreference("shlokafontsizelist")).setValue("30");
        click(size, "Save");
        assertTrue(size.isFinishing());
        shadowOf(home).clickMenuItem(R.id.settngscolour);
        PreferenceActivity colour = (PreferenceActivity) next(home);
        ((ListPreference) colour.findPreference("shlokafontcolorlist")).setValue("#800000");
        TextView shloka = reader(0).findViewById(R.id.shloka);
        // getTextSize reports pixels and must equal the stored 30 exactly.
        assertEquals(30f, shloka.getTextSize(), 0);
        // The stored six-digit colour reaches the view fully opaque, so #800000 reads back as
        // 0xff800000.
        assertEquals(0xff800000, shloka.getCurrentTextColor());
    }

    @Test
    public void aboutScreenOpensFromHomeInNormalColours() throws Exception {
        Activity home = home();
        home.findViewById(R.id.about).performClick();
        Activity about = next(home);
        assertTrue(about instanceof AboutUs);
        // With no night mode chosen, the about title uses the normal blue 0xff0018ac.
        assertEquals(0xff0018ac, ((TextView) about.findViewById(R.id.languagetitle)).getCurrentTextColor());
    }

    @Test
    public void homeMenuOffersEveryItem() throws Exception {
        Activity home = home();
        home.findViewById(R.id.menu).performClick();
        // After the menu button is pressed, the options menu is built afresh on a RoboMenu so that
        // its items can be counted directly; home offers 9.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertEquals(9, menu.size());
        shadowOf(home).clickMenuItem(R.id.privacypolicy);
        // Privacy policy sends a view intent to an outside app, so the intent is checked but not
        // started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // Each menu click records one intent and next takes it, which keeps each check paired with
        // its own click.
        shadowOf(home).clickMenuItem(R.id.settnghidemode);
        assertTrue(next(home) instanceof PrefsNightMode);
        shadowOf(home).clickMenuItem(R.id.jumpto);
        assertTrue(next(home) instanceof JumptoBookmark);
        shadowOf(home).clickMenuItem(R.id.quit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareAboutAndMenuButtonsOnTheBookmarkScreen() throws Exception {
        Activity home = home();
        // Share on home wraps its message in a chooser.
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Activity bookmark = start(new Intent(home, JumptoBookmark.class));
        bookmark.findViewById(R.id.share).performClick();
        // The share intent itself rides inside the chooser as EXTRA_INTENT, and its text ends with
        // the store details path for this package.
        Intent shared = shadowOf(bookmark).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=nornedor.ShriGuruGranthSahibJi"));
        bookmark.findViewById(R.id.about).performClick();
        assertTrue(next(bookmark) instanceof AboutUs);
        bookmark.findViewById(R.id.menu).performClick();
        // The bookmark screen's menu holds 7 items, two fewer than home's 9.
        assertEquals(7, shadowOf(bookmark).getOptionsMenu().size());
    }

    @Test
    public void screensPlaceTheirBannersThatLoadNoAd() throws Exception {
        Activity reader = reader(0);
        // The reader's ad area holds a banner as its first child, and the stub banner hides
        // itself, so it takes no room.
        View banner = ((LinearLayout) reader.findViewById(R.id.adContainer)).getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());
        // Home places its own banner in adViewThree.
        assertTrue(((LinearLayout) home().findViewById(R.id.adViewThree)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
