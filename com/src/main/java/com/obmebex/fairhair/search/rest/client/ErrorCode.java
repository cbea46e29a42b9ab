package com.obmebex.fairhair.search.rest.client;

/**
 * The code of an error response, written and read as a plain JSON string.
 */
public class ErrorCode {

    private final String code;

    public ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
