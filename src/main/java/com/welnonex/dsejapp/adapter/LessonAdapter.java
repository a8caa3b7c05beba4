/*
 * Lists lessons by name and period, and opens a tapped lesson's id as a link. Ids containing
 * "form" in any letter case open in WebViewActivity under the "url" extra. Every other id goes to
 * ACTION_VIEW for the system to handle. Placeholder rows have their click handler cleared, because
 * holders are reused between rows.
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
import com.welnonex.dsejapp.WebViewActivity;
import com.welnonex.dsejapp.beanclass.LessonItem;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.MyViewHolder> {

    private Context context;
    private List<LessonItem> lessonItemList;

    /**
     * Shared by all rows. It holds the id from the most recent click and is read only within that
     * click.
     */
    private String lessonId = " ";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView lessonName, lessonPeriod;

        public MyViewHolder(View view) {
            super(view);
            lessonName = view.findViewById(R.id.lesson_name);
            lessonPeriod = view.findViewById(R.id.lesson_period);
        }
    }

    public LessonAdapter(Context context, List<LessonItem> lessonItemList) {
        this.context = context;
        this.lessonItemList = lessonItemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_row_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LessonItem lessonItem = lessonItemList.get(position);

        holder.lessonName.setText(lessonItem.getLessonName());
        holder.lessonPeriod.setText(lessonItem.getLessonPeriod());
        // the "No <type> Found" placeholder row is not clickable
        if(!("No "+lessonItem.getLessonItemtype()+ " Found").equalsIgnoreCase(lessonItem.getLessonName())) {
            // The placeholder text is built from the item's type. For type "Video", a row named
            // "no video found" matches despite the case and gets no handler.
            holder.lessonName.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){

                    lessonId = lessonItemList.get(position).getLessonId();
                    // The null check comes first, so toLowerCase is never called on null.
                    // Lowercasing lets "Form", "FORM" and "form" all match.
                    if(lessonId != null && lessonId.toLowerCase().contains("form")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url",lessonId);
                        context.startActivity(intent);
                    }else {
                        // Any other id is parsed as a URI and handed to whichever app can view it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lessonId)));
                    }

                    Log.e("lessonId", lessonId);
                }
            });
        }else {
            // Without this, a placeholder row shown in a holder that once held a real lesson would
            // still respond with that earlier row's handler.
            holder.lessonName.setOnClickListener(null);
        }
    }
    @Override
    public int getItemCount() {
        // The row count comes directly from the list passed to the constructor.
        return lessonItemList.size();
    }

}
