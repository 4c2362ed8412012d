package pt.cp.mobiapp;

/**
 * These are compile-time constants. Changing one requires recompiling every class that reads it.
 */
public final class Konstants {

    public static final int K_MAX_EMAIL_SIZE = 320; // 64 da sequência que antecede o @ + 1 do arroba + 255 da sequência após o arroba.

    public static final String GREEN_RAILWAY_PASS_CODE = "302";

    public static final boolean TRAIN_OCCUPATION_ACTIVE = false;

    public static final String FISCAL_DATA_MANDATORY_KEY = "FISCAL_DATA_MANDATORY";


    public static final boolean SIBS_ACTIVE = true;
}
