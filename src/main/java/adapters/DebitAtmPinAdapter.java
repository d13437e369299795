/*
 * Shows a list of debit-ATM-PIN banks, one row per bank with its name and a logo that Glide loads
 * from StaticDataModel.IMAGES_BASE_URL joined with the bank's image path. The list shown is the
 * same object the caller passed in and handed to the superclass. A separate snapshot taken at
 * construction keeps every bank, and filter rebuilds the shown list from that snapshot before
 * telling the view to redraw.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easebuzz.payment.kit.R;

import datamodels.DebitAtmPinBankModel;
import datamodels.StaticDataModel;

import java.util.ArrayList;
import java.util.Locale;

public class DebitAtmPinAdapter extends ArrayAdapter<DebitAtmPinBankModel>
{
    private final Activity context;
    private ArrayList<DebitAtmPinBankModel> debit_atm_list;
    /**
     * Copy of the list as it stood at construction. filter reads from it but never changes it, so
     * anything added later to the caller's list is dropped on the next filter call.
     */
    private ArrayList<DebitAtmPinBankModel>back_up_debit_atm_list;

    public DebitAtmPinAdapter(Activity context, ArrayList<DebitAtmPinBankModel> debit_atm_list)
    {
        super(context, R.layout.item_debit_atm_pin, debit_atm_list);
        this.context = context;
        this.debit_atm_list = debit_atm_list;
        back_up_debit_atm_list = new ArrayList<>();
        back_up_debit_atm_list.addAll(debit_atm_list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.item_debit_atm_pin,null, true);
        TextView textView = rowView.findViewById(R.id.text_debit_atm_pin_bank);
        ImageView logoView = rowView.findViewById(R.id.img_debit_atm_pin);
        textView.setText(debit_atm_list.get(position).bank_name);
        // The net-bank icon stays in the row until Glide finishes loading this URL.
        String logoURL = StaticDataModel.IMAGES_BASE_URL + debit_atm_list.get(position).image_path;

        Glide.with(context).load(logoURL).
                dontAnimate().
                placeholder(R.drawable.net_bank_icon).
                into(logoView);

        return rowView;
    }

    /**
     * Keeps banks whose bank_name contains the text, ignoring case in the default locale. For
     * example, "sbi" keeps "State Bank SBI", and an empty string restores the whole snapshot. A
     * null argument throws at toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        debit_atm_list.clear();
        if (charText.length() == 0) {
            debit_atm_list.addAll(back_up_debit_atm_list);
        } else {
            for (DebitAtmPinBankModel wp : back_up_debit_atm_list) {
                if (wp.bank_name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    debit_atm_list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
