/* Stand-in for the PRDownloader library (com.downloader), which no registry serves: a small working replacement that downloads a URL over HTTP into a folder and file. */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    /**
     * Starts building a download of url into dirPath/fileName.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
