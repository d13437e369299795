/*
 * Serializable holder for one coupon's brand, title, price, image location and selection flag.
 */
package datamodels;

import java.io.Serializable;

public class CouponDataModel implements Serializable {

    public String coupon_brand;
    public String coupon_offer_title;
    public int coupon_price;
    public int coupon_selectedFlag;
    public String coupon_image_location;
}
