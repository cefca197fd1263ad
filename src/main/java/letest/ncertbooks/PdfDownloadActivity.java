/*
 * Downloads extra "url" through a Retrofit call inside a TaskRunner task and writes the body to
 * the PDF viewer's download folder as extra "file_name" plus ".pdf". The callback then updates a
 * status text and, if extra "open" is true, passes the file to another app as a FileProvider
 * content URI with read access granted. The file object is built before the task so that the task
 * and the callback refer to the same path.
 */
package letest.ncertbooks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.helper.task.TaskRunner;
import com.pdfviewer.PDFViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import gk.mokerlib.paid.network.ApiEndpointInterface;
import letest.ncertbooks.utils.pref.AppPreferences;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads extra "url" into the folder the downloaded-PDF list reads, as extra "file_name".pdf,
 * then hands the file to the device's PDF viewer when extra "open" is set.
 */
public class PdfDownloadActivity extends AppCompatActivity {

    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        tvStatus = new TextView(this);
        tvStatus.setPadding(32, 32, 32, 32);
        tvStatus.setText("Downloading…");
        setContentView(tvStatus);

        final String url = getIntent().getStringExtra("url");
        // For a file_name of "chapter1" this gives "chapter1.pdf"; FileOutputStream replaces any
        // earlier file with that name.
        final File file = new File(PDFViewer.getDownloadFolder(this), getIntent().getStringExtra("file_name") + ".pdf");
        final ApiEndpointInterface api = new Retrofit.Builder()
                .baseUrl(AppPreferences.getApiHost(this))
                .build()
                .create(ApiEndpointInterface.class);
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // execute() is Retrofit's blocking call, so this waits inside the task until the
                // response arrives.
                Response<ResponseBody> response = api.downloadFileWithDynamicUrlSync(url).execute();
                // An HTTP error status or a missing body returns false without creating the file.
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                // The result of mkdirs is not checked; if the folder can't be made, opening the
                // FileOutputStream throws.
                file.getParentFile().mkdirs();
                // try-with-resources closes both streams even if a read or write throws partway
                // through.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at end of stream, and each write uses only the count just
                    // read, so a final 300-byte chunk writes 300 bytes, not the full 8192.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                return true;
            }
        }, new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean downloaded) {
                // A null result and false both show the failure text.
                if (downloaded == null || !downloaded) {
                    tvStatus.setText("Download failed");
                    return;
                }
                tvStatus.setText("Downloaded " + file.getName());
                // Without the extra the default is false, so the file is only saved.
                if (getIntent().getBooleanExtra("open", false)) {
                    openPdf(file);
                }
            }
        });
    }

    private void openPdf(File file) {
        // getUriForFile needs a provider with this authority whose configured paths cover the
        // download folder; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            tvStatus.setText("No PDF viewer found for " + file.getName());
        }
    }
}
