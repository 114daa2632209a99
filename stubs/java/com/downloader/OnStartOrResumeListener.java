/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: called on the main thread when a download starts. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
