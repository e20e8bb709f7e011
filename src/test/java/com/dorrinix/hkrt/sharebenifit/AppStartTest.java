/*
 * Opens the main screen without logging in, checks that the container holds HomeFragment, and then
 * polls until the benefit field shows the amount built from the freshly reset server's data.
 */
package com.dorrinix.hkrt.sharebenifit;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.fragment.HomeFragment;

import org.junit.Test;

public class AppStartTest extends AppTests {

    @Test
    public void launcherShowsTheHomeScreen() throws Exception {
        MainActivity main = open(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        TextView benefit = main.findViewById(R.id.tv_new1);
        waitFor(() -> "分润金额 ￥0.00".equals(benefit.getText().toString()));
    }
}
