package quatevex.islamiclibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.orm.SugarContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import quatevex.islamiclibrary.Activities.BooksActivity;
import quatevex.islamiclibrary.Activities.MainActivity;
import quatevex.islamiclibrary.Activities.PdfViewerActivity;
import quatevex.islamiclibrary.LocalDatabase.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BooksTest extends AppTestSupport {

    final File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "purification_basics.pdf");

    View secondBook() throws Exception {
        return row(openFirstAuthors(R.id.personality_books, BooksActivity.class), R.id.books_activity_recycler_view, 1);
    }

    static void assertOpensPdf(File file) {
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(Uri.fromFile(file), open.getData());
    }

    @Test
    public void authorsBooksListAndRead() throws Exception {
        View book = secondBook();
        assertEquals("Basics of Purification", text(book, R.id.thumbnail_title));
        assertEquals("Sheikh Ahmad Karim", text(book, R.id.book_author));
        assertEquals("Fiqh", text(book, R.id.book_category));
        assertEquals("Save", text(book, R.id.downloadButton));

        click(book, R.id.downloadDetails);
        PdfViewerActivity viewer = follow(PdfViewerActivity.class);
        assertNull(viewer.getIntent().getStringExtra("order"));
        assertEquals("Basics of Purification", text(viewer.getWindow().getDecorView(), R.id.books_activity_title));
        assertEquals("https://docs.google.com/viewer?url=" + server.mailUrl() + "/files/purification_basics.pdf", loadedUrl(viewer));
    }

    @Test
    public void saveDownloadsTheBookThatThenOpensOffline() throws Exception {
        click(secondBook(), R.id.downloadButton);
        follow(PdfViewerActivity.class);
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final long size = new File(getClass().getResource("/server/files/purification_basics.pdf").toURI()).length();
        await(new Callable<Boolean>() {
            public Boolean call() {
                Notification done = shadowOf(notifications).getNotification(1337);
                return done != null && "Download Completed".equals(done.extras.getString(Notification.EXTRA_TITLE))
                        && downloaded.length() == size;
            }
        });
        SugarContext.init(RuntimeEnvironment.getApplication());
        List<Book> saved = Book.listAll(Book.class);
        assertEquals(1, saved.size());
        assertEquals(downloaded.getPath(), saved.get(0).getLocal_link());

        View book = secondBook();
        assertEquals("Offline", text(book, R.id.downloadButton));
        click(book, R.id.downloadButton);
        assertOpensPdf(downloaded);
    }

    @Test
    public void failedDownloadToasts() throws Exception {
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
        new Book("2", "Basics of Purification", null, server.mailUrl() + "/files/purification_basics.pdf").save();
        new FileOutputStream(downloaded).close();

        shadowOf(main).clickMenuItem(R.id.menu_downloads);
        View book = row(main, R.id.main_recycler_view, 0);
        assertEquals("Downloads", text(main.getWindow().getDecorView(), R.id.main_title));
        assertEquals("Basics of Purification", text(book, R.id.thumbnail_title));
        assertEquals("Open Offline", text(book, R.id.downloadButton));
        click(book, R.id.downloadButton);
        assertOpensPdf(downloaded);
    }
}
