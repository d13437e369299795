/*
 * Supplies a list of strings to a spinner and builds each row in code as a plain TextView instead
 * of inflating a layout. The closed spinner view adds a down-arrow drawable on the right, and the
 * drop-down rows leave it out. Both kinds of row use black text and the same text size from
 * resources. Positions also serve as item ids.
 */
package com.evnodex.PleaseHelpMe.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.evnodex.PleaseHelpMe.R;

import java.util.ArrayList;

public class CustomSpinnerAdapterNew extends BaseAdapter implements SpinnerAdapter {
    private final Context activity;
    private ArrayList<String> items;

    public CustomSpinnerAdapterNew(Context context, ArrayList<String> items) {
        this.items = items;
        activity = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewgroup) {
        TextView txt = new TextView(activity);
        txt.setPadding(16, 16, 0, 16);
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time; the padding values are raw pixels.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.spinnertextsize));
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(items.get(position));
        txt.setTextColor(Color.parseColor("#ff000000"));
        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(16, 16, 10, 16);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.spinnertextsize));
        // The drawable ids are in the order left, top, right, bottom, so the arrow sits after the
        // text.
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrowgreen, 0);
        txt.setText(items.get(i));
        txt.setTextColor(Color.parseColor("#ff000000"));
        return txt;

    }
}
