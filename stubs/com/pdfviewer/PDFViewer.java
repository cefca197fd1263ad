package com.pdfviewer;

import android.app.Activity;
import android.content.Context;

import com.helper.activity.StoredListActivity;

import java.io.File;

/**
 * Replacement for the PDF library's entry points: the downloaded list shows the files in
 * {@link #getDownloadFolder}, the bookmark list the stored PDF bookmarks.
 */
public class PDFViewer {

    public static File getDownloadFolder(Context context) {
        return new File(context.getFilesDir(), "pdf");
    }

    public static void openPdfDownloadedListActivity(Activity activity) {
        StoredListActivity.openFolder(activity, "Downloaded PDFs", getDownloadFolder(activity));
    }

    public static void openPdfBookmarkActivity(Activity activity) {
        StoredListActivity.openStoredList(activity, "PDF Bookmarks", "pdf_bookmarks");
    }
}
