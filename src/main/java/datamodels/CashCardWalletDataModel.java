/*
 * Holds a wallet's display name and its logo image URL.
 */
package datamodels;

public class CashCardWalletDataModel {

    public String bank_name;
    public String cash_card_img_url;
}
