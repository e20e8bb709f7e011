/*
 * Body of upGrade, sending only a type string.
 */
package com.dorrinix.hkrt.sharebenifit.req;

public class UpGradeReq {
    private final String type;

    public UpGradeReq(String type) {
        this.type = type;
    }
}
