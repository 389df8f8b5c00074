/*
 * Reads the video id from the starting intent into the static id, then attaches a pager whose
 * adapter builds one fragment class per tab and titles each tab from TITLES.
 */
package com.teltavel.DetailHistory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.teltavel.R;

/**
 * Shows one video's stored comments, participants and winners as three tabs.
 */
public class DetailHistory extends AppCompatActivity {
    /**
     * Video whose lists the tab fragments read; set from the "video_id" extra before they are made.
     */
    public static String id;

    private static final String[] TITLES = {"All comments", "Participants", "Winners"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since restoring saved state there can recreate tab fragments,
        // which read this field.
        id = getIntent().getStringExtra("video_id");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 map to all comments and participants; any other position, in
                // practice 2, gives winners.
                if (position == 0) {
                    return new AllCommentFragment();
                }
                else if (position == 1) {
                    return new ParticipantsCommentFragment();
                }
                return new WinnersCommentFragment();
            }

            @Override
            public int getCount() {
                // Tab count and titles both come from TITLES, so a fourth title needs a matching
                // case in getItem.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
