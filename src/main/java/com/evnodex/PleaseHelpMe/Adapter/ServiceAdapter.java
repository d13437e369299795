/*
 * Lists selectable services with a name, a fee and a check box, and keeps each item's checked flag
 * in the shared list. Clicking the revmain layout toggles the box. Every box change writes the
 * flag back to the item at the tagged position. When the context is Select_ServiceActivity, it
 * also recomputes the total from that activity's static binding as the doctor fee plus the fees of
 * all checked items. It then calls notifyDataSetChanged, which rebinds the rows without setting
 * off further changes.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.PleaseHelpMe.Model.Service_Data;
import com.evnodex.PleaseHelpMe.R;
import com.evnodex.PleaseHelpMe.Select_ServiceActivity;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServuiceViewHolder> {
    Context context;
    ArrayList<Service_Data> service_dataArrayList;

    public ServiceAdapter(Context context, ArrayList<Service_Data> service_dataArrayList) {
        this.context = context;
        this.service_dataArrayList = service_dataArrayList;
    }

    @Override
    public ServuiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_item, parent, false);
        return new ServuiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServuiceViewHolder holder, int position) {

        // The item's checked flag is the source of truth and is applied to the box again on every
        // bind.
        final Service_Data deepika_series_data = service_dataArrayList.get(position);

        holder.txtServiceName.setText(deepika_series_data.getServiceName());
        holder.ServiceFees.setText(deepika_series_data.getServiceFees());

        // The tag holds the item position so the listeners can find the item
        holder.checkBox.setTag(position);
        // A recycled holder still has the listener of its earlier bind; it is cleared first, so
        // setChecked here fires nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(deepika_series_data.isBox());

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Integer pos = (Integer) buttonView.getTag();
                service_dataArrayList.get(pos).setBox(buttonView.isChecked());
            }
        });


        // Flipping the box here runs the change listener on it, so a tap on the layout and a tap
        // on the box have the same effect.
        holder.revmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean ischecked = holder.checkBox.isChecked();
                holder.checkBox.setChecked(!ischecked);
            }
        });

        // On each change the new state is stored on the item before the loop below reads the
        // flags, so the item that just changed is counted.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Integer pos = (Integer) buttonView.getTag();
                service_dataArrayList.get(pos).setBox(buttonView.isChecked());
                if (context instanceof Select_ServiceActivity) {

                    String str_service = "";
                    float servicefees = 0;
                    // For example, checked items with fees "100" and "50" give 150, and the
                    // service string holds both names, each followed by a comma, including a
                    // trailing one.
                    for (int i = 0; i < service_dataArrayList.size(); i++) {
                        if (service_dataArrayList.get(i).isBox() == true) {
                            str_service += service_dataArrayList.get(i).getServiceName() + ",";
                            // Each fee must parse as a number, or this throws.
                            servicefees = servicefees + Float.parseFloat(service_dataArrayList.get(i).getServiceFees());
                        }
                    }
                    // The doctor fee text must hold a number. With a doctor fee of "200" and the
                    // 150 above, the total field shows "350.0", because String.valueOf of a float
                    // keeps a decimal.
                    float doctorFees = Float.parseFloat(Select_ServiceActivity.serviceBinding.textDoctorfees.getText().toString());
                    float totalfees = Float.parseFloat(String.valueOf(doctorFees + servicefees));
                    Select_ServiceActivity.serviceBinding.texttotalfees.setText(String.valueOf(totalfees));
                }
                // Rebinds every row so each box shows its item's flag again.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return service_dataArrayList.size();
    }

    class ServuiceViewHolder extends RecyclerView.ViewHolder {

        TextView txtServiceName, ServiceFees;
        CheckBox checkBox;
        RelativeLayout revmain;

        public ServuiceViewHolder(View itemView) {
            super(itemView);
            txtServiceName = itemView.findViewById(R.id.Service_name);
            ServiceFees = itemView.findViewById(R.id.Service_charges);
            checkBox = itemView.findViewById(R.id.servicecheckbox);
            revmain = itemView.findViewById(R.id.revmain);
        }
    }

}
