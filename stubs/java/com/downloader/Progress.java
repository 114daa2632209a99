/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: bytes received so far and the total (-1 when the server names none). */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
