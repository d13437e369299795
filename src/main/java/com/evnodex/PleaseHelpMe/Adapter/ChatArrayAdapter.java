/*
 * Feeds chat messages to a list view and picks one of two row layouts for each, depending on
 * whether the message came from the admin whose id was passed in. Counts and items come from the
 * list given to the constructor rather than from ArrayAdapter's own store, and add appends to
 * both. getView inflates a new row on every call, then fills in the message text and time.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodex.PleaseHelpMe.Model.ChatMessage;
import com.evnodex.PleaseHelpMe.R;

import java.util.ArrayList;
import java.util.List;

public class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {

    private TextView chatText,chatTime;
    private List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
    private Context context;
    String AdminID=null;
    public LinearLayout timeText=null;

    /**
     * textViewResourceId goes only to the superclass; the rows come from the layouts that getView
     * chooses.
     */
    public ChatArrayAdapter(String AdminID, int textViewResourceId, Context context, ArrayList<ChatMessage> chatMessageList) {
        super(context, textViewResourceId);
        this.AdminID=AdminID;
        this.context = context;
        this.chatMessageList=chatMessageList;
    }

    @Override
    public void add(ChatMessage object) {
        chatMessageList.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return this.chatMessageList.size();
    }

    @Override
    public ChatMessage getItem(int index) {
        return this.chatMessageList.get(index);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage coment = getItem(position);
        View row = null;
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Messages from the admin go on the left, all others on the right
        if ((coment.getChatAdminId() !=null && coment.getChatAdminId().equals(AdminID) && coment.getChatAdminId().equals("") == false)) {
            // Reached only when the message's admin id is non-null, non-empty and equal to
            // AdminID; with a null AdminID, equals returns false, so every message takes the right
            // layout.
            row = inflater.inflate(R.layout.left, parent, false);

        } else {
            row = inflater.inflate(R.layout.right, parent, false);
        }

        chatText = row.findViewById(R.id.msgr);
        chatTime = row.findViewById(R.id.msgtime);
        // timeText is a public field that is overwritten on each call, so it holds the layout of
        // the last row built.
        timeText=row.findViewById(R.id.timeTextLayout);
        chatText.setText(coment.getMessage());
        chatTime.setText(coment.getTime());
        return row;

    }
}
