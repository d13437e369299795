/*
 * Shows wallet and cash-card entries as rows, each with bank_name text and a logo that Glide loads
 * from IMAGES_BASE_URL joined with cash_card_img_url. The caller's list is both the data the
 * superclass displays and the list filter edits in place. A snapshot copied at construction is the
 * source filter rebuilds from.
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

import datamodels.CashCardWalletDataModel;
import datamodels.StaticDataModel;

import java.util.ArrayList;
import java.util.Locale;

public class WalletListAdapter extends ArrayAdapter<CashCardWalletDataModel>
{
    private final Activity context;
    private ArrayList<CashCardWalletDataModel> cash_card_names;
    private ArrayList<CashCardWalletDataModel>back_up_cash_card_list;

    public WalletListAdapter(Activity context, ArrayList<CashCardWalletDataModel> cash_card_names)
    {
        super(context, R.layout.item_wallet_cashcard, cash_card_names);
        this.context = context;
        this.cash_card_names = cash_card_names;
        back_up_cash_card_list = new ArrayList<>();
        back_up_cash_card_list.addAll(cash_card_names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call, and the net-bank placeholder shows until Glide
        // delivers the logo.
        View rowView = inflater.inflate(R.layout.item_wallet_cashcard,null, true);
        TextView txtTitle = rowView.findViewById(R.id.text_wallet_pay_cash);

        ImageView bank_logo = rowView.findViewById(R.id.img_wallet_logo);
        txtTitle.setText(cash_card_names.get(position).bank_name);
        String logoURL = StaticDataModel.IMAGES_BASE_URL + cash_card_names.get(position).cash_card_img_url;
        Glide.with(context).load(logoURL).dontAnimate().placeholder(R.drawable.net_bank_icon).into(bank_logo);
        return rowView;
    }

    /**
     * Keeps entries whose bank_name contains the text, ignoring case in the default locale. For
     * example, "pay" keeps an entry named "Mobile Pay", and an empty string restores the full
     * snapshot. The shared list is cleared and refilled, then the view is told to redraw.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        cash_card_names.clear();
        if (charText.length() == 0) {
            cash_card_names.addAll(back_up_cash_card_list);
        } else {
            for (CashCardWalletDataModel wp : back_up_cash_card_list) {
                if (wp.bank_name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    cash_card_names.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
