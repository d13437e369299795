/*
 * Builds the review popup from the review_dialog layout and sends taps on its cancel and
 * add-review labels to one abstract callback, so a subclass decides what each tap does by checking
 * the tapped view's id.
 */
package com.evnodex.PleaseHelpMe.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnodex.PleaseHelpMe.R;

public abstract class Review_dialog extends Dialog {
    public Review_dialog(@NonNull Context context) {
        super(context);
        this.setTitle(null);
        View view = View.inflate(context, R.layout.review_dialog, null);
        setContentView(view);
        TextView txtcancel = view.findViewById(R.id.txtcancle);
        TextView txtaddreview = view.findViewById(R.id.txtaddreview);
        RatingBar ratingBar = view.findViewById(R.id.MyRating);
        EditText comment = view.findViewById(R.id.etrating);

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testClick(view);
            }
        });
        txtaddreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testClick(view);
            }
        });

    }

    /**
     * Receives the tapped label for both buttons; implementations switch on v.getId(), and since
     * nothing here dismisses the dialog, each branch must close it itself.
     */
    public abstract void testClick(View v);


}
