package com.example.plugin.rangers.model;

/**
 * What a plug-in method hands back to JavaScript, as {"message":…,"success":…}.
 */
public class Result {

    private final boolean success;
    private final String message;

    public Result(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * The getters give the JSON keys; a test compares the exact text {"message":…,"success":…}.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
