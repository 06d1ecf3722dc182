// The start on these machines: serves the stand-in API (StubServer), launches MainActivity under
// Robolectric, which stands in for the device, and prints what the first screen lists.
// Run it with: mvn -q test -Dtest=AppStart
package server;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quatevex.islamiclibrary.Activities.MainActivity;
import quatevex.islamiclibrary.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("api.base_url", server.apiUrl());
        System.setProperty("sendgrid.url", server.mailUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler_view);
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        System.out.println("== " + ((TextView) main.findViewById(R.id.main_title)).getText()
                + " (from the stand-in at " + server.apiUrl() + ")");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.personality_name)).getText());
        }
        server.stop();
    }
}
