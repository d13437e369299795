/*
 * Shows a fee amount handed over by the launching screen and, when the payment button is tapped,
 * opens a fixed hosted payment page through whatever app handles web links. onCreate inflates the
 * data-bound layout, init copies the "fees" extra into the total view, and event wires the button.
 */
package com.evnodex.PleaseHelpMe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evnodex.PleaseHelpMe.databinding.ActivityMakePaymentBinding;

public class MakePaymentActivity extends AppCompatActivity {

    ActivityMakePaymentBinding paymentBinding;
    String Fees;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentBinding = DataBindingUtil.setContentView(this, R.layout.activity_make_payment);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent!=null){
            // getStringExtra returns null when the caller sent no "fees" extra.
            Fees = intent.getStringExtra("fees");
            paymentBinding.totalfees.setText(Fees);
        }
        event();
    }

    private void event() {
        
        paymentBinding.btnpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with an https URI lets the system pick a browser; the fee shown here
                // is not sent to the page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://easebuzz.in/quickpay/PAYMENT_LINK_ID"));
                startActivity(intent);
            }
        });
    }
}
