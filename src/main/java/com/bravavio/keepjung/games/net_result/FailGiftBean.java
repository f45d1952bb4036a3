package com.bravavio.keepjung.games.net_result;

import java.io.Serializable;

/**
 * The failed-catch gift counter: failed of fail_gift misses, and the days left on the week (wc)
 * and month (mc) card. Passed to WawaDiscountsDialogFragment as "failGiftBean".
 */
public class FailGiftBean implements Serializable {

    private int failed;
    private int fail_gift;
    private int wc_day;
    private int mc_day;

    public int getFailed() {
        return failed;
    }

    public int getFail_gift() {
        return fail_gift;
    }

    public int getWc_day() {
        return wc_day;
    }

    public int getMc_day() {
        return mc_day;
    }
}
