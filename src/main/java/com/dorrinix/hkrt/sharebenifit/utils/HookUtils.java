package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class HookUtils {

    /**
     * Puts a proxy in front of WifiManager's service, so that every call through which the
     * device's MAC address is read (getConnectionInfo, getFactoryMacAddresses) is logged under tag
     * before it goes on. Where the service cannot be reached, the start goes on without the hook.
     */
    public static void hookMacAddress(String tag, Context context) {
        try {
            Object wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Field serviceField = wifiManager.getClass().getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object service = serviceField.get(wifiManager);
            Class<?> serviceType = serviceField.getType();
            serviceField.set(wifiManager, Proxy.newProxyInstance(serviceType.getClassLoader(), new Class<?>[]{serviceType},
                    (proxy, method, args) -> {
                        if ("getConnectionInfo".equals(method.getName()) || "getFactoryMacAddresses".equals(method.getName())) {
                            Log.i(tag, "MAC address read through " + method.getName(), new Throwable());
                        }
                        return method.invoke(service, args);
                    }));
        } catch (Exception e) {
            Log.w(tag, "hookMacAddress: not hooked", e);
        }
    }
}
