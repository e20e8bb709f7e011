/*
 * Holds a single message string, set by the constructor and read through getMessage.
 */
package com.dorrinix.hkrt.sharebenifit.base;

public class SizeMessage {
    public SizeMessage(String loginname) {
        this.message=loginname;
    }
    public String getMessage() {
        return message;
    }

    private String message;
}
