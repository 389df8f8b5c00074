/*
 * Robolectric tests of adding a video from the home screen, each against an API server started
 * from a temporary folder with two videos and stopped afterwards. One test adds a video by its
 * watch link, waits for AddVideo to finish, and checks both the stored row and the home list. The
 * other checks that an empty field, an unknown id and a failed request each leave the screen open.
 */
package com.teltavel;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import youtube.YoutubeApiServer;

import static com.teltavel.Screens.next;
import static com.teltavel.Screens.startApi;
import static com.teltavel.Screens.tap;
import static com.teltavel.Screens.text;
import static com.teltavel.Screens.video;
import static com.teltavel.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddVideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private YoutubeApiServer api;

    @Before
    public void startApi() throws Exception {
        // The second video has three commenter names, which the stored comment count is checked
        // against.
        api = Screens.startApi(folder, video("aaaaaaaaaaa", "Spring giveaway", "Ann", "Bob"),
                video("bbbbbbbbbbb", "Winter giveaway", "Cid", "Dan", "Eve"));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private AddVideo openAddVideo(ActivityController<MainActivity> home) {
        tap(home.get().findViewById(R.id.add_video));
        return next(home.get(), AddVideo.class);
    }

    @Test
    public void addsAVideoByItsLinkAndHomeListsIt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final AddVideo addVideo = openAddVideo(home);

        ((EditText) addVideo.findViewById(R.id.video_id)).setText("https://www.youtube.com/watch?v=bbbbbbbbbbb&t=5");
        // getVideoId takes the v parameter of the link entered above, so the extra t=5 is dropped
        // and the id is bbbbbbbbbbb.
        tap(addVideo.findViewById(R.id.add_video));
        // The request is asynchronous; AddVideo calls finish only after storing the video.
        waitUntil(addVideo::isFinishing);

        Videos stored = new Database(RuntimeEnvironment.getApplication()).getVideo("bbbbbbbbbbb");
        assertEquals("Winter giveaway", stored.getTitle());
        assertEquals(3, stored.getTotal_commentar());
        assertFalse(stored.isdone());

        // Pausing and resuming home is how it comes back into view after AddVideo.
        home.pause().resume();
        Screens.idle();
        RecyclerView list = home.get().findViewById(R.id.recycle_view);
        assertEquals(1, list.getChildCount());
        assertEquals("Winter giveaway", text(list.getChildAt(0), R.id.title));
        assertEquals("Ongoing", text(list.getChildAt(0), R.id.status));
    }

    @Test
    public void refusesAnEmptyFieldAnUnknownIdAndAFailedRequest() throws Exception {
        final AddVideo addVideo = openAddVideo(Robolectric.buildActivity(MainActivity.class).setup());
        final EditText field = addVideo.findViewById(R.id.video_id);

        tap(addVideo.findViewById(R.id.add_video));
        // The empty check runs before any request, so the error is set at once.
        assertEquals("Can not be empty!", field.getError().toString());

        field.setText("zzzzzzzzzzz");
        tap(addVideo.findViewById(R.id.add_video));
        // An unknown id gives an empty items array, which sets this error once the answer arrives.
        waitUntil(() -> "Video not found!".equals(String.valueOf(field.getError())));

        // With the server stopped the request fails, yields no result and so changes nothing; the
        // sleep and idle let the background task and its callback run first.
        api.stop();
        field.setText("aaaaaaaaaaa");
        tap(addVideo.findViewById(R.id.add_video));
        Thread.sleep(300);
        Screens.idle();
        assertFalse(addVideo.isFinishing());
        assertTrue(new Database(RuntimeEnvironment.getApplication()).getAllActiveVideo().isEmpty());
    }
}
