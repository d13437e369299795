/*
 * Binds coupons to RecyclerView rows showing brand, offer title, price and an image, and lets the
 * user select coupons within a worth allowance. Tapping a row reads the allowed worth and the
 * already selected worth from MerchentPaymentInfoHandler. It selects the coupon only if its price
 * keeps the total within the allowance, then sets coupon_selectedFlag, shows the selected drawable
 * and tells the selectedCouponListener. Tapping a selected row unselects it. The stored selected
 * worth is read afresh on each tap and is not changed here. The view icon opens
 * PWECouponsDetailActivity with the coupon, and setFilter swaps the list for a copy.
 */
package adapters;

import PWESharedPreferences.MerchentPaymentInfoHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.easebuzz.payment.kit.PWECouponsDetailActivity;
import com.easebuzz.payment.kit.R;

import datamodels.CouponDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.selectedCouponListener;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponViewHolder> {

    public Context context;
    public AppCompatActivity activity;
    public Drawable isSelectedDrawable;
    /**
     * The four worth fields are overwritten on every row tap and keep the values of the last tap.
     */
    public long current_coupon_cost;
    public long new_selected_worth;
    public long allowedCouponWorth;
    public long selectedCouponWorth;
    public static int selected_position;
    private int is_filter_flag = 0;
    private selectedCouponListener selectedCouponListener;
    public void setSelectedCouponListener(selectedCouponListener listener) {
        this.selectedCouponListener = listener;
    }
    private Dialog dialogCouponsDetail;


    /**
     * Starts as the caller's own list object; setFilter replaces it with a copy.
     */
    private List<CouponDataModel> CouponDataList;

    public CouponsAdapter(List<CouponDataModel> listData, Context context, AppCompatActivity activity) {
        this.CouponDataList = listData;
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
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_coupon, parent, false);

        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder couponViewHolder, final int position) {

        couponViewHolder.textview_coupons_brand.setText(CouponDataList.get(position).coupon_brand);
        couponViewHolder.textview_coupons_title.setText(CouponDataList.get(position).coupon_offer_title);
        // The int price is shown after a leading space, so 250 appears as " 250".
        String price = Integer.toString(CouponDataList.get(position).coupon_price);
        String CouponPrice = " ".concat(price) ;

        couponViewHolder.textview_coupons_price.setText(CouponPrice);
        // Both branches are needed: a recycled row must drop the selected drawable of the coupon
        // it showed before.
        if (CouponDataList.get(position).coupon_selectedFlag == 1) {
            couponViewHolder.buttonSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, isSelectedDrawable, null);
        }
        else
        {
            couponViewHolder.buttonSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        couponViewHolder.image_view_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CouponDataModel coup=CouponDataList.get(position);
                Intent intent = new Intent(context, PWECouponsDetailActivity.class);

                Bundle args = new Bundle();
                // putSerializable needs CouponDataModel to be Serializable, and the detail screen
                // finds the coupon under the key selectedCoupon.
                args.putSerializable("selectedCoupon", coup);
                intent.putExtras(args);
                activity.startActivity(intent);




            }
        });
        String coupon_image_location=CouponDataList.get(position).coupon_image_location;
        // Glide loads from the location string and shows the placeholder until the image arrives.
        Glide.with(context).load(coupon_image_location).dontAnimate().placeholder(R.drawable.placeholder).into(couponViewHolder.image_coupon);


        couponViewHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new handler per tap, so the worth values reflect whatever is stored at the
                // moment of the tap.
                MerchentPaymentInfoHandler merchentPaymentInfoHandler = new MerchentPaymentInfoHandler(context);

                allowedCouponWorth= merchentPaymentInfoHandler.getCouponAllowedWorthLong();
                selectedCouponWorth = merchentPaymentInfoHandler.getCouponSelectedWorthLong();

          current_coupon_cost= CouponDataList.get(position).coupon_price;
          // Example: allowed 1000, already selected 700. A coupon priced 250 gives 950, within the
          // allowance, so it is selected. One priced 400 gives 1100 and gets the toast instead.
          new_selected_worth= selectedCouponWorth + current_coupon_cost;



                // Any flag other than 0 counts as selected, so that tap takes the unselect branch.
                if (CouponDataList.get(position).coupon_selectedFlag == 0)

                {
                    // The test is inclusive: reaching the allowance exactly is accepted.
                    if (new_selected_worth<=allowedCouponWorth) {
                        CouponDataList.get(position).coupon_selectedFlag = 1;

                        couponViewHolder.buttonSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, isSelectedDrawable, null);
                        selectedCouponListener.selectedCouponPrice(CouponDataList.get(position), true, position);
                    }
                    else
                    {
                        Toast.makeText(context,"Sorry ! you can not select more coupons",Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Unselecting is never refused, and the allowance is not consulted.
                    CouponDataList.get(position).coupon_selectedFlag = 0;

                    couponViewHolder.buttonSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    selectedCouponListener.selectedCouponPrice(CouponDataList.get(position), false, position);


                }


            }
        });


    }


    /**
     * Maps 1 to 12 to short month labels, with September as the four-letter SEPT. Any other number
     * comes back as its digits, so 13 gives "13".
     */
    private String getMonthName(int index) {
        String monthName = "";
        switch (index) {
            case 1:
                monthName = "JAN";
                break;
            case 2:
                monthName = "FEB";
                break;
            case 3:
                monthName = "MAR";
                break;
            case 4:
                monthName = "APR";
                break;
            case 5:
                monthName = "MAY";
                break;
            case 6:
                monthName = "JUN";
                break;
            case 7:
                monthName = "JUL";
                break;
            case 8:
                monthName = "AUG";
                break;
            case 9:
                monthName = "SEPT";
                break;
            case 10:
                monthName = "OCT";
                break;
            case 11:
                monthName = "NOV";
                break;
            case 12:
                monthName = "DEC";
                break;
            default:
                monthName = "" + index;
        }

        return monthName;
    }

    /**
     * Reads yyyy-MM-dd and writes the day without a leading zero, the short English month name and
     * the four-digit year. Input that cannot be parsed prints the stack trace and returns null.
     * Parsing stops after a valid prefix, so trailing text is ignored.
     */
    private String getDate(String str) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(str);
            SimpleDateFormat formater = new SimpleDateFormat(
                    "d MMM yyyy", Locale.ENGLISH);
            return formater.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return CouponDataList.size();
    }

    /**
     * Copies newlist into a fresh ArrayList, so later edits to newlist do not reach the adapter,
     * then redraws every row.
     */
    public void setFilter(ArrayList<CouponDataModel> newlist) {
        CouponDataList = new ArrayList<>();
        CouponDataList.addAll(newlist);
        notifyDataSetChanged();
    }


    /**
     * Finds the row's views once for reuse across binds.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private CardView cv;
        private TextView textview_coupons_brand;
        private TextView textview_coupons_title;
        private TextView textview_coupons_price;
        private ImageView image_view_coupon;

        private ImageView image_coupon;
        private Button buttonSelect, buttonView;

        CouponViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cardviewCoupons);
            textview_coupons_brand = itemView.findViewById(R.id.text_coupons_brand_name);
            textview_coupons_title = itemView.findViewById(R.id.text_coupons_offer_title);
            textview_coupons_price = itemView.findViewById(R.id.text_coupon_price);
            image_coupon = itemView.findViewById(R.id.img_coupon);
            image_view_coupon = itemView.findViewById(R.id.image_view_view_coupon);

            buttonSelect = itemView.findViewById(R.id.button_select_coupon);

        }
    }
}
