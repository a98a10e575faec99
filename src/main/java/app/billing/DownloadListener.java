/*
 * Handles download callbacks for a bill PDF, where downloadId is either a control value or a
 * DownloadManager id. -1 hides the progress dialog and opens the file at filePath if it exists. -2
 * shows the dialog. Any other id is looked up in DownloadManager, and the local copy is opened
 * once the download has succeeded.
 */
package app.billing;

import common.Result;

import android.app.DownloadManager;
import android.database.Cursor;

import java.io.File;

import app.model.DownloadRequest;

import resources.Callback;

public final class DownloadListener implements Callback<DownloadRequest> {
    public final BillViewFragment fragment;

    public DownloadListener(BillViewFragment billViewFragment) {
        this.fragment = billViewFragment;
    }

    @Override
    public final void onResult(Result result) {
        DownloadRequest downloadRequest = (DownloadRequest) result.data;
        if (downloadRequest.downloadId == -1L) {
            this.fragment.progressDialog.dismiss();
            // Nothing happens if the file is missing, but the dialog is already dismissed.
            File file = new File(downloadRequest.filePath);
            if (file.exists()) {
                this.fragment.openPdfFile(file);
                return;
            }
            return;
        }
        if (downloadRequest.downloadId == -2L) {
            this.fragment.progressDialog.show();
            return;
        }
        DownloadManager downloadManager = (DownloadManager) this.fragment.requireContext().getSystemService("download");
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadRequest.downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
            if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                this.fragment.openPdfFile(new File(localUri.replaceFirst("file:/+", "/")));
            }
        }
        cursor.close();
    }
}
