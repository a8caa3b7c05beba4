/*
 * Lists live classes that are under way. Each row shows the district, the zone, the subject with
 * its class, the teacher with the school, and a join icon. Every bind attaches a click handler to
 * the icon that opens the class link through ACTION_VIEW, so an outside app handles it. No
 * in-progress flag is checked here, and the icon's visibility is never changed.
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

public class InProgressLiveClassAdapter extends RecyclerView.Adapter<InProgressLiveClassAdapter.MyViewHolder> {

    private Context context;
    private List<LiveClassItem> liveclassItemList;

    /**
     * Holds the last tapped link, assigned on each click just before it is opened.
     */
    private String linkliveClass=" ";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView district, zone, subject, teacher;
        ImageView linkUrl;
        public MyViewHolder(View view) {
            super(view);
            district = view.findViewById(R.id.district);
            subject= view.findViewById(R.id.subject);
            zone = view.findViewById(R.id.zone);
            teacher = view.findViewById(R.id.teacher);
            linkUrl = view.findViewById(R.id.join);
        }
    }
    public InProgressLiveClassAdapter(Context context, List<LiveClassItem> liveclassItemList) {
        this.context = context;
        this.liveclassItemList = liveclassItemList;
    }
    @Override
    public InProgressLiveClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_inprogress_live, parent, false);

        return new InProgressLiveClassAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InProgressLiveClassAdapter.MyViewHolder holder, final int position) {
        LiveClassItem liveClassItem = liveclassItemList.get(position);

        holder.district.setText(liveClassItem.getDistrict());
        // Subject and class share one view, joined by a slash and a line break. For example,
        // "Maths" and "VII" show as the two lines "Maths/" and "VII". A null part appears as the
        // text "null", because string concatenation converts it that way.
        holder.subject.setText(liveClassItem.getSubject()+"/\n"+liveClassItem.getClazz());
        holder.zone.setText(liveClassItem.getZone());
        // Teacher and school name are stacked the same way in a single view.
        holder.teacher.setText(liveClassItem.getTeacherName()+"/\n"+liveClassItem.getSchoolName());


            holder.linkUrl.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The link is read from the list at click time, using the position captured
                    // when the row was bound.
                    linkliveClass = liveclassItemList.get(position).getLinkUrl();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkliveClass)));
                }
            });

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return liveclassItemList.size();
    }
}
