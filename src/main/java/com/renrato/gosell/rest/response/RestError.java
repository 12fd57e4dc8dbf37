package com.renrato.gosell.rest.response;

import java.util.List;
import java.util.Map;

/**
 * A failed REST call: the HTTP code (or 0 / -1 for a transport failure), a message and the
 * response headers.
 */
public class RestError {

    private int code;
    private String message;
    private Map<String, List<String>> headerInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHeaderInfo(Map<String, List<String>> headerInfo) {
        this.headerInfo = headerInfo;
    }
}
