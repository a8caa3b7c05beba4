/*
 * Lists library items by name and opens a tapped item's id as a link. Where it opens depends on a
 * plain substring test against a fixed hub address. Matching ids load in WebViewActivity under the
 * "url" extra. All other ids go to ACTION_VIEW, and the system picks an app.
 */
package com.welnonex.dsejapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.dsejapp.R;
import com.welnonex.dsejapp.WebViewActivity;
import com.welnonex.dsejapp.beanclass.LibraryItem;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {

    private Context context;
    private List<LibraryItem> libraryItemList;

    /**
     * Holds the id of the last tapped item and is set at the start of each click.
     */
    private String libItemId = " ";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;

        public MyViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.item_name);
        }
    }

    public LibraryAdapter(Context context, List<LibraryItem> libraryItemList) {
        this.context = context;
        this.libraryItemList = libraryItemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.library_row_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LibraryItem libraryItem = libraryItemList.get(position);

        holder.itemName.setText(libraryItem.getLibItemName());
        holder.itemName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The id is fetched at click time using the position captured at bind. It must not
                // be null, because contains is called on it next.
                libItemId = libraryItemList.get(position).getLibItemId();
                // links into the in-house hub open in the app's web view
                if (libItemId.contains("http://learning-portal.example/hub/")) {

                    // The test is case-sensitive and matches the address anywhere in the id. So an
                    // https form of the same address, or one in different letter case, goes to the
                    // external viewer instead.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",libItemId);
                    context.startActivity(intent);
                }else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(libItemId)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return libraryItemList.size();
    }

}
