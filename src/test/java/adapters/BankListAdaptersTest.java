/*
 * Checks the name filters of the debit ATM PIN bank adapter and the wallet list adapter. The
 * expected strings show case-insensitive substring matching that keeps the original order. They
 * also show that an empty query brings back every item.
 */
package adapters;

import static adapters.AdapterTestSupport.activity;
import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.easebuzz.payment.kit.R;

import datamodels.CashCardWalletDataModel;
import datamodels.DebitAtmPinBankModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankListAdaptersTest {

    /**
     * Builds each current row through getView with a throwaway ListView parent. It joins the name
     * texts with ';', so the string lists exactly what the adapter would show, in order.
     */
    private static String shown(ArrayAdapter<?> adapter, int nameId) {
        ListView list = new ListView(adapter.getContext());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(((TextView) adapter.getView(i, null, list).findViewById(nameId)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void debitAtmPinBanksAreFilteredByName() {
        AppCompatActivity activity = activity();
        ArrayList<DebitAtmPinBankModel> banks = new ArrayList<>();
        for (String name : List.of("State Bank", "Axis Bank", "HDFC")) {
            DebitAtmPinBankModel bank = new DebitAtmPinBankModel();
            bank.bank_name = name;
            bank.image_path = name + ".png";
            banks.add(bank);
        }
        DebitAtmPinAdapter adapter = new DebitAtmPinAdapter(activity, banks);
        // 'BANK' matches both names ending in 'Bank' despite the case difference, and not HDFC.
        adapter.filter("BANK");
        assertEquals("State Bank;Axis Bank;", shown(adapter, R.id.text_debit_atm_pin_bank));
        // Each filter starts again from the full list, not from the last result: 'hd' finds HDFC
        // even though the previous query had excluded it.
        adapter.filter("hd");
        assertEquals("HDFC;", shown(adapter, R.id.text_debit_atm_pin_bank));
        // An empty query restores all three banks in their original order.
        adapter.filter("");
        assertEquals("State Bank;Axis Bank;HDFC;", shown(adapter, R.id.text_debit_atm_pin_bank));
    }

    @Test
    public void walletsAreFilteredByName() {
        AppCompatActivity activity = activity();
        ArrayList<CashCardWalletDataModel> wallets = new ArrayList<>();
        for (String name : List.of("PayWallet", "CashCard", "MobiWallet")) {
            CashCardWalletDataModel wallet = new CashCardWalletDataModel();
            wallet.bank_name = name;
            wallet.cash_card_img_url = name + ".png";
            wallets.add(wallet);
        }
        WalletListAdapter adapter = new WalletListAdapter(activity, wallets);
        // 'wallet' matches inside PayWallet and MobiWallet and skips CashCard.
        adapter.filter("wallet");
        assertEquals("PayWallet;MobiWallet;", shown(adapter, R.id.text_wallet_pay_cash));
        adapter.filter("");
        assertEquals("PayWallet;CashCard;MobiWallet;", shown(adapter, R.id.text_wallet_pay_cash));
    }
}
