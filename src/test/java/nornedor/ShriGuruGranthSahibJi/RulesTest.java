/*
 * Checks the edge rules that the user tasks rely on: rejected Go input, the three night modes
 * across four screens, paging limits in the verse list, and the order in which rating the app
 * tries the store, the web and a toast. It reuses the JobsTest helpers through the static import,
 * so screens are reached the same way, from the launcher or by manifest action.
 */
package nornedor.ShriGuruGranthSahibJi;

import static nornedor.ShriGuruGranthSahibJi.JobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void goToAngGivesAToastForEmptyNonNumericAndOutOfRangeInput() throws Exception {
        Activity reader = reader(2);
        // Blank and whitespace-only input count as empty, "4a" as not a number, and 0 and 1431
        // fall just outside 1 to 1430; 99999999999 is past the largest int yet still gets the
        // too-large message, not the not-a-number one.
        String[][] cases = {{"", "Please enter Ang"}, {"   ", "Please enter Ang"}, {"4a", "Please enter correct page number."},
                {"0", "Ang can't be less than 1."}, {"1431", "Ang can't be greater than 1430."},
                {"99999999999", "Ang can't be greater than 1430."}};
        for (String[] c : cases) {
            ((TextView) reader.findViewById(R.id.editPage)).setText(c[0]);
            click(reader, "Go");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // Every rejected input leaves the reader where it was, at 1 of 5, with only the toast
            // changing; the upper bound tested is 1430 even though this script shows 5 angs.
            assertEquals("Ang 1 / 5", text(reader, R.id.ang));
        }
    }

    @Test
    public void eachNightModeThemesHomeBookmarkReaderAndAbout() throws Exception {
        String[] modes = {"Normal Mode", "Night Mode", "No Background"};
        // Row i belongs to modes[i]: the home and bookmark background, the reader background, then
        // the about screen's plain colour.
        int[][] backgrounds = {{R.drawable.normalbgimage, R.drawable.background2, 0xffffe7ac},
                {R.drawable.bg_pattern, R.drawable.background_night, 0xff000000},
                {R.drawable.nobgimage, R.drawable.nobackground2, 0xffffffff}};
        // Night Mode dims the icon buttons to 170 of 255 and greys the verse text, while the other
        // two modes keep full alpha and the normal blue.
        int[] alphas = {255, 170, 255};
        int[] textColours = {0xff0018ac, 0xffcacaca, 0xff0018ac};
        for (int i = 0; i < 3; i++) {
            // The night mode screen is started by its manifest action, and setting the list value
            // stores it, so every screen started later in the same pass picks it up.
            PreferenceActivity nightMode = (PreferenceActivity) start(new Intent("nornedor.ShriGuruGranthSahibJi.PREFSNIGHTMODE"));
            ((ListPreference) nightMode.findPreference("nightmodetogglelist")).setValue(modes[i]);
            Activity home = home();
            assertEquals(backgrounds[i][0], shadowOf(home.findViewById(R.id.screencontent).getBackground()).getCreatedFromResId());
            assertEquals(alphas[i], ((ImageButton) home.findViewById(R.id.share)).getImageAlpha());
            Activity bookmark = start(new Intent(home, JumptoBookmark.class));
            // The bookmark screen uses the same background as home in each mode.
            assertEquals(backgrounds[i][0], shadowOf(bookmark.findViewById(R.id.screencontent).getBackground()).getCreatedFromResId());
            Activity reader = reader(0);
            assertEquals(backgrounds[i][1], shadowOf(reader.findViewById(R.id.listbackground).getBackground()).getCreatedFromResId());
            assertEquals(alphas[i], ((ImageButton) reader.findViewById(R.id.btnBookmark)).getImageAlpha());
            assertEquals(textColours[i], ((TextView) reader.findViewById(R.id.shloka)).getCurrentTextColor());
            Activity about = start(new Intent("nornedor.ShriGuruGranthSahibJi.ABOUT"));
            // The about screen uses a plain colour, so it is compared by value rather than by
            // resource.
            assertEquals(backgrounds[i][2], ((ColorDrawable) about.findViewById(R.id.listbackground).getBackground()).getColor());
        }
    }

    @Test
    public void verseListPagingStopsAtBothEnds() throws Exception {
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), PauriList.class).putExtra("CategoryNumber", 0));
        LinearLayout verses = list.findViewById(R.id.chapterListView);
        list.findViewById(R.id.previous).performClick();
        // Previous on the first page changes nothing.
        assertEquals(" ਅੰਗ 1", ((TextView) verses.getChildAt(0)).getText().toString());
        list.findViewById(R.id.next).performClick();
        list.findViewById(R.id.next).performClick();
        // Two clicks of next stop on the last page, which still holds 5 entries.
        assertEquals(5, verses.getChildCount());
        list.findViewById(R.id.previous).performClick();
        // Previous from the last page brings back the full first page of 50, starting at ang 1.
        assertEquals(50, verses.getChildCount());
        assertEquals(" ਅੰਗ 1", ((TextView) verses.getChildAt(0)).getText().toString());
        Activity shortList = start(new Intent(list, PauriList.class).putExtra("CategoryNumber", 2));
        // Category 2 has only 3 entries, so its single page is short.
        assertEquals(3, ((LinearLayout) shortList.findViewById(R.id.chapterListView)).getChildCount());
    }

    @Test
    public void rateAppFallsBackFromStoreToWebToToast() throws Exception {
        Activity reader = reader(0);
        // With checking on, starting an intent that nothing resolves throws instead of being
        // recorded, so the app falls back to its toast while neither link resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(reader).clickMenuItem(R.id.rateapp);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        // The first pass makes only the web link resolve, so it is started; the second pass adds
        // the market link, which then wins, so the market link is tried first and the web link
        // second.
        for (String link : new String[] {"https://play.google.com/store/apps/details?id=nornedor.ShriGuruGranthSahibJi",
                "market://details?id=nornedor.ShriGuruGranthSahibJi"}) {
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            store.activityInfo.packageName = "store";
            store.activityInfo.name = "Store";
            shadowOf(reader.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
            shadowOf(reader).clickMenuItem(R.id.rateapp);
            // Each started intent is taken off the record, so each pass sees only its own start.
            assertEquals(link, shadowOf(reader).getNextStartedActivity().getDataString());
        }
    }
}
