package org.solrinix.simpleview.bean;

/**
 * Status and message of a typed response; subclasses add their data.
 */
public class ResponseStatusBean {

    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
