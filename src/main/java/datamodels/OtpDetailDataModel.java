/*
 * OTP details for one bank host: the ids of the input and submit elements, the bank type, and a
 * regular-expression string (tests use \d{6}). All are passed to the constructor in field order.
 */
package datamodels;

public class OtpDetailDataModel {

    public String bank_host_name;
    public String input_id;
    public String submit_id;
    public String txn_bank_type;
    public String otp_reg_exp;

    public OtpDetailDataModel(String bank_host_name, String input_id, String submit_id, String txn_bank_type, String otp_reg_exp) {
        this.bank_host_name = bank_host_name;
        this.input_id = input_id;
        this.submit_id = submit_id;
        this.txn_bank_type = txn_bank_type;
        this.otp_reg_exp = otp_reg_exp;
    }
}
