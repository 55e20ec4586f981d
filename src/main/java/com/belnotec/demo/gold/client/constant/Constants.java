/*
 * Collects string keys shared by the client as public static fields: ten account sequence names,
 * four numbered agent sequences plus a proposal one, a prepaid account key and a transaction key,
 * a block of *_SEQUENCE names, and a few job, procedure and statement path values.
 */
package com.belnotec.demo.gold.client.constant;

public class Constants {

	/**
	 * Field-name suffixes and values follow different schemes: ACCOUNT_SEQ_LS, for example, holds
	 * "one_sequence". Code that compares or stores the key only ever sees the value, so renaming a
	 * field changes nothing at runtime, while changing a value changes the key.
	 */
	public static final String ACCOUNT_SEQ_LS = "one_sequence";
	public static final String ACCOUNT_SEQ_LJ = "two_sequence";
	public static final String ACCOUNT_SEQ_LC = "three_sequence";
	public static final String ACCOUNT_SEQ_FS = "four_sequence";
	public static final String ACCOUNT_SEQ_FJ = "five_sequence";
	public static final String ACCOUNT_SEQ_FC = "six_sequence";
	public static final String ACCOUNT_SEQ_DM7 = "seven_sequence";
	public static final String ACCOUNT_SEQ_DM8 = "eight_sequence";
	public static final String ACCOUNT_SEQ_DM9 = "nine_sequence";
	public static final String ACCOUNT_SEQ_DM0 = "zero_sequence";

	public static final String AGENT_SEQ_ONE = "agent_one";
	public static final String AGENT_SEQ_TWO = "agent_two";
	public static final String AGENT_SEQ_THREE = "agent_three";
	public static final String AGENT_SEQ_FOUR = "agent_four";

	public static final String AGENT_SEQ_PROPOSAL = "agent_proposal";

	public static final String PREPAID_ACCOUNT_NO = "prepaid_account_no";
	public static final String CUS_TRANS = "cus_trans";


    public static final String URGENT_SEQUENCE = "urgent_sequence";
    public static final String CTOPAY_SEQUENCE = "ctopay_sequence";
    public static final String YEEPAY_SEQUENCE = "yeepay_sequence";
    public static final String UNIONPAY_SEQUENCE = "unionpay_sequence";
    public static final String PAYPAL_SEQUENCE = "paypal_sequence";
    public static final String IPS_SEQUENCE = "ips_sequence";
    public static final String CHINAPAY_SEQUENCE = "chinapay_sequence";
    public static final String PAYMENTASIA_SEQUENCE = "paymentasia_sequence";
    public static final String ALIPAY_SEQUENCE = "alipay_sequence";
    public static final String NOVAPAY_SEQUENCE = "novapay_sequence";
    public static final String MPAY_SEQUENCE = "mpay_sequence";
    public static final String BAOKIM_SEQUENCE = "baokim_sequence";
    public static final String MPAYCUP_SEQUENCE = "mpaycup_sequence";
    public static final String EPAY_SEQUENCE = "epay_sequence";
    public static final String EPAYLINK_SEQUENCE = "epaylink_sequence";
    public static final String EGPAY_SEQUENCE = "egpay_sequence";



    /**
     * From here on the fields are not final, so an assignment anywhere at runtime changes the
     * value for every later reader in the same class loader.
     */
    public static String storedProcNextSeq = "get_next_sequnce_a";

	public static String JOB_PNO = "job_pno";

	public static String JOB_PNO_MT5_DEMO = "job_pno_mt5_demo";
	public static String SEQUENCE_903 = "903_sequence";
	/**
	 * These are absolute paths starting with a slash and without a trailing one, so appending a
	 * child name needs a separator.
	 */
	public static String GETS_STATEMENT_PATH = "/24k/statement_xml";
    public static String MT5_STATEMENT_PATH = "/24k/statement_mt5";
	public static String MT4_STATEMENT_PATH = "/24k/statement_mt4";

}
