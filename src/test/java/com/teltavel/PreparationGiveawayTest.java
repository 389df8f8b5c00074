/*
 * Robolectric tests of the giveaway preparation screen, opened with the intent a tap in the home
 * list produces, against an API server holding a 250-comment video and a 4-comment video. They
 * cover paged loading that stores each comment once, cancelling the load, the per-name filter, and
 * deleting one or all comments of a name. They also cover checking the number of winners, and a
 * draw whose winners are saved once WinnerList returns. The screen counts as loaded when its
 * status starts with "All comments".
 */
package com.teltavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.teltavel.Database.Comments;
import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;
import com.teltavel.JavaDialogWinnerAdapter.WinnerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import youtube.YoutubeApiServer;

import static android.os.Looper.getMainLooper;
import static com.teltavel.Screens.tap;
import static com.teltavel.Screens.text;
import static com.teltavel.Screens.video;
import static com.teltavel.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config qualifier fixes the screen at 360 by 800 dp; a RecyclerView lays out only rows that
 * fit, and names() reads only laid-out rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PreparationGiveawayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private YoutubeApiServer api;
    private Database database;

    @Before
    public void startApi() throws Exception {
        // 250 comments with distinct names make the large video.
        String[] many = new String[250];
        for (int i = 0; i < many.length; i++) {
            many[i] = "User " + i;
        }
        api = Screens.startApi(folder, video("many", "Big giveaway", many),
                video("few", "Small giveaway", "Ann", "Bob", "Ann", "Cid"));
        database = new Database(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** What a tap on the stored video in the home list starts. */
    private Intent tapInHomeList(String id, int total) {
        // Stored only once, since a second addVideo with the same id would not replace the row;
        // this lets a test open the same video twice.
        if (database.getVideo(id) == null) {
            database.addVideo(new Videos(id, "2026-12-01", "2026-11-01T10:00:00Z", id, "", "", total, false));
        }
        // Robolectric starts each test with an empty store, so this video is the home list's only
        // row.
        MainActivity home = MainActivityTest.launch();
        tap(((RecyclerView) home.findViewById(R.id.recycle_view)).getChildAt(0));
        // The started intent is only recorded, so it is taken here and used to build the screen
        // directly.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreparationGiveaway.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private PreparationGiveaway open(String id, int total) {
        return Robolectric.buildActivity(PreparationGiveaway.class, tapInHomeList(id, total)).setup().get();
    }

    private PreparationGiveaway openLoaded(String id, int total) throws InterruptedException {
        final PreparationGiveaway prep = open(id, total);
        waitUntil(() -> status(prep).startsWith("All comments"));
        return prep;
    }

    private static String status(Activity prep) {
        return text(prep.getWindow().getDecorView(), R.id.status);
    }

    private static List<String> names(Activity prep) {
        // Idles first so pending layout finishes; only rows laid out on screen are read.
        Screens.idle();
        RecyclerView list = prep.findViewById(R.id.recycle_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.username));
        }
        return names;
    }

    @Test
    public void loadsEveryPageAndStoresEachCommentOnce() throws Exception {
        PreparationGiveaway prep = open("many", 250);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> status(prep).equals("All comments : 250"));

        // The progress label reads loaded over total, both 250 once every page is in.
        assertEquals("250/250", text(loading.findViewById(android.R.id.content), R.id.progress));
        assertFalse(loading.isShowing());
        assertEquals(250, ((RecyclerView) prep.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals(250, database.getAllComments("many").size());

        // Reopening the same video must still show and store 250, with no duplicate rows.
        PreparationGiveaway again = openLoaded("many", 250);
        assertEquals("All comments : 250", status(again));
        assertEquals(250, database.getAllComments("many").size());
    }

    @Test
    public void cancelStopsThePaging() throws Exception {
        // Cancelled while the first page is in flight.
        PreparationGiveaway prep = Robolectric.buildActivity(PreparationGiveaway.class, tapInHomeList("many", 250)).create().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Tapping cancel is expected to dismiss the loading dialog.
        tap(loading.findViewById(R.id.cancel));
        waitUntil(() -> !loading.isShowing());

        int stored = database.getAllComments("many").size();
        // How many comments arrived before the cancel depends on timing, so the status is checked
        // against the stored count.
        assertTrue(stored < 250);
        assertEquals("All comments : " + stored, status(prep));
    }

    @Test
    public void filterKeepsTheFirstCommentOfEachName() throws Exception {
        PreparationGiveaway prep = openLoaded("few", 4);
        assertEquals("All comments : 4", status(prep));

        // The filter keeps the first comment of each name: Ann, Bob, Ann, Cid becomes Ann, Bob,
        // Cid, so 3.
        tap(prep.findViewById(R.id.comment_filter));
        assertEquals("Filter comment : 3", status(prep));
        assertEquals(java.util.Arrays.asList("Ann", "Bob", "Cid"), names(prep));
        // Comment 0 in the top row shows Ann's kept comment is her first.
        assertEquals("Comment 0", text(((RecyclerView) prep.findViewById(R.id.recycle_view)).getChildAt(0), R.id.text));

        ((Switch) prep.findViewById(R.id.double_name)).setChecked(true);
        // With double_name checked, Ann's second comment counts again, giving 4.
        assertEquals("Filter comment : 4", status(prep));

        tap(prep.findViewById(R.id.comment_all));
        assertEquals("All comments : 4", status(prep));
    }

    @Test
    public void deletesACommentOrEveryCommentOfItsName() throws Exception {
        PreparationGiveaway prep = openLoaded("few", 4);
        RecyclerView list = prep.findViewById(R.id.recycle_view);

        // Row 1 is Bob; a single delete leaves 3.
        tap(list.getChildAt(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.BTNYes));
        assertEquals("All comments : 3", status(prep));
        assertEquals(java.util.Arrays.asList("Ann", "Ann", "Cid"), names(prep));

        // Row 0 is Ann; deleting every comment of her name removes both, leaving only Cid.
        tap(list.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.BTNYesAll));
        assertEquals("All comments : 1", status(prep));
        assertEquals(java.util.Arrays.asList("Cid"), names(prep));

        // With no comment left there is no one to draw.
        View start = prep.findViewById(R.id.start_giveaway);
        ((EditText) prep.findViewById(R.id.number_of_winner)).setText("1");
        // The count of 1 entered above would be valid, so only the empty list can keep the draw
        // from starting.
        tap(list.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.BTNYes));
        assertEquals("All comments : 0", status(prep));
        assertFalse(start.isClickable());
        tap(start);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a simulated second, no dialog from the tap is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusesAnEmptyZeroOrTooLargeNumberOfWinners() throws Exception {
        PreparationGiveaway prep = openLoaded("few", 4);
        EditText number = prep.findViewById(R.id.number_of_winner);
        View start = prep.findViewById(R.id.start_giveaway);
        Dialog loading = ShadowDialog.getLatestDialog();

        String[][] refused = {{"", "Can not be empty!"}, {"0", "At least one winner!"},
                {"5", "The number of winners exceeds the number of participants!"}};
        for (String[] count : refused) {
            // Starts from an accepted count each time, so every refused value is entered as a
            // change.
            number.setText("1");
            number.setText(count[0]);
            assertEquals(count[1], number.getError().toString());
            assertFalse(start.isClickable());
            tap(start);
            // The latest dialog is still the loading one, so the tap opened nothing.
            assertSame(loading, ShadowDialog.getLatestDialog());
        }
        number.setText("4");
        assertTrue(start.isClickable());
    }

    @Test
    public void drawsOneWinPerNameAndSavesWinnersAfterBack() throws Exception {
        PreparationGiveaway prep = openLoaded("few", 4);
        ((EditText) prep.findViewById(R.id.number_of_winner)).setText("3");

        tap(prep.findViewById(R.id.start_giveaway));
        // Runs 30 simulated seconds of the main looper so any delayed work of the draw finishes
        // before its next activity is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));

        ShadowActivity.IntentForResult request = shadowOf(prep).getNextStartedActivityForResult();
        assertNotNull(request);
        WinnerList winnerList = Robolectric.buildActivity(WinnerList.class, request.intent).setup().get();
        List<String> winners = names(winnerList);
        assertEquals(3, winners.size());
        // Three winners out of three distinct names: each name wins once, so Ann's second comment
        // adds no second win.
        assertEquals(new HashSet<>(java.util.Arrays.asList("Ann", "Bob", "Cid")), new HashSet<>(winners));

        winnerList.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(winnerList).getResultCode());
        // The two activities were built separately, so the result is handed to prep by hand.
        shadowOf(prep).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil(() -> database.getAllWinners("few").size() == 3);

        // All four comments, Ann's second included, are marked participants.
        assertEquals(4, database.getAllParticipants("few").size());
        for (Comments winner : database.getAllWinners("few")) {
            assertTrue(winners.contains(winner.getName()));
        }
    }
}
