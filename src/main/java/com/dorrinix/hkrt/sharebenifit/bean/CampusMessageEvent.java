package com.dorrinix.hkrt.sharebenifit.bean;

/**
 * An EventBus message: message says what happened, jsonResult carries its text.
 */
public class CampusMessageEvent {
    private final String message;
    private final String jsonResult;

    public CampusMessageEvent(String title, String message, String jsonResult) {
        this.message = message;
        this.jsonResult = jsonResult;
    }

    public String getMessage() {
        return message;
    }

    public String getJsonResult() {
        return jsonResult;
    }
}
