// Stand-in for Alibaba's real-person verification SDK set-up.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {

    public static void init(Context context) {
    }
}
