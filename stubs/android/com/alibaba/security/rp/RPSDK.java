// Stand-in for Alibaba's real-person SDK set-up.
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {

    public static void initialize(Context context) {
    }
}
