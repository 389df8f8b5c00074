/*
 * Robolectric tests of the home list: only videos not done appear, and an empty store shows the
 * empty view instead of the list. The static launch and video helpers are also used by
 * PreparationGiveawayTest.
 */
package com.teltavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work posted during setup before the views are checked.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Videos video(String id, String title, boolean done) {
        // Only id, title and done flag vary; dates are fixed and the comment count is zero.
        return new Videos(id, "2026-12-01", "2026-11-01T10:00:00Z", title, "", "", 0, done);
    }

    @Test
    public void listsTheVideosNotDone() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addVideo(video("v1", "Summer giveaway", false));
        // Stored as done, so home must leave it out.
        database.addVideo(video("v2", "Old giveaway", true));

        MainActivity activity = launch();

        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(1, list.getChildCount());
        assertEquals("Summer giveaway", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Ongoing", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());
        // Hidden as INVISIBLE, not GONE, when there is a video.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithNoVideo() {
        MainActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // With no video the list itself is made INVISIBLE while the empty view shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recycle_view).getVisibility());
    }
}
