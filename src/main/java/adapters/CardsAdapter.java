/*
 * Binds saved cards to RecyclerView rows. Each row shows the card text, an issuer icon picked from
 * card_type, a CVV field, a no-CVV checkbox and a remove button. User actions are not handled here
 * but passed to the CvvListener set through setSelectedCvvListener: CVV typing and ticking the
 * checkbox call selectedCardDetails, and the remove button calls deleteCard. Those callbacks call
 * the listener with no null check, so it must be set before a bound row is touched. The list
 * changes only through removeCard, which swaps in a copy and redraws every row.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.easebuzz.payment.kit.R;

import datamodels.CardDataModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CvvListener;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardsViewHolder> {

    public Context context;
    public AppCompatActivity activity;
    public Drawable isSelectedDrawable;
    private int is_filter_flag = 0;
    /**
     * Receives every row action, and stays null until setSelectedCvvListener is called.
     */
    private CvvListener selectedCvvListener;

    public void setSelectedCvvListener(CvvListener listener) {
        this.selectedCvvListener = listener;
    }

    /**
     * Starts as the very list passed to the constructor, so the caller's later edits to it show
     * once the adapter is notified. removeCard swaps it for a private copy.
     */
    private List<CardDataModel> cardDataList;


    public CardsAdapter(List<CardDataModel> listData, Context context, AppCompatActivity activity) {
        this.cardDataList = listData;
        this.context = context;
        this.activity = activity;
        this.is_filter_flag = 0;
        isSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.selected_icon);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public CardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false);

        return new CardsViewHolder(view);
    }

    /**
     * The listeners made here capture this bind's position. Each setter, and the watcher swap,
     * replaces what a recycled holder held before, so a holder reports for the card it last
     * showed.
     */
    @Override
    public void onBindViewHolder(final CardsViewHolder cardViewHolder, final int position) {

        cardViewHolder.textview_card.setText(cardDataList.get(position).card_str);


        // Replaces the watcher of the holder's earlier bind. Each edit is reported with the flag true.
        cardViewHolder.edit_cvv.removeTextChangedListener(cardViewHolder.cvvWatcher);
        cardViewHolder.cvvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Reports the whole current text on each change, so typing 1, 2, 3 gives three
                // calls with "1", "12" and "123".
                selectedCvvListener.selectedCardDetails(cardDataList.get(position), charSequence.toString(), position, true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }


        };
        cardViewHolder.edit_cvv.addTextChangedListener(cardViewHolder.cvvWatcher);


        cardViewHolder.check_is_cvv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {


                if (cardViewHolder.check_is_cvv.isChecked()) {

                    // Ticked: the card is reported with an empty CVV and flag false, and the field
                    // is hidden.
                    selectedCvvListener.selectedCardDetails(cardDataList.get(position), "", position, false);

                    cardViewHolder.edit_cvv.setVisibility(View.GONE);
                } else {
                    // Clearing the text runs the CVV watcher, so the listener first gets an empty
                    // CVV with flag true. Then the field is shown again for input.
                    cardViewHolder.edit_cvv.setText("");
                    cardViewHolder.edit_cvv.setVisibility(View.VISIBLE);


                }

            }
        });
        cardViewHolder.cBtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the card and its position; the row stays until the caller passes a
                // new list to removeCard.
                selectedCvvListener.deleteCard(cardDataList.get(position), position);

            }
        });
        // card_type must be non-null, and matching is case-sensitive. A type not listed here loads
        // no image, and image_card_type is cleared.
        if (cardDataList.get(position).card_type.equals("mastercard")) {
            Glide.with(context).load(R.drawable.icon_mastercard_large).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("rupay")) {
            Glide.with(context).load(R.drawable.rupay_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("elo")) {
            Glide.with(context).load(R.drawable.elo_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("visaelectron")) {
            Glide.with(context).load(R.drawable.visa_electron).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("maestro")) {
            Glide.with(context).load(R.drawable.maestro_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("forbrugsforeningen")) {
            Glide.with(context).load(R.drawable.elo_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("dankort")) {
            Glide.with(context).load(R.drawable.dankort_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("visa")) {
            Glide.with(context).load(R.drawable.icon_visa_large).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("amex")) {
            Glide.with(context).load(R.drawable.amex_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("dinersclub")) {
            Glide.with(context).load(R.drawable.diners_club_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("discover")) {
            Glide.with(context).load(R.drawable.discover_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("unionpay")) {
            Glide.with(context).load(R.drawable.union_pay_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else if (cardDataList.get(position).card_type.equals("jcb")) {
            Glide.with(context).load(R.drawable.jcb_icon).dontAnimate().placeholder(R.drawable.placeholder).into(cardViewHolder.image_card_type);
        } else {
            // Needed for recycled rows: without it, a row reused for an unlisted type would keep
            // the previous card's icon.
            Glide.with(context).clear(cardViewHolder.image_card_type);
        }


        cardViewHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * Replaces the whole list. newlist is copied into a new ArrayList, so later changes to newlist
     * do not reach the adapter, and every row is redrawn.
     */
    public void removeCard(ArrayList<CardDataModel> newlist) {
        cardDataList = new ArrayList<>();
        cardDataList.addAll(newlist);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        // The row count follows the current list, so it changes only after removeCard or caller
        // edits to the shared list.
        return cardDataList.size();
    }


    /**
     * Looks up the row's views once so later binds can reuse them.
     */
    public class CardsViewHolder extends RecyclerView.ViewHolder {
        private CardView cv;
        private TextView textview_card;
        private CheckBox check_is_cvv;
        private EditText edit_cvv;
        transient ImageButton cBtnRemove;
        private ImageView image_card_type;
        /**
         * Kept on the holder so the next bind can detach the watcher added before adding its own.
         * It is null before the first bind.
         */
        private TextWatcher cvvWatcher;

        CardsViewHolder(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.cardviewCard);
            textview_card = itemView.findViewById(R.id.text_saved_card_no);
            check_is_cvv = itemView.findViewById(R.id.check_dont_have_cvv);
            edit_cvv = itemView.findViewById(R.id.edit_cvv_number);
            cBtnRemove = itemView.findViewById(R.id.ib_remove_card);
            image_card_type= itemView.findViewById(R.id.img_card_type);


        }


    }
}
