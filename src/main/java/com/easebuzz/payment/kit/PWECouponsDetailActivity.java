package com.easebuzz.payment.kit;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import datamodels.CouponDataModel;

/**
 * Shows the coupon handed by CouponsAdapter as the Serializable extra "selectedCoupon".
 */
public class PWECouponsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwe_coupons_detail);

        CouponDataModel coupon = (CouponDataModel) getIntent().getSerializableExtra("selectedCoupon");

        ((TextView) findViewById(R.id.text_coupon_detail_brand)).setText(coupon.coupon_brand);
        ((TextView) findViewById(R.id.text_coupon_detail_title)).setText(coupon.coupon_offer_title);
        // Same label as the coupon list: the price with one leading space.
        ((TextView) findViewById(R.id.text_coupon_detail_price)).setText(" ".concat(Integer.toString(coupon.coupon_price)));
        Glide.with(this).load(coupon.coupon_image_location).dontAnimate().placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.img_coupon_detail));
    }
}
