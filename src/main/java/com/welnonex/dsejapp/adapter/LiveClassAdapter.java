/*
 * Lists scheduled live classes with a date, a subject, and start and end times. A join icon is
 * shown only while the item's in-progress flag reads "true" in any letter case. Tapping the icon
 * hands the class link to ACTION_VIEW, so it opens outside the app in whatever app handles the
 * URI. Each in-progress bind sets both the icon's visibility and its listener, because holders
 * made from the shared row layout are reused across items.
 */
package com.welnonex.dsejapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.dsejapp.R;
import com.welnonex.dsejapp.beanclass.LiveClassItem;

import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.MyViewHolder> {

    private Context context;
    private List<LiveClassItem> liveclassItemList;

    /**
     * Holds the last tapped link, assigned on each click before the link is opened.
     */
    private String linkliveClass=" ";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView classDate, subject, fromTime, toTime;
        ImageView linkUrl;
        public MyViewHolder(View view) {
            super(view);
            classDate = view.findViewById(R.id.class_date);
            subject= view.findViewById(R.id.class_subject);
            fromTime = view.findViewById(R.id.class_subject_from);
            toTime = view.findViewById(R.id.class_subject_to);
            linkUrl = view.findViewById(R.id.join);
        }
    }

    public LiveClassAdapter(Context context, List<LiveClassItem> liveclassItemList) {
        this.context = context;
        this.liveclassItemList = liveclassItemList;
    }
    @Override
    public LiveClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.liveclass_row_list, parent, false);

        return new LiveClassAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LiveClassAdapter.MyViewHolder holder, final int position) {
        LiveClassItem liveClassItem = liveclassItemList.get(position);

        holder.classDate.setText(liveClassItem.getClassdate());
        holder.subject.setText(liveClassItem.getSubject());
        holder.fromTime.setText(liveClassItem.getFromTime());
        holder.toTime.setText(liveClassItem.getToTime());

        // The call is made directly on the flag, so each item must supply a non-null value. "True"
        // and "TRUE" both pass the test.
        if(liveClassItem.getClassInProgress().equalsIgnoreCase("true")) {
            // a recycled holder may have been hidden for an earlier item
            holder.linkUrl.setVisibility(View.VISIBLE);

            // The listener is replaced on each in-progress bind, so it reads this row's position
            // rather than one from an earlier use of the holder.
            holder.linkUrl.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    linkliveClass = liveclassItemList.get(position).getLinkUrl();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkliveClass)));
                }
            });
        }else {
            // INVISIBLE keeps the icon's space, so the row's layout stays the same for live and
            // non-live classes.
            holder.linkUrl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed in, and an empty list shows no rows.
        return liveclassItemList.size();
    }
}
