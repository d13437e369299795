/*
 * Static helpers shared by the adapter tests. activity() builds and starts a bare
 * AppCompatActivity. show() puts an adapter in a vertical RecyclerView, makes that list the
 * content view and lays it out. waitUntil() polls a condition while running queued main-looper
 * work.
 */
package adapters;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shows the kit's adapters in a themed activity and waits for Glide. */
final class AdapterTestSupport {

    private AdapterTestSupport() {
    }

    static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static RecyclerView show(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return layout(list);
    }

    /**
     * Measures and lays out at a fixed 480 by 800 pixels, so the list creates and binds its
     * visible rows before the caller reads them.
     */
    static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    static void waitUntil(BooleanSupplier condition) {
        // Fails after 20 seconds. Each pass runs pending main-thread tasks, then sleeps 20 ms so
        // background work can post its results.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
