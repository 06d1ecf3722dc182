/*
 * Exercises the book screens. It covers the first author's book list and the PDF viewer, which
 * reads a book online and reloads once after its own load error. Save downloads the book into the
 * public Downloads folder, posts a completion notification and stores a Book row. The downloads
 * list is checked, and so are downloads whose body is empty or arrives chunked from a link with no
 * extension. The helpers here raise viewer load errors by hand and wait on the download
 * notification.
 */
package quatevex.islamiclibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.orm.SugarContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import quatevex.islamiclibrary.Activities.BooksActivity;
import quatevex.islamiclibrary.Activities.MainActivity;
import quatevex.islamiclibrary.Activities.PdfViewerActivity;
import quatevex.islamiclibrary.Adapters.BookAdapter;
import quatevex.islamiclibrary.LocalDatabase.Book;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BooksTest extends AppTestSupport {

    /**
     * The file Save is expected to write for the second book: the Downloads folder plus the last
     * segment of the book's link.
     */
    final File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "purification_basics.pdf");

    /**
     * Each call builds a fresh main screen and book list, then returns the row at position 1.
     */
    View secondBook() throws Exception {
        return row(openFirstAuthors(R.id.personality_books, BooksActivity.class), R.id.books_activity_recycler_view, 1);
    }

    /**
     * Opening a saved book hands the file to another app through a VIEW intent of type
     * application/pdf on the file's Uri.
     */
    static void assertOpensPdf(File file) {
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(Uri.fromFile(file), open.getData());
    }

    /** Waits until the download's notification says it completed and the file is whole. */
    static void awaitDownloaded(final File file, final long size) throws Exception {
        // Polls the notification the download posts under id 1337. That notification must exist
        // and carry the completed title, and the file must reach the expected byte count, which
        // may be 0.
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                Notification done = shadowOf(notifications).getNotification(1337);
                return done != null && "Download Completed".equals(done.extras.getString(Notification.EXTRA_TITLE))
                        && file.length() == size;
            }
        });
    }

    /** A failed load of the viewer's page, or (mainFrame false) of one of its parts. */
    static void failLoad(WebView page, final boolean mainFrame) {
        // Builds the request with a dynamic proxy: isForMainFrame returns the given flag, and
        // every other method returns the viewer address as a Uri, which is enough for getUrl.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("isForMainFrame") ? mainFrame : Uri.parse("https://docs.google.com/viewer");
                    }
                });
        // Calls the viewer's own WebViewClient directly with a host-lookup error, the way a load
        // made offline would report.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "offline";
            }
        });
    }

    /**
     * Checks the second book's row, then opens that book for reading through its details button.
     */
    @Test
    public void authorsBooksListAndRead() throws Exception {
        View book = secondBook();
        assertEquals("Basics of Purification", text(book, R.id.thumbnail_title));
        assertEquals("Sheikh Ahmad Karim", text(book, R.id.book_author));
        assertEquals("Fiqh", text(book, R.id.book_category));
        assertEquals("Save", text(book, R.id.downloadButton));
        assertSugarClosed();

        click(book, R.id.downloadDetails);
        PdfViewerActivity viewer = follow(PdfViewerActivity.class);
        // Read mode passes no order extra, unlike the downloadnow order that the download helper
        // below sends.
        assertNull(viewer.getIntent().getStringExtra("order"));
        assertEquals("Basics of Purification", text(viewer.getWindow().getDecorView(), R.id.books_activity_title));
        // Uri.encode escapes the colon and slashes of the file link, so the whole link fits into
        // the viewer's url parameter.
        String page = "https://docs.google.com/viewer?url=" + Uri.encode(server.mailUrl() + "/files/purification_basics.pdf");
        assertEquals(page, loadedUrl(viewer));

        // Offline, the page is loaded once more after its own error, not after a part's, and
        // not again and again.
        WebView webView = (WebView) viewer.findViewById(R.id.webView);
        // Loading about:blank first makes any reload visible, because the last loaded URL changes
        // back to the page only if the client reloads it.
        webView.loadUrl("about:blank");
        failLoad(webView, false);
        assertEquals("about:blank", loadedUrl(viewer));
        failLoad(webView, true);
        assertEquals(page, loadedUrl(viewer));
        // This main-frame error comes after the single reload has been used, so about:blank must
        // stay.
        webView.loadUrl("about:blank");
        failLoad(webView, true);
        assertEquals("about:blank", loadedUrl(viewer));
    }

    @Test
    public void saveDownloadsTheBookThatThenOpensOffline() throws Exception {
        // The download runs from the viewer screen that Save starts, so follow must build that
        // screen before the wait.
        click(secondBook(), R.id.downloadButton);
        follow(PdfViewerActivity.class);
        // The expected size is that of the same PDF in the test resources, so the wait ends only
        // when every byte has been written.
        awaitDownloaded(downloaded, new File(getClass().getResource("/server/files/purification_basics.pdf").toURI()).length());
        // The short sleep and idle let any late toast from the download reach the main looper
        // before the count is checked, so a second Download Completed toast would make the count
        // 3.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        // "Download Started", then "Download Completed" once.
        assertEquals(2, ShadowToast.shownToastCount());
        // A fresh Sugar context reads back the Book row the download saved, whose local link must
        // be the file's path.
        SugarContext.init(RuntimeEnvironment.getApplication());
        List<Book> saved = Book.listAll(Book.class);
        assertEquals(1, saved.size());
        assertEquals(downloaded.getPath(), saved.get(0).getLocal_link());

        // With the first book saved too, each row opens its own file, whichever was bound last.
        new Book("1", "Notes on Surah Al-Fatiha", null, server.mailUrl() + "/files/fatiha_notes.pdf").save();
        File first = new File(downloaded.getParentFile(), "fatiha_notes.pdf");
        new FileOutputStream(first).close();
        BooksActivity books = openFirstAuthors(R.id.personality_books, BooksActivity.class);
        View book = row(books, R.id.books_activity_recycler_view, 1);
        // Row 1 is bound before row 0 is fetched, so the clicks below check that each holder keeps
        // its own book's file.
        assertEquals("Offline", text(book, R.id.downloadButton));
        click(row(books, R.id.books_activity_recycler_view, 0), R.id.downloadButton);
        assertOpensPdf(first);
        click(book, R.id.downloadButton);
        assertOpensPdf(downloaded);

        // A book with no link, in a row that showed "Offline", gets no other book's action.
        RecyclerView list = (RecyclerView) books.findViewById(R.id.books_activity_recycler_view);
        ((BookAdapter) list.getAdapter()).setFilter(new ArrayList<>(Collections.singletonList(new quatevex.islamiclibrary.Models.Book())));
        // setFilter replaced the list with one Book that has no fields set, so the holder of row
        // 0, which showed Offline, is rebound with a book that has no link. It must read Save and
        // start nothing.
        book = row(books, R.id.books_activity_recycler_view, 0);
        assertEquals("Save", text(book, R.id.downloadButton));
        click(book, R.id.downloadButton);
        assertNull(nextStarted());
    }

    @Test
    public void failedDownloadToasts() throws Exception {
        // The list loads first and only then is the server stopped, so only the download fails.
        View book = secondBook();
        serverDown();
        click(book, R.id.downloadButton);
        follow(PdfViewerActivity.class);
        awaitToast("Unable download, Try Again");
    }

    @Test
    public void downloadsListOpensTheFile() throws Exception {
        MainActivity main = startMain();
        SugarContext.init(main);
        // Both books are saved, but only the first has a file in Downloads, and that decides
        // between Open Offline and Not Downloaded.
        new Book("2", "Basics of Purification", null, server.mailUrl() + "/files/purification_basics.pdf").save();
        new Book("3", "Reflections on Juz Amma", null, server.mailUrl() + "/files/juz_amma.pdf").save();
        new FileOutputStream(downloaded).close();

        // The downloads menu item fills the main screen's list with the saved books and changes
        // its title.
        shadowOf(main).clickMenuItem(R.id.menu_downloads);
        View book = row(main, R.id.main_recycler_view, 0);
        assertEquals("Downloads", text(main.getWindow().getDecorView(), R.id.main_title));
        assertEquals("Basics of Purification", text(book, R.id.thumbnail_title));
        assertEquals("Open Offline", text(book, R.id.downloadButton));
        click(book, R.id.downloadButton);
        assertOpensPdf(downloaded);

        // A book whose file is not there, bound into a holder that could open, can't open.
        View recycled = rebind(main, R.id.main_recycler_view, 0, 1);
        // The holder of row 0, bound to position 1 whose file is absent, must change its label and
        // lose the open action; nextStarted returns null when no intent was started.
        assertEquals("Not Downloaded", text(recycled, R.id.downloadButton));
        click(recycled, R.id.downloadButton);
        assertNull(nextStarted());
    }

    /** Downloads a book that only the link, name and id tell, as Save does. */
    static void download(String link) {
        // Gson fills only the fields named in the JSON, matched by field name. The helper wraps
        // the Book with Parcels and sends it with the downloadnow order, so building the viewer
        // starts the download.
        Object book = new Gson().fromJson("{\"id\": 3, \"name\": \"Reflections on Juz Amma\", \"book_link\": \"" + link + "\"}",
                quatevex.islamiclibrary.Models.Book.class);
        Robolectric.buildActivity(PdfViewerActivity.class, new Intent()
                .putExtra("bookObject", Parcels.wrap(book)).putExtra("order", "downloadnow")).setup();
    }

    @Test
    public void downloadWithNoOrZeroLengthAndNoExtensionCompletes() throws Exception {
        // The chunked answer carries the real bytes of juz_amma.pdf from the test resources, so
        // the saved file's length can be checked.
        final byte[] pdf = Files.readAllBytes(new File(getClass().getResource("/server/files/juz_amma.pdf").toURI()).toPath());
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // "/chunked/..." comes in chunks with no Content-Length; anything else is empty.
                byte[] body = exchange.getRequestURI().getPath().startsWith("/chunked/") ? pdf : new byte[0];
                // In com.sun.net.httpserver a length of -1 sends no body, and 0 sends chunked
                // encoding with no Content-Length; these are the two cases this test covers.
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : 0);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        files.start();
        try {
            String address = "http://127.0.0.1:" + files.getAddress().getPort();
            // An empty body must still complete the download and leave a 0-byte file named after
            // the link.
            download(address + "/files/empty.pdf");
            awaitDownloaded(new File(downloaded.getParentFile(), "empty.pdf"), 0);
            ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

            // The earlier completion notification was cancelled above, so this wait can't pass on
            // it. The link has no extension, yet the file is expected as juz_amma.pdf.
            download(address + "/chunked/juz_amma");
            File saved = new File(downloaded.getParentFile(), "juz_amma.pdf");
            awaitDownloaded(saved, pdf.length);
            SugarContext.init(RuntimeEnvironment.getApplication());
            // Index 1 is the second saved Book, after the row for empty.pdf.
            assertEquals(saved.getPath(), Book.listAll(Book.class).get(1).getLocal_link());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            files.stop(0);
        }
    }
}
