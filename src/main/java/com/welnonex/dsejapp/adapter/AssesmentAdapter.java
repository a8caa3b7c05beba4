/*
 * Lists class sessions with a date, a subject, and start and end times. A join icon is shown only
 * for rows whose in-progress flag is the text "true". Tapping the icon opens that row's link
 * inside WebViewActivity, passing the link in the "url" extra. Holders come from one row layout
 * and are refilled on every bind, so every bind sets the icon's visibility in both branches.
 */
package com.welnonex.dsejapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.dsejapp.R;
import com.welnonex.dsejapp.WebViewActivity;
import com.welnonex.dsejapp.beanclass.AssesmentItem;

import java.util.List;

public class AssesmentAdapter extends RecyclerView.Adapter<AssesmentAdapter.MyViewHolder> {

    private Context context;
    private List<AssesmentItem> assesmentItemList;

    /**
     * Holds the link of the last tapped row. Each click assigns it just before the link is sent.
     */
    private String linkAssesment=" ";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView classDate, subject, fromTime, toTime;
        ImageView linkUrl;
        public MyViewHolder(View view) {
            super(view);
            classDate = view.findViewById(R.id.class_date);
            subject= view.findViewById(R.id.class_subject);
            fromTime = view.findViewById(R.id.class_subject_from);
            toTime = view.findViewById(R.id.class_subject_to);
            // In this row, only the join icon is given a click listener.
            linkUrl = view.findViewById(R.id.join);
        }
    }

    public AssesmentAdapter(Context context, List<AssesmentItem> assesmentItemList) {
        this.context = context;
        this.assesmentItemList = assesmentItemList;
    }
    @Override
    public AssesmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.liveclass_row_list, parent, false);

        return new AssesmentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssesmentAdapter.MyViewHolder holder, final int position) {
        AssesmentItem assesmentItem = assesmentItemList.get(position);

        holder.classDate.setText(assesmentItem.getClassdate());
        holder.subject.setText(assesmentItem.getSubject());
        holder.fromTime.setText(assesmentItem.getFromTime());
        holder.toTime.setText(assesmentItem.getToTime());

        // The flag is compared without regard to case, so "TRUE" and "True" also count as in
        // progress. Any other text hides the icon.
        if(assesmentItem.getClassInProgress().equalsIgnoreCase("true")) {
            // a recycled holder may have been hidden for an earlier item
            holder.linkUrl.setVisibility(View.VISIBLE);

            // The listener is set again on each in-progress bind, so it uses the position of the
            // item now bound rather than an earlier one.
            holder.linkUrl.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    linkAssesment = assesmentItemList.get(position).getLinkUrl();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The link goes under the key "url", and the receiving activity has to read
                    // that same key.
                    intent.putExtra("url",linkAssesment);
                    context.startActivity(intent);
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout is the same
            // whether or not a class is live.
            holder.linkUrl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return assesmentItemList.size();
    }
}
