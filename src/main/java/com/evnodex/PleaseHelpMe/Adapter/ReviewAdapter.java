/*
 * Displays reviews in a RecyclerView, with each row showing the reviewer's name, the date, the
 * comment and a star rating. Each holder is inflated once and caches its views in its constructor.
 * onBindViewHolder then fills those views from the list entry at the given position.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.Model.Review_Item;
import com.evnodex.PleaseHelpMe.R;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {


    Context context;
    ArrayList<Review_Item> review_itemArrayList;

    public ReviewAdapter(Context context, ArrayList<Review_Item> review_itemArrayList) {
        this.context = context;
        this.review_itemArrayList = review_itemArrayList;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against viewGroup without attaching gives the row RecyclerView layout params;
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, viewGroup, false);

        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        final Review_Item review_item = review_itemArrayList.get(position);
        holder.textdate.setText(review_item.getDate());
        holder.textname.setText(review_item.getName());
        holder.textcomment.setText(review_item.getComment());
        // The item's value becomes the bar's rating, which is the number of stars shown filled.
        holder.ratingBar.setRating(review_item.getValue());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so the list must be non-null.
        return review_itemArrayList.size();
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {

        TextView textdate, textname, textreviewvalue, textcomment,textreviewremark;
        RatingBar ratingBar;

        public ReviewViewHolder(View itemView) {
            super(itemView);

            textdate = itemView.findViewById(R.id.txtdate);
            textname = itemView.findViewById(R.id.txtname);
            textcomment = itemView.findViewById(R.id.txtcomment);
            ratingBar = itemView.findViewById(R.id.MyRating);
        }

    }
}
