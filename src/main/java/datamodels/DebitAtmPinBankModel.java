/*
 * Holds one bank's display name and logo image path for lists.
 */
package datamodels;

public class DebitAtmPinBankModel {

    public String bank_name;
    public String image_path;
}
