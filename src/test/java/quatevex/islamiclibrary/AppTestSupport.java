package quatevex.islamiclibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.orm.SugarContext;
import com.orm.SugarDb;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import quatevex.islamiclibrary.Activities.MainActivity;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server from stubs/, which each test starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so test runs never clash over one.
        server = StubServer.start(0);
        // The app reads these properties when a screen builds its client, so changing them affects
        // only screens started afterwards.
        System.setProperty("api.base_url", server.apiUrl());
        System.setProperty("sendgrid.url", server.mailUrl());
        // A device has its public Downloads folder already.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @After
    public void stopServer() {
        server.stop();
        // Closes the local database the app or a test opened, so the next test starts without it.
        SugarContext.terminate();
    }

    /** Points the app at an address where nothing answers. */
    protected void serverDown() {
        // The properties keep the old address, so later requests are refused there.
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 10 s, running main-looper tasks between checks so that callbacks
     * posted from background threads get delivered.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast counts; a matching toast that a later one replaced does
                // not satisfy this.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps one of the first author's icons and starts the list that it asks for. */
    protected static <T extends Activity> T openFirstAuthors(int icon, Class<T> screen) throws Exception {
        click(row(startMain(), R.id.main_recycler_view, 0), icon);
        return follow(screen);
    }

    /** Starts the screen that the app asked for last, with that intent. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        // Checks the target class first, so a wrong screen fails here rather than inside setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent nextStarted() {
        // Each call removes one started intent; null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at that position once the list has loaded at least that many rows. */
    protected static View row(final Activity activity, final int listId, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The list loads asynchronously, so this waits for an adapter with more than
                // position items.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The 480 by 4000 px layout creates holders only for rows that fit; a row beyond that
        // height gives a null holder, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the holder that shows one row to another row, as the list does when it recycles. */
    protected static View rebind(Activity activity, int listId, int from, int to) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The from row must be laid out, or there is no holder to reuse.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        list.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    /** The local database that the last bound row opened is closed again. */
    protected static void assertSugarClosed() throws Exception {
        // getSugarDb is private, so it is reached by reflection; renaming it breaks this check.
        Method sugarDb = SugarContext.class.getDeclaredMethod("getSugarDb");
        sugarDb.setAccessible(true);
        assertFalse(((SugarDb) sugarDb.invoke(SugarContext.getSugarContext())).getDB().isOpen());
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idles the main looper so the work the click posted runs before the test asserts.
        shadowOf(getMainLooper()).idle();
    }
}
