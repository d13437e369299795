/*
 * Supplies spinner views for a list of strings, creating new views on every call instead of
 * reusing the view passed in. In the closed spinner, position 0 shows a grey hint in place of the
 * list's first entry, so that entry acts as a placeholder. The drop-down lists every entry, index
 * 0 included, in centred black on white.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context activity;
    private ArrayList<String> list;
    private String hint;

    public CustomSpinnerAdapter(Context context, ArrayList<String> arrayList, String hint) {
        this.list = arrayList;
        activity = context;
        this.hint = hint;
    }

    public int getCount() {

        // The count includes index 0, which the closed spinner replaces with the hint.
        return list.size();
    }

    public Object getItem(int i) {

        return list.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    // Builds the drop-down item views of the spinner
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        LinearLayout linearLayout = new LinearLayout(activity);
        // setPadding takes pixels, while setTextSize(16) below uses scaled pixels.
        linearLayout.setPadding(13, 13, 13, 13);
        linearLayout.setGravity(Gravity.CENTER);

        TextView tv = new TextView(activity);


        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        tv.setPadding(5, 5, 5, 5);
        tv.setTextSize(16);
        tv.setText(list.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#000000"));
        linearLayout.addView(tv);
        return linearLayout;
    }


    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(16);
        if (i == 0) {
            // The first item shows the hint
            textView.setHint(hint);

        } else {
            textView.setText(list.get(i));
        }
        // Both colours are set on every view, so whichever of hint or text is shown gets its
        // colour.
        textView.setHintTextColor(Color.parseColor("#808080"));
        textView.setTextColor(Color.parseColor("#000000"));
        return textView;


    }

}
