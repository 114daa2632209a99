/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: the pause callback (this replacement never pauses). */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
