/*
 * Backs a list view of notification items, and each row shows a title, description, date and time.
 * getView inflates a row only when no recycled view is offered. It stores the looked-up text views
 * in a holder tagged on the row, and on reuse it takes the holder back from the tag, so the
 * lookups happen once per row view. The list passed to the constructor is read directly for the
 * count, the items and the binding.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnodex.PleaseHelpMe.Model.Notifi_Item;
import com.evnodex.PleaseHelpMe.R;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    Context context;
    ArrayList<Notifi_Item> messagelist;
    LayoutInflater inflater;

    public NotificationAdapter(Context context, ArrayList<Notifi_Item> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        return messagelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            // With a null root, the layout attributes on the row layout's root element are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.notification_item, null);

            holder.notification_title = convertView.findViewById(R.id.notification_title);
            holder.notification_desc = convertView.findViewById(R.id.notification_desc);
            holder.notificationdate = convertView.findViewById(R.id.notification_date);
            holder.notificationtime = convertView.findViewById(R.id.notification_time);
            // The tag links the row view to its holder; the else branch relies on every recycled
            // view having been created by this method.
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.notification_title.setText(messagelist.get(position).getNotification_title());
        holder.notification_desc.setText(messagelist.get(position).getNotification_desc());
        holder.notificationdate.setText(messagelist.get(position).getNotification_date());
        holder.notificationtime.setText(messagelist.get(position).getNotificationtime());

        return convertView;

    }

    class ViewHolder {
        TextView notification_title, notification_desc, notificationdate, notificationtime;
    }
}
