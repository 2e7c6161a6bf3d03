package com.calridex.qurankareem.listeners;

/**
 * Told about the outcome of downloads by the activities registered in Util.DOWNLOAD_LISTENERS.
 */
public interface DownloadListner {

    /**
     * The storage has no room left for the download.
     */
    void storageFull();

    /**
     * Shows a download message, as a toast when toast is true and otherwise as a dialog.
     */
    void showMessage(String message, boolean toast);
}
