/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: why a download failed. */
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    /**
     * True when the server answered with an HTTP error status, false when the connection or the
     * file failed.
     */
    public boolean isServerError() {
        return serverError;
    }

    public String getMessage() {
        return message;
    }
}
