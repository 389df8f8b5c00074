/*
 * Shows every stored comment for the video chosen in DetailHistory, with a count above the list.
 * When the view is created it asks Database for the comments matching DetailHistory.id. It writes
 * the count and hands the same list to a CommentarListAdapter.
 */
package com.teltavel.DetailHistory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavel.Database.Comments;
import com.teltavel.Database.Database;
import com.teltavel.JavaAdapter.CommentsListAdapter.CommentarListAdapter;
import com.teltavel.JavaAdapter.WrapContentLinearLayoutManager;
import com.teltavel.R;

import java.util.List;

public class AllCommentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_comment, container, false);
        // DetailHistory.id is read only here, when the view is built, so the list reflects
        // whichever video id is set at that moment.
        List<Comments> data = new Database(getContext()).getAllComments(DetailHistory.id);

        //  INITIALIZE
        TextView total = view.findViewById(R.id.total);
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);

        //  SET TEXT
        total.setText("Total : " + data.size());

        //  INITIALIZE COMMENT LIST RECYCLE VIEW
        recycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // No click listener is set on this adapter, so taps on rows do nothing.
        CommentarListAdapter adapter = new CommentarListAdapter(recycleView, getActivity(), data);
        recycleView.setAdapter(adapter);

        return view;
    }
}
