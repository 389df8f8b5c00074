/*
 * Shows the active videos from Database in a RecyclerView, and shows an empty-state layout instead
 * when there are none. It also hosts a banner ad, an interstitial ad and a rate prompt. The list
 * loaded in onCreate is passed to VideoListAdapter. Every later reload (onResume, the set-done
 * dialog and the delete dialog) clears and refills that same list object, then calls
 * notifyDataSetChanged and setLayoutEmpty. Tapping a row opens PreparationGiveaway, and a row's
 * options button opens a popup that leads to DetailHistory or to confirm dialogs that change the
 * database. The menu opens History and About, and the add button opens AddVideo.
 */
package com.teltavel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.StoreType;
import com.teltavel.Database.Database;
import com.teltavel.Database.Videos;
import com.teltavel.DetailHistory.DetailHistory;
import com.teltavel.JavaAdapter.VideoListAdapter.VideoListAdapter;
import com.teltavel.JavaAdapter.WrapContentLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MainActivity extends AppCompatActivity implements VideoListAdapter.VideoListAdapterListener {
    private LinearLayout layout_empty;
    private RecyclerView recyclerView;
    /**
     * This single list instance is given to the adapter, and every reload changes it in place
     * rather than reassigning it, so the adapter and setLayoutEmpty keep reading the same object.
     */
    private List<Videos> videosList;
    private Database database = new Database(MainActivity.this);
    /**
     * Set by createAdapter during onCreate; onResume and the dialog handlers use it without a null
     * check, so they rely on onCreate having run first.
     */
    private VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //get all video active
        videosList = database.getAllActiveVideo();

        // AdView
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Advertisement
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Declared final so the anonymous AdListener below can refer to it and call show once
        // loading finishes.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as a load succeeds, so it appears over this
                // screen without any user action.
                mInterstitialAd.show();
            }

            // These callbacks are empty, so a failed load is ignored and the screen keeps working
            // without the interstitial.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        //init adapter
        layout_empty = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // This must come after recyclerView is assigned, because createAdapter constructs the
        // adapter with that view.
        recyclerView.setAdapter(createAdapter());

        // Rate Dialog
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays((byte) 2)
                .setLaunchTimes((byte) 3)
                .setRemindInterval((byte) 2)
                .setRemindLaunchTimes((byte) 2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        // Show the rate dialog if the conditions are met
        AppRate.showRateDialogIfMeetsConditions(this);

        // Called last in onCreate, once both views and the adapter exist, to pick the list or the
        // empty view for the initial data.
        setLayoutEmpty();
    }

    /**
     * Chooses between the list and the empty-state view by list size. INVISIBLE still keeps a
     * view's layout space, so the hidden view is also shrunk to 0x0 and the shown one set to
     * MATCH_PARENT in both directions. For example, with 0 videos the recycler becomes 0x0 and
     * invisible while layout_empty fills the parent.
     */
    private void setLayoutEmpty() {
        if (videosList.size() > 0){
            ViewGroup.LayoutParams params_empty = layout_empty.getLayoutParams();
            params_empty.width = 0;
            params_empty.height = 0;
            layout_empty.setLayoutParams(params_empty);
            layout_empty.setVisibility(View.INVISIBLE);

            ViewGroup.LayoutParams params_recycler = recyclerView.getLayoutParams();
            params_recycler.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params_recycler.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutParams(params_recycler);
        }else{
            ViewGroup.LayoutParams params_recycler = recyclerView.getLayoutParams();
            params_recycler.width = 0;
            params_recycler.height = 0;
            recyclerView.setLayoutParams(params_recycler);
            recyclerView.setVisibility(View.INVISIBLE);

            ViewGroup.LayoutParams params = layout_empty.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout_empty.setVisibility(View.VISIBLE);
            layout_empty.setLayoutParams(params);
        }
    }

    /**
     * Builds the adapter over videosList and registers this activity for row and options clicks.
     * It also stores the adapter in the field that later reloads call notifyDataSetChanged on.
     */
    private VideoListAdapter createAdapter() {
        adapter = new VideoListAdapter(recyclerView, this, videosList);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not handled here fall through to the superclass, whose result is returned.
        switch (item.getItemId()){
            case R.id.action_history:
                 startActivity(new Intent(getApplicationContext(), History.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(getApplicationContext(), About.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the add button, bound by android:onClick in activity_main, which is why it
     * is public and takes a View.
     */
    public void onAddVideoClickListener(View v) {
        startActivity(new Intent(getApplicationContext(), AddVideo.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears and refills videosList in place instead of assigning a new list, because
        // createAdapter passed this object to VideoListAdapter. This also runs right after
        // onCreate on first start, and again when returning from AddVideo or other screens, so
        // changes made there show up.
        videosList.clear();
        videosList.addAll(database.getAllActiveVideo());
        setLayoutEmpty();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoClickListener(Videos obj) {
        Intent i = new Intent(MainActivity.this, PreparationGiveaway.class);
        // The video's id travels under the key video_id, the same key used when opening
        // DetailHistory from the options menu.
        i.putExtra("video_id", obj.getVideo_id());
        startActivity(i);
    }

    @Override
    public void onVideoOptionsClickListener(View view, final Videos obj) {
        // Anchors the popup to the tapped options view; obj is final so the menu and dialog
        // listeners can use it after this method returns.
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_video_active, popup.getMenu());
        popup.show();
        // The listener is attached right after show, which works because an item can only be
        // picked by a later tap.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_show_detail:
                        Intent i = new Intent(MainActivity.this, DetailHistory.class);
                        i.putExtra("video_id", obj.getVideo_id());
                        startActivity(i);
                        break;
                    case R.id.action_set_done:
                        // Full-screen confirm dialog. It is cancelable, so the back button closes
                        // it without changing anything, the same as tapping No.
                        final Dialog dialog_set_done = new Dialog(MainActivity.this, R.style.MyDialogFullScreen);
                        dialog_set_done.setContentView(R.layout.custom_dialog_set_done_video);
                        dialog_set_done.setCancelable(true);

                        TextView txt_no_set_done = dialog_set_done.findViewById(R.id.BTNNo);
                        TextView txt_yes_set_done = dialog_set_done.findViewById(R.id.BTNYes);
                        CircleImageView img_set_done = dialog_set_done.findViewById(R.id.image);

                        // Loads the video's medium image into the round view, showing the launcher
                        // icon while loading and on error.
                        Glide.with(dialog_set_done.getContext()).load(obj.getImage_medium())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_launcher_round)
                                        .error(R.mipmap.ic_launcher_round)
                                        .centerCrop()
                                )
                                .into(img_set_done);

                        txt_no_set_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_set_done.dismiss();
                            }
                        });

                        txt_yes_set_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After the video is marked done, the list is reloaded from the
                                // database rather than edited locally, so it holds exactly what
                                // getAllActiveVideo now returns. setLayoutEmpty then switches to
                                // the empty view if no active videos remain.
                                database.setDone(obj);
                                videosList.clear();
                                videosList.addAll(database.getAllActiveVideo());
                                adapter.notifyDataSetChanged();
                                dialog_set_done.dismiss();
                                setLayoutEmpty();
                            }
                        });

                        dialog_set_done.show();
                        break;
                    case R.id.action_delete:
                        // Built the same way as the set-done dialog, but with the delete layout,
                        // and its Yes button calls deleteVideo.
                        final Dialog dialog_delete = new Dialog(MainActivity.this, R.style.MyDialogFullScreen);
                        dialog_delete.setContentView(R.layout.custom_dialog_delete_video);
                        dialog_delete.setCancelable(true);

                        TextView txt_no_delete = dialog_delete.findViewById(R.id.BTNNo);
                        TextView txt_yes_delete = dialog_delete.findViewById(R.id.BTNYes);
                        CircleImageView img_delete = dialog_delete.findViewById(R.id.image);

                        Glide.with(dialog_delete.getContext()).load(obj.getImage_medium())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_launcher_round)
                                        .error(R.mipmap.ic_launcher_round)
                                        .centerCrop()
                                )
                                .into(img_delete);

                        txt_no_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_delete.dismiss();
                            }
                        });

                        txt_yes_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reload, refresh, dismiss and empty check here follow the
                                // same order as in the set-done handler.
                                database.deleteVideo(obj);
                                videosList.clear();
                                videosList.addAll(database.getAllActiveVideo());
                                adapter.notifyDataSetChanged();
                                dialog_delete.dismiss();
                                setLayoutEmpty();
                            }
                        });

                        dialog_delete.show();
                        break;
                }
                // Returns true for every item, including ids that match no case in the switch.
                return true;
            }
        });
    }
}
