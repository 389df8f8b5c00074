/*
 * Screen that lists the giveaway's winning comments, reading them from the static list on
 * PreparationGiveaway and passing them to WinnerListAdapter; pressing back finishes it with
 * RESULT_OK for the caller.
 */
package com.teltavel.JavaDialogWinnerAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.teltavel.JavaAdapter.WrapContentLinearLayoutManager;
import com.teltavel.PreparationGiveaway;
import com.teltavel.R;

public class WinnerList extends AppCompatActivity {


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_list);

        RecyclerView recycleView = findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is given the shared list itself rather than a copy, so it shows that list's
        // current contents.
        recycleView.setAdapter(new WinnerListAdapter(recycleView, WinnerList.this, PreparationGiveaway.commentsWinnerList));
    }


    @Override
    public void onBackPressed() {
        // Set before finish so the calling screen receives this result.
        setResult(RESULT_OK);
        finish();
    }
}
