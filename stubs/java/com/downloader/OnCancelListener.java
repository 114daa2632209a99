/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: the cancel callback (this replacement never cancels). */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
