/*
 * Holds an immutable title, body and end time as plain strings; the end time is stored without
 * being parsed.
 */
package com.landavik.fleet;

public class Message {
    private final String body;
    private final String endTime;
    private final String title;

    public Message(String title, String body, String endTime) {
        this.title = title;
        this.body = body;
        this.endTime = endTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
