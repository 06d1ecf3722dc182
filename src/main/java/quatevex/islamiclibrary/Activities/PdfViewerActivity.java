/*
 * Shows a book's PDF in a WebView through the Google Docs viewer, or downloads it into the public
 * Downloads folder when the intent's "order" extra is "downloadnow". onCreate unwraps the Book
 * from the "bookObject" extra, builds an OkHttp client whose network interceptor wraps each
 * response body in a ProgressResponseBody, and picks one of the two paths. downloadBook runs the
 * request on an AsyncTask, and writeResponseBodyToDisk streams the body to a file. Each read of
 * that wrapped body calls progressListener, which updates one notification and closes the screen
 * after the first read. On the final read it saves the book, with its local path, to the Sugar
 * database. The file name fields are set on the background thread and read later by the UI
 * runnable.
 */
package quatevex.islamiclibrary.Activities;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Models.Book;
import quatevex.islamiclibrary.R;
import quatevex.islamiclibrary.RetrofitClient.EndPoints;
import quatevex.islamiclibrary.RetrofitClient.MyRetrofit;

import com.orm.SugarContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.parceler.Parcels;

import retrofit2.Retrofit;

public class PdfViewerActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; webView has no annotation and is looked up by hand.
     */
    @BindView(R.id.books_activity_title)
    TextView title;
    WebView webView;
    Book data;
    /**
     * Path of the same public Downloads directory that writeResponseBodyToDisk writes into, so the
     * stored local link points at the written file.
     */
    String fixedLocalRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    /**
     * One id for every notify call, so each progress update replaces the same notification instead
     * of adding a new one.
     */
    final int notifId = 1337;
    OkHttpClient okHttpClient;
    ProgressDialog downloadProgressDialog;
    NotificationCompat.Builder mBuilder;
    NotificationManager mNotificationManger;
    /**
     * Set to 1 so the first progress callback shows "Download Started" and closes the activity; it
     * rises in that callback, on the reading thread, so later ones do not post it again.
     */
    int counter = 1;
    /** The viewer is loaded again after one failed page load only, never in a loop. */
    boolean reloaded;
    /**
     * Built once in onCreate from the book link and executed in downloadBook.
     */
    Request request;
    Timer timer;
    /**
     * The two name fields are set by writeResponseBodyToDisk before any byte is read, so they are
     * already set when the final progress callback saves the book.
     */
    String fileName, fileNameWithoutExtension, percent;
    /**
     * Overwritten on every progress callback with that read's running total and the body's
     * reported length.
     */
    long downloadedBytes, totalBytes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);
        // A builder with no detections or penalties yields an empty VM policy, so no VM-wide
        // StrictMode checks apply from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        mNotificationManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setTitle("Starting Download");
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadProgressDialog.setMessage("Please wait !!!");
        // A network interceptor sees every response of this client, so the body read in
        // writeResponseBodyToDisk is already the progress-reporting wrapper.
        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();

        // get books  object from previous activity here
        Intent intent = getIntent();
        // Requires extras carrying "bookObject": with no extras at all, getExtras returns null and
        // this line throws.
        data = Parcels.unwrap(intent.getExtras().getParcelable("bookObject"));
        title.setText(data.getName());
        mBuilder.setContentTitle(data.getName())
                .setContentText("Downloading ...")
                .setSmallIcon(R.drawable.ic_download_color);
        String iframe = "<iframe src='https://docs.google.com/viewer?url="
                + data.getBookLink()
                + "'></iframe>";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading ....");
        progressDialog.setMessage("Please wait !!!");
        progressDialog.setCancelable(false);

        MyRetrofit client = new MyRetrofit();
        Retrofit retrofit = client.getRetrofit();
        EndPoints endPoints = retrofit.create(EndPoints.class);
        endPoints.downloadFileWithDynamicUrlSync(data.getBookLink());
        // Only this Request is executed in downloadBook; each progress callback comes from reading
        // its response body.
        request = new Request.Builder()
                .url(data.getBookLink())
                .build();


        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on each page start and dismissed on finish; since it cannot be cancelled,
                // the user waits until the page ends.
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

            // Only the page's own first load error is handled; an image or script that fails, or
            // a second error, changes nothing.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame() || reloaded) return;
                reloaded = true;
                try {
                    // Repeats the choice made at the end of onCreate, at most once, after the main
                    // page failed to load; a missing extra again falls to the catch and the
                    // viewer.
                    if (getIntent().getStringExtra("order").equals("downloadnow")) {
                        webView.setVisibility(View.INVISIBLE);
                        downloadBook();
                    } else {
                        // Uri.encode escapes the book link's ':', '/', '?' and '&', so the link is
                        // passed whole as the viewer's url parameter and is not split into its own
                        // parameters.
                        webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(data.getBookLink()));
                    }
                } catch (Exception e) {
                    webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(data.getBookLink()));
                }
            }
        });
        // With no "order" extra, getStringExtra returns null and equals throws
        // NullPointerException; the catch then loads the viewer, as any value other than
        // "downloadnow" does.
        try {
            if (getIntent().getStringExtra("order").equals("downloadnow")) {
                webView.setVisibility(View.INVISIBLE);
                downloadBook();
            } else {
                webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(data.getBookLink()));
            }
        } catch (Exception e) {
            webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(data.getBookLink()));
        }
    }

    void downloadBook() {

        // Not cancellable, so it stays up until the first progress callback or a failure dismisses
        // it.
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.show();
        // The network call and file writing run on the AsyncTask's background thread; UI work is
        // posted back with runOnUiThread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Response response = null;
                try {
                    // execute blocks until the headers arrive; the body is read only later, in
                    // writeResponseBodyToDisk, which is what drives the progress callbacks.
                    response = okHttpClient.newCall(request).execute();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed request, an error status or a failed write closes the response and the
                // download dialog, and tells the user.
                if (response == null || !response.isSuccessful() || !writeResponseBodyToDisk(response.body())) {
                    if (response != null) response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgressDialog.dismiss();
                            Toast.makeText(PdfViewerActivity.this, "Unable download, Try Again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }
        }.execute();
    }


    private boolean writeResponseBodyToDisk(ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            fileName = data.getBookLink().substring(data.getBookLink().lastIndexOf('/') + 1, data.getBookLink().length());
            // Cuts at the last '.', so "tafsir.v2.PDF" becomes "tafsir.v2"; a name with no '.' is
            // kept whole.
            fileNameWithoutExtension = fileName.lastIndexOf('.') == -1 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));

            // The file always ends in lowercase ".pdf", and FileOutputStream replaces any file of
            // that name already present.
            File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileNameWithoutExtension + ".pdf");
            try {
                byte[] fileReader = new byte[4096];
                // Can be -1 when the length is unknown; it is used only in the log line.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    // Each read goes through the ProgressResponseBody source, so it fires
                    // progressListener.update with the running total.
                    int read = inputStream.read(fileReader);
                    // The read that returns -1 is also the one that reports done as true to the
                    // listener.
                    if (read == -1) break;
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("Download", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // The finally block still runs and closes both streams before this true is
                // returned.
                return true;
            } catch (IOException e) {
                // No partial file is left to pass for the book.
                pdfFile.delete();
                return false;
            } finally {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                    downloadProgressDialog.dismiss();
                }
            }
        } catch (IOException e) {
            // An IOException thrown by either close in the finally block lands here, so the result
            // is false even when every byte was written.
            return false;
        }
    }

    /**
     * A field initialiser, so it is set when the activity is constructed, before onCreate builds
     * the interceptor that passes it on.
     */
    final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void update(long bytesRead, long contentLength, final boolean done) {
            System.out.println(bytesRead);
            System.out.println(contentLength);
            System.out.println(done);
            // An unknown (-1) or zero content length shows 0 percent until the body ends.
            final int progress = contentLength > 0 ? (int) ((100 * bytesRead) / contentLength) : 0;
            System.out.format("%d%% done\n", progress);
            downloadedBytes = bytesRead;
            totalBytes = contentLength;

            // Integer percent, e.g. 512000 of 2048000 bytes gives "25"; the UI runnable uses this
            // call's own progress, as a later read may already have changed the field.
            percent = String.valueOf(progress);
            if (counter == 1) {
                counter++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PdfViewerActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                        downloadProgressDialog.dismiss();
                        // finish closes the screen but does not stop the AsyncTask, so reading,
                        // notifications and the final save go on afterwards.
                        finish();
                    }
                });
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maximum 100 with the percent computed above, so the bar is determinate, e.g.
                    // 25 fills a quarter.
                    mBuilder.setProgress(100, progress, false);
                    mNotificationManger.notify(notifId, mBuilder.build());
                    // The end of the body is reported once, after the last read, so the book is
                    // saved once, whether or not its length was known.
                    if (done) {
                        try {
                            mBuilder.setContentTitle("Download Completed");
                            // setProgress(0, 0, false) removes the progress bar from the completed
                            // notification.
                            mBuilder.setContentText("Download complete").setProgress(0, 0, false);
                            mNotificationManger.notify(notifId, mBuilder.build());
                            Toast.makeText(PdfViewerActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();

                            // save book to the local database
                            SugarContext.init(PdfViewerActivity.this);
                            quatevex.islamiclibrary.LocalDatabase.Book book;
                            book = new quatevex.islamiclibrary.LocalDatabase.Book(String.valueOf(data.getId()), data.getName(), data.getImage(), data.getBookLink());
                            // Built from the same directory and fileNameWithoutExtension used for
                            // the written file, e.g. "tafsir.v2" becomes
                            // ".../Download/tafsir.v2.pdf" when that is the Downloads path.
                            book.setLocal_link(fixedLocalRoot + "/" + fileNameWithoutExtension + ".pdf");
                            book.save();
                            SugarContext.terminate();
                            finish();
                        } catch (Exception e) {
                            Log.e("PdfViewerActivity", "Saving the downloaded book failed", e);
                        }

                    }

                }
            });
        }
    };


    /**
     * Passes content type and length through from the wrapped body, and replaces only its source
     * with one that counts bytes.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached, so every caller reads the same stream and the byte count is
            // never restarted.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this one body, kept across reads.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // The length passed on is whatever the wrapped body reports, so -1 when
                    // unknown; done is true only for the read that found the source exhausted.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Called on whichever thread reads the body, here the AsyncTask's, so implementations post UI
     * work themselves.
     */
    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
