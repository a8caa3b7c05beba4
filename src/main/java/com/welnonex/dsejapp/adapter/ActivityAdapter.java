/*
 * Shows activity items as rows with a name and a period, and opens the tapped item's id as a URI.
 * Each holder is inflated from one row layout. onBindViewHolder fills both text views from the
 * item at that position and attaches the click handler, which reads the list again at that bound
 * position when tapped.
 */
package com.welnonex.dsejapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.dsejapp.R;
import com.welnonex.dsejapp.beanclass.ActivityItem;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder> {

    private Context context;
    private List<ActivityItem> activityItemList;

    /**
     * Holds the id of the last tapped row. Each click overwrites it, and it is read only inside
     * that same click handler.
     */
    private String lessonId=" ";
 public class MyViewHolder extends RecyclerView.ViewHolder {
     TextView activityName, activityPeriod;
    public MyViewHolder(View view) {
        super(view);
        activityName = view.findViewById(R.id.lesson_name);
        activityPeriod = view.findViewById(R.id.lesson_period);
    }
 }

    public ActivityAdapter(Context context, List<ActivityItem> activityItemList) {
        this.context = context;
        this.activityItemList = activityItemList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_row_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ActivityItem activityItem = activityItemList.get(position);

        holder.activityName.setText(activityItem.getActivityName());
        holder.activityPeriod.setText(activityItem.getActivityPeriod());

        holder.activityName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The id is parsed as a URI and sent with ACTION_VIEW, so the system picks the app
                // that opens it. If no app can handle the URI, startActivity throws
                // ActivityNotFoundException.
                lessonId = activityItemList.get(position).getActivityId();

                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lessonId)));
                Log.e("lessonId", lessonId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor. Changes to that
        // list appear only after the adapter is notified.
        return activityItemList.size();
    }
}
