/*
 * Robolectric tests of the options on a video row of the home screen and of the history and about
 * menu items, run against a database seeded before each test. Each test launches MainActivity,
 * taps the options button of the first row, picks a popup item by its title, confirms any dialog
 * with a real tap, and then follows the started intent with next() to check the screen that opens.
 */
package com.teltavel;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltavel.Database.Comments;
import com.teltavel.Database.Database;
import com.teltavel.DetailHistory.DetailHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.teltavel.MainActivityTest.launch;
import static com.teltavel.MainActivityTest.video;
import static com.teltavel.Screens.choose;
import static com.teltavel.Screens.next;
import static com.teltavel.Screens.tap;
import static com.teltavel.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoOptionsTest {
    private Database database;
    /**
     * Four comments in all: indices 0 to 2 become participants and index 2 the only winner, which
     * gives the totals of 4, 3 and 1 checked on the detail tabs.
     */
    private Comments[] comments = new Comments[4];

    @Before
    public void storeAGiveaway() {
        database = new Database(RuntimeEnvironment.getApplication());
        database.addVideo(video("v1", "Spring giveaway", false));
        for (int i = 0; i < comments.length; i++) {
            comments[i] = new Comments("c" + i, "v1", "Name " + i, "", "Text " + i, "2026-11-02", false, false);
            database.addComments(comments[i]);
        }
        for (int i = 0; i < 3; i++) {
            database.setParticipants(comments[i]);
        }
        database.setWinners(comments[2]);
    }

    /**
     * Requires a laid-out first row; with one stored video, that row is "v1".
     */
    private static void openOptions(RecyclerView list, String title) {
        tap(list.getChildAt(0).findViewById(R.id.options));
        choose(title);
    }

    @Test
    public void showDetailGivesTheThreeTabs() {
        MainActivity home = launch();
        openOptions((RecyclerView) home.findViewById(R.id.recycle_view), "Show detail");
        DetailHistory detail = next(home, DetailHistory.class);

        ViewPager pager = detail.findViewById(R.id.pager);
        // One total per tab, in pager order; substring(8) drops the eight characters of "Total :
        // ", so "Total : 3" leaves "3", which must equal that tab's list item count.
        String[] totals = {"Total : 4", "Total : 3", "Total : 1"};
        for (int i = 0; i < totals.length; i++) {
            // The page is made current and the looper idled before the lookup, so its fragment
            // exists and has a view.
            pager.setCurrentItem(i, false);
            Screens.idle();
            // The tag follows the pattern "android:switcher:<pager id>:<position>" under which a
            // FragmentPagerAdapter adds its pages.
            Fragment page = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertEquals(pager.getAdapter().getPageTitle(i).toString(), totals[i], text(page.getView(), R.id.total));
            assertEquals(totals[i].substring(8), "" + ((RecyclerView) page.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        }
        RecyclerView winners = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
                .getView().findViewById(R.id.recycle_view);
        // The winners tab lists only comments[2], so its first row shows "Name 2".
        assertEquals("Name 2", text(winners.getChildAt(0), R.id.username));
    }

    @Test
    public void setDoneMovesTheVideoToHistory() {
        MainActivity home = launch();
        openOptions((RecyclerView) home.findViewById(R.id.recycle_view), "Set done");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.BTNYes));

        // With the only video moved to history, the home list shows its empty view.
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty).getVisibility());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_history));
        History history = next(home, History.class);
        RecyclerView list = history.findViewById(R.id.recycle_view);
        assertEquals(1, list.getChildCount());
        assertEquals("Completed", text(list.getChildAt(0), R.id.status));

        // Tapping the history row must open the detail of that same video, passed as the
        // "video_id" extra.
        tap(list.getChildAt(0));
        assertEquals("v1", next(history, DetailHistory.class).getIntent().getStringExtra("video_id"));
    }

    @Test
    public void deleteRemovesTheVideoAndItsComments() {
        MainActivity home = launch();
        openOptions((RecyclerView) home.findViewById(R.id.recycle_view), "Delete");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.BTNYes));

        assertEquals(View.VISIBLE, home.findViewById(R.id.empty).getVisibility());
        // Reads back through the Database built in the setup step; both the video and its comments
        // must be gone.
        assertTrue(database.getVideo("v1") == null);
        assertTrue(database.getAllComments("v1").isEmpty());
    }

    @Test
    public void aboutOpensFromTheMenu() {
        MainActivity home = launch();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        About about = next(home, About.class);
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.version));
    }
}
