/*
 * Runs a giveaway over the top-level comments of one video. It pages through the YouTube
 * commentThreads endpoint, stores each comment with Database, then reads them back into shared
 * lists that the RecyclerView shows. The user can view all comments or a filtered list, delete one
 * comment or every comment by an author, and set how many winners to draw. A Handler loop in a
 * full-screen dialog flashes names, picks winners and then opens WinnerList. When that screen
 * returns OK, participants and winners are saved off the UI thread and an interstitial ad may
 * show. Which list is on screen is recorded only by which of the two list buttons is grey and not
 * clickable.
 */
package com.teltavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.teltavel.Database.Comments;
import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;
import com.teltavel.JavaAdapter.CommentsListAdapter.CommentarListAdapter;
import com.teltavel.JavaAdapter.WrapContentLinearLayoutManager;
import com.teltavel.JavaDialogWinnerAdapter.WinnerList;
import com.teltavel.Utility.Constans;
import com.teltavel.Utility.RequestYoutubeApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreparationGiveaway extends AppCompatActivity implements RequestYoutubeApi.RequestYoutubeApiListener, CommentarListAdapter.CommentarListAdapterListener {
    /**
     * Request code passed to startActivityForResult for WinnerList and matched again in
     * onActivityResult before the save runs.
     */
    public static int REQUEST_WINNERS_RESULT = 1111;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preparation_giveaway);

        // The four lists are static, so they outlive any one activity instance; clearing them
        // first keeps comments from an earlier video or visit out of this screen.
        commentsList.clear();
        commentsFilterList.clear();
        commentsAllList.clear();
        commentsWinnerList.clear();

        MobileAds.initialize(this, "ADMOB_APP_ID");
        AdView  mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, "ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The interstitial is only shown from onActivityResult, and only if it has finished
        // loading; each close triggers a new load so the next returning result can show another.
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        // The intent must carry a "video_id" extra. The Videos record fetched here may be null,
        // and later code checks for that before showing progress against its total.
        video_id = getIntent().getExtras().getString("video_id");
        videos = database.getVideo(video_id);
        // First page of comment threads, up to 100 per page in plain text. Later pages are
        // requested from onRequestResultListener with the returned page token, so the callbacks
        // below drive the whole download.
        RequestYoutubeApi requestYoutubeApi = new RequestYoutubeApi(
                Constans.getApiUrl() + "commentThreads?key=" + Constans.API_KEY + "&textFormat=plainText&part=snippet&videoId="+
                        video_id + "&maxResults=100",this.getApplicationContext(), this);
        requestYoutubeApi.execute();

        status = findViewById(R.id.status);

        start_giveaway = findViewById(R.id.start_giveaway);
        // Start stays disabled until comments arrive. The "all" button is greyed because the
        // all-comments list is the initial mode, and a grey, non-clickable button marks the active
        // mode throughout this class.
        start_giveaway.setClickable(false);
        start_giveaway.setBackgroundColor(Color.GRAY);

        comment_all = findViewById(R.id.comment_all);
        comment_all.setClickable(false);
        comment_all.setBackgroundColor(Color.GRAY);
        comment_filter = findViewById(R.id.comment_filter);

        double_name = findViewById(R.id.double_name);
        double_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A non-clickable filter button means the filtered list is on screen, so the
                // switch rebuilds it at once. In all-comments mode the switch only takes effect on
                // the next filter press.
                if (comment_filter.isClickable()) return;

                onFilterComment(null);
            }
        });
        multi_winner = findViewById(R.id.multi_winner);
        number_of_winner = findViewById(R.id.number_of_winner);
        number_of_winner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit re-judges the Start button. Empty and counts below 1 grey it out, as do
                // counts above the number of comments now listed; for example 5 winners with 3
                // listed comments shows the participants error.
                String number_of_winners = number_of_winner.getText().toString();
                if (number_of_winners.equals("")) {
                    number_of_winner.setError("Can not be empty!");
                }
                else {
                    if (Integer.parseInt(number_of_winners) > 0) {

                    }
                    else {
                        number_of_winner.setError("At least one winner!");
                    }
                }
                // A refused count leaves start grey and not clickable.
                if (number_of_winners.equals("") || Integer.parseInt(number_of_winners) < 1) {
                    start_giveaway.setClickable(false);
                    start_giveaway.setBackgroundColor(Color.GRAY);
                }
                else {
                    int number_of_winners_int = Integer.parseInt(number_of_winner.getText().toString());
                    if (number_of_winners_int > commentsList.size()){
                        number_of_winner.setError("The number of winners exceeds the number of participants!");
                        start_giveaway.setClickable(false);
                        start_giveaway.setBackgroundColor(Color.GRAY);
                    }
                    else {
                        start_giveaway.setClickable(true);
                        start_giveaway.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // createAdapter binds the adapter to commentsList itself, so every method here changes
        // that list in place and then calls notifyDataSetChanged instead of replacing it.
        recyclerView.setAdapter(createAdapter());
    }
    private CommentarListAdapter createAdapter() {
        // The activity registers itself as the click listener, so a tap on a row arrives in
        // onCommentarClickListener.
        adapter = new CommentarListAdapter(recyclerView,this,commentsList);
        adapter.setListener(this);
        return adapter;
    }

    private Database database = new Database(this);
    /**
     * Running total of comments fetched across all pages, shown against the video's total comment
     * count.
     */
    int counter_progress = 0;
    private Dialog dialog;
    private String video_id;
    Videos videos;
    TextView progress;
    /**
     * Set by the loading dialog's cancel button. It is checked only when the next page would be
     * requested, so the page in flight still finishes and gets stored.
     */
    boolean is_progress_cancelled = false;
    TextView status;
    /**
     * commentsList is what the adapter shows; commentsAllList holds everything loaded;
     * commentsFilterList holds the filtered subset; commentsWinnerList collects winners in draw
     * order.
     */
    public static List<Comments> commentsList = new ArrayList<>();
    public static List<Comments> commentsAllList = new ArrayList<>();
    public static List<Comments> commentsFilterList = new ArrayList<>();
    public static List<Comments> commentsWinnerList = new ArrayList<>();
    RippleView start_giveaway,comment_all, comment_filter;
    RecyclerView recyclerView;
    CommentarListAdapter adapter;
    Switch double_name, multi_winner;
    EditText number_of_winner;
    InterstitialAd mInterstitialAd;

    /**
     * Builds the filtered list from commentsAllList. With the double_name switch off, only the
     * first comment of each author name is kept: all list [A1, B1, A2] gives [A1, B1]. With it on,
     * every comment is copied.
     */
    public void onFilterComment(View e){
        comment_filter.setClickable(false);
        comment_filter.setBackgroundColor(Color.GRAY);
        comment_all.setClickable(true);
        comment_all.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        commentsFilterList.clear();
        for(Comments comments :commentsAllList){
            if (!double_name.isChecked()) {
                // isCommentarExists scans the filter list built so far, so the check depends on
                // this loop clearing and filling that list in order.
                if (!isCommentarExists(comments)) {
                    commentsFilterList.add(comments);
                }
            }
            else {
                commentsFilterList.add(comments);
            }
        }
        commentsList.clear();
        for (Comments comments : commentsFilterList) {
            commentsList.add(comments);
        }
        adapter.notifyDataSetChanged();
        status.setText("Filter comment : "+ commentsList.size());
        // Start is enabled whenever the list is non-empty. The winner count is not re-checked
        // against the list size here; only the text watcher does that.
        if (commentsList.size() > 0) {
            start_giveaway.setClickable(true);
            start_giveaway.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else {
            start_giveaway.setClickable(false);
            start_giveaway.setBackgroundColor(Color.GRAY);
        }
    }
    /**
     * Restores the displayed list from commentsAllList. Deletions made in filter mode never
     * touched commentsAllList, so those comments come back here.
     */
    public void onAllComment(View e){
        comment_filter.setClickable(true);
        comment_filter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        comment_all.setClickable(false);
        comment_all.setBackgroundColor(Color.GRAY);
        commentsList.clear();
        for(Comments comments : commentsAllList){
            commentsList.add(comments);
        }
        adapter.notifyDataSetChanged();
        status.setText("All comments : "+ commentsList.size());
        if (commentsList.size() > 0) {
            start_giveaway.setClickable(true);
            start_giveaway.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else {
            start_giveaway.setClickable(false);
            start_giveaway.setBackgroundColor(Color.GRAY);
        }
    }
    /**
     * Matches by display name only, not by comment id, so two authors sharing a name count as one.
     */
    private boolean isCommentarExists(Comments comments) {
        for (Comments commentsFilter : commentsFilterList) {
            if (commentsFilter.getName().equals(comments.getName())) {
                return true;
            }

        }
        return false;
    }
    /**
     * Only rejects an empty or non-positive winner count. The draw works on a copy of
     * commentsList, so deletions during the draw don't touch it.
     */
    public void onGiveawayStarted(View e){
        boolean can_start = true;
        String number_of_winners = number_of_winner.getText().toString();
        if (number_of_winners.equals("")) {
            number_of_winner.setError("Can not be empty!");
            can_start = false;
        }
        else {
            if (Integer.parseInt(number_of_winners) > 0) {

            }
            else {
                number_of_winner.setError("At least one winner!");
                can_start = false;
            }
        }
        if (can_start) {
            List<Comments> randomList = new ArrayList<>(commentsList);
            // One-element arrays act as mutable holders that the anonymous Runnable can change
            // between ticks: the position in the flashing sequence, the animation index and the
            // keep-drawing flag.
            final int[] counter = {0};
            commentsWinnerList.clear();
            final Dialog dialog_random = new Dialog(this, R.style.MyDialogFullScreen);
            dialog_random.setContentView(R.layout.custom_dialog_random_name);
            dialog_random.setCancelable(true);
            final TextView anim_random_name = dialog_random.findViewById(R.id.anim_random_name);
            final TextView winner_to = dialog_random.findViewById(R.id.winner_to);
            final ImageView winner_logo = dialog_random.findViewById(R.id.winner_logo);
            // Cycles 1 to 8 so that each flashed name enters from a different direction; after 8
            // it resets to 1.
            final int[] anim_model_counter = {1};

            final boolean[] loop_winners = {true};
            dialog_random.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    final Handler handler = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Each tick either flashes one more name, draws a winner, or, once
                            // loop_winners is false, opens the winner screen and closes this
                            // dialog.
                            if (loop_winners[0]) {
                                winner_logo.setVisibility(View.INVISIBLE);
                                // Shows which place is being drawn: with two winners already
                                // picked it shows 3.
                                winner_to.setText((commentsWinnerList.size() + 1) + "");
                                anim_random_name.setText(randomList.get(counter[0]).getName());
                                Animation animation_text = null;
                                if (anim_model_counter[0] == 1) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_left_bottom_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 2) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_left_top_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 3) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_right_bottom_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 4) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_right_top_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 5) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_top_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 6) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_bottom_name);
                                    anim_model_counter[0]++;
                                } else if (anim_model_counter[0] == 7) {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_right_name);
                                    anim_model_counter[0]++;
                                } else {
                                    animation_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_left_name);
                                    anim_model_counter[0] = 1;
                                }
                                anim_random_name.setTextColor(Color.parseColor(String.format("#%06X", 0xFFFFFF & (int) ((Math.random() * 1000) % 255))));
                                anim_random_name.startAnimation(animation_text);
                                // Names flash every 200 ms through positions 0 up to the smaller
                                // of size - 1 and 31. Five candidates flash five names; 100
                                // candidates stop after 32, and then the draw happens.
                                if (counter[0] < randomList.size() - 1 && counter[0] <= 30) {
                                    counter[0]++;
                                    handler.postDelayed(this, 200);
                                } else {
                                    Animation logo_winner_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_winner_icon);
                                    winner_logo.setVisibility(View.VISIBLE);
                                    winner_logo.startAnimation(logo_winner_animation);
                                    // Gives an index from 0 to size - 1, each equally likely, so
                                    // the winner does not depend on which names were flashed.
                                    int random_number = (int) (Math.random() * randomList.size()) % randomList.size();
                                    Comments comments_winner = randomList.get(random_number);
                                    anim_random_name.setText(comments_winner.getName());

                                    Animation animation_winner_name = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_name);
                                    anim_random_name.startAnimation(animation_winner_name);

                                    commentsWinnerList.add(comments_winner);
                                    // With multi_winner off, every comment by the winner's name
                                    // leaves the pool, so one author can win once. With it on,
                                    // nothing is removed and the same comment can be drawn again.
                                    if (!multi_winner.isChecked()) {
                                        List<Comments> comment_delete = new ArrayList<>();
                                        for (Comments comments : randomList) {
                                            if (comments.getName().equals(comments_winner.getName())) {
                                                comment_delete.add(comments);
                                            }
                                        }
                                        randomList.removeAll(comment_delete);
                                    }
                                    // Stop drawing once no candidates are left
                                    if(commentsWinnerList.size() < Integer.parseInt(number_of_winners) && !randomList.isEmpty()){
                                        counter[0] = 0;
                                        // The 3000 ms delay leaves the winner on screen; counter
                                        // reset to 0 starts the next round of flashing from the
                                        // first remaining candidate.
                                        handler.postDelayed(this, 3000);
                                    }
                                    else {
                                        // The last winner also stays on screen for 3000 ms; the
                                        // tick after that takes the else branch below.
                                        loop_winners[0] = false;
                                        handler.postDelayed(this, 3000);
                                    }
                                }
                            } else {
                                // WinnerList is started for a result, and onActivityResult saves
                                // the draw only when it returns RESULT_OK.
                                Intent winnerList = new Intent(getApplicationContext(), WinnerList.class);
                                startActivityForResult(winnerList,REQUEST_WINNERS_RESULT);
                                dialog_random.dismiss();
                            }
                        }
                    };
                    // The first tick runs 500 ms after the dialog appears.
                    handler.postDelayed(runnable, 500);

                    dialog_random.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Pending ticks are removed when the dialog closes, so backing out of
                            // it stops the draw and WinnerList is never opened.
                            handler.removeCallbacks(runnable);
                        }
                    });
                }
            });
            dialog_random.show();
        }
    }
    @Override
    public void onRequestStartedListener() {
        // Each page request calls this listener, but the loading dialog is built only once and
        // then reused for every later page.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyDialogFullScreen);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(true);
            // Progress counts are shown only if a Videos record was found, since the total comes
            // from it.
            if (videos != null) {
                progress = dialog.findViewById(R.id.progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.VISIBLE);
                        progress.setText("0/"+videos.getTotal_commentar());
                    }
                });
            }
            final TextView info = dialog.findViewById(R.id.info);
            RippleView cancel = dialog.findViewById(R.id.cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    is_progress_cancelled = true;
                    info.setText("Canceling please wait...");
                }
            });
            dialog.show();
        }
    }
    @Override
    public void onRequestResultListener(JSONObject response) {
        try {
            final JSONArray itemsList = response.getJSONArray("items");
            JSONObject itemsObject;
            for (int i = 0; i < itemsList.length(); i++) {
                itemsObject = itemsList.getJSONObject(i);
                JSONObject snippetAllObject = itemsObject.getJSONObject("snippet");
                JSONObject snippetObject = snippetAllObject.getJSONObject("topLevelComment");
                String id = snippetObject.getString("id");
                snippetObject = snippetObject.getJSONObject("snippet");
                String name = snippetObject.getString("authorDisplayName");

                String profileImage = snippetObject.getString("authorProfileImageUrl");
                String publish_date = snippetObject.getString("publishedAt");
                String comment = snippetObject.getString("textOriginal");

                database.addComments(new Comments(id,video_id,name, profileImage,comment,publish_date,false,false));
            }
            if (videos != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress adds the size of each page; a video with 250 comments shows
                        // 100/250, then 200/250, then 250/250.
                        counter_progress += itemsList.length();
                        progress.setText(counter_progress+"/"+videos.getTotal_commentar());
                    }
                });

            }
            // Paging goes on only while a next page token exists, the loading dialog is still
            // shown and cancel was not pressed. Closing the dialog with back also stops paging
            // after the current page.
            if (response.has("nextPageToken") && dialog.isShowing() && !is_progress_cancelled){
                RequestYoutubeApi requestYoutubeApi = new RequestYoutubeApi(
                        Constans.getApiUrl() + "commentThreads?key=" + Constans.API_KEY + "&textFormat=plainText&part=snippet&videoId="+
                                video_id + "&pageToken="+ response.getString("nextPageToken") +"&maxResults=100",this.getApplicationContext(), this);
                requestYoutubeApi.execute();
            }
            else {
                // The lists are filled from database.getAllComments for this video rather than
                // from the pages just parsed, then shown in all-comments mode.
                for (Comments comments : database.getAllComments(video_id)) {
                    commentsAllList.add(comments);
                }
                for (Comments comments : commentsAllList) {
                    commentsList.add(comments);
                }
                adapter.notifyDataSetChanged();
                status.setText("All comments : "+ commentsList.size());
                if (commentsList.size() > 0) {
                    start_giveaway.setClickable(true);
                    start_giveaway.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                else {
                    start_giveaway.setClickable(false);
                    start_giveaway.setBackgroundColor(Color.GRAY);
                }
                dialog.dismiss();
            }
        }
        catch (JSONException e){
            // A malformed page is only logged. Neither branch above runs, so no further page is
            // requested and the loading dialog stays open.
            Log.d("Error", e.getMessage());
        }

    }
    @Override
    public void onCommentarClickListener(final Comments comments) {
        final Dialog dialog_delete = new Dialog(this, R.style.MyDialogFullScreen);
        dialog_delete.setContentView(R.layout.custom_dialog_delete_comment);
        dialog_delete.setCancelable(true);
        TextView no = dialog_delete.findViewById(R.id.BTNNo);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_delete.dismiss();
            }
        });
        TextView yes = dialog_delete.findViewById(R.id.BTNYes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The greyed list button tells which source list to edit; the displayed list is
                // edited in either mode. A deletion in filter mode leaves commentsAllList
                // untouched.
                if (!comment_all.isClickable()) {
                    commentsAllList.remove(comments);
                    status.setText("All comments : "+ commentsAllList.size());
                }
                else if (!comment_filter.isClickable()) {
                    commentsFilterList.remove(comments);
                    status.setText("Filter comment : "+ commentsFilterList.size());

                }
                commentsList.remove(comments);
                adapter.notifyDataSetChanged();
                // Start is greyed when the list empties but is not re-enabled here. The winner
                // count is not re-checked after a deletion.
                if (commentsList.isEmpty()) {
                    start_giveaway.setClickable(false);
                    start_giveaway.setBackgroundColor(Color.GRAY);
                }

                dialog_delete.dismiss();
            }
        });
        TextView yes_all = dialog_delete.findViewById(R.id.BTNYesAll);
        yes_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same mode test as the single delete, but removal matches every comment whose
                // author name equals the tapped one. Matches are collected first and removed after
                // the loop, so the list is not changed while being iterated.
                if (!comment_all.isClickable()) {
                    List<Comments> comment_delete = new ArrayList<>();
                    for (Comments comments1 : commentsAllList) {
                        if (comments1.getName().equals(comments.getName())) {
                            comment_delete.add(comments1);
                        }
                    }
                    commentsAllList.removeAll(comment_delete);
                    status.setText("All comments : "+ commentsAllList.size());
                }
                else if (!comment_filter.isClickable()) {
                    List<Comments> comment_delete = new ArrayList<>();
                    for (Comments comments1 : commentsFilterList) {
                        if (comments1.getName().equals(comments.getName())) {
                            comment_delete.add(comments1);
                        }
                    }
                    commentsFilterList.removeAll(comment_delete);
                    status.setText("Filter comment : "+ commentsFilterList.size());

                }
                List<Comments> comment_delete = new ArrayList<>();
                for (Comments comments1 : commentsList) {
                    if (comments1.getName().equals(comments.getName())) {
                        comment_delete.add(comments1);
                    }
                }
                commentsList.removeAll(comment_delete);
                adapter.notifyDataSetChanged();
                if (commentsList.isEmpty()) {
                    start_giveaway.setClickable(false);
                    start_giveaway.setBackgroundColor(Color.GRAY);
                }
                dialog_delete.dismiss();
            }
        });

        dialog_delete.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The interstitial can show on any OK result, before the request code is checked.
        if (resultCode == Activity.RESULT_OK) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            if (requestCode == REQUEST_WINNERS_RESULT) {
                // Database writes run off the UI thread. Participants are the current displayed
                // list, after filters and deletions, copied here so later changes on the UI thread
                // don't reach the save.
                final List<Comments> participants = new ArrayList<>(commentsList);
                final List<Comments> winners = new ArrayList<>(commentsWinnerList);
                // Participants are saved first, then winners, one database call per comment. The
                // task runs after the activity regains focus and returns nothing.
                AsyncTask<Void, String, String> saveTask = new AsyncTask<Void, String, String>() {

                    @Override
                    protected String doInBackground(Void... voids) {
                        for (Comments comments : participants) {
                            database.setParticipants(comments);
                        }
                        for (Comments comments : winners) {
                            database.setWinners(comments);
                        }
                        return null;
                    }
                };

                saveTask.execute();
            }
        }
    }
}
