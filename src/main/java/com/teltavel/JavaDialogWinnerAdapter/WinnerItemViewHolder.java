/*
 * Holds one winner row's name text and circular profile image, found once when the row is
 * inflated, so the adapter can fill them without searching the layout again.
 */
package com.teltavel.JavaDialogWinnerAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltavel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinnerItemViewHolder extends RecyclerView.ViewHolder {

    TextView username;
    CircleImageView image;

    public WinnerItemViewHolder( @NonNull View itemView ) {
        super(itemView);
        username = itemView.findViewById(R.id.username);
        image = itemView.findViewById(R.id.image);
    }
}
