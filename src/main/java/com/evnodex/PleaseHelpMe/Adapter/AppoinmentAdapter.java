/*
 * Shows appointment items in a RecyclerView, one row for each entry of the list passed in.
 * onCreateViewHolder inflates the row, and the holder looks up its text views and marker view
 * once. onBindViewHolder then copies the item's date, time, doctor status, status and service into
 * those views and tints the marker by the doctor status. The adapter keeps a reference to the
 * caller's list, so changes to that list appear only after the caller notifies the adapter.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.Model.appoinment_Item;
import com.evnodex.PleaseHelpMe.R;

import java.util.ArrayList;

public class AppoinmentAdapter extends RecyclerView.Adapter<AppoinmentAdapter.AppoinmentViewHolder> {
    Context context;
    ArrayList<appoinment_Item> appoinment_itemArrayList;

    /**
     * Both arguments are stored as given; the list must be non-null, because getItemCount and
     * binding read it directly.
     */
    public AppoinmentAdapter(Context context, ArrayList<appoinment_Item> appoinment_itemArrayList) {
        this.context = context;
        this.appoinment_itemArrayList = appoinment_itemArrayList;
    }

    @Override
    public AppoinmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.appoinment_item1, parent, false);
        return new AppoinmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppoinmentViewHolder holder, int position) {
        appoinment_Item appoinment_item = appoinment_itemArrayList.get(position);
        holder.txtdate.setText(appoinment_item.getAppionment_date());
        holder.txttime.setText(appoinment_item.getAppoinment_time());
        holder.txtAppoinment_dr_Status.setText(appoinment_item.getAppoinment_Dr_status());
        holder.txtappoinmentstatus.setText(appoinment_item.getAppoinment_status());
        holder.textService.setText(appoinment_item.getAppoinmentService());

      // The doctor status must be non-null, since equals is called on it. The match is exact and
      // case-sensitive: only "pending" gets green1, and any other value, such as "Pending", gets
      // colorPrimary.
      if (appoinment_item.getAppoinment_Dr_status().equals("pending")){

          holder.view.setBackgroundColor(context.getResources().getColor(R.color.green1));
      }else {
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
      }
    }

    @Override
    public int getItemCount() {
        return appoinment_itemArrayList.size();
    }

    /**
     * Caches the row's views so that binding does no lookups.
     */
    class AppoinmentViewHolder extends RecyclerView.ViewHolder {

        TextView txtdate,txttime,txtAppoinment_dr_Status,txtappoinmentstatus,textService;
        View view;

        public AppoinmentViewHolder(View itemView) {
            super(itemView);
            txtdate = itemView.findViewById(R.id.txtappoinmentDate);
            txttime = itemView.findViewById(R.id.txtappoinmentTime);
            txtAppoinment_dr_Status = itemView.findViewById(R.id.txtappoinmentdrstatus);
            txtappoinmentstatus = itemView.findViewById(R.id.txtappoinmentstatus);
            textService = itemView.findViewById(R.id.txtappoinmentservice);
            view = itemView.findViewById(R.id.view);
        }
    }
}
