/*
 * Base for the home-tab tests, on top of OrderCase. Around each test it creates a temporary folder
 * holding one image file, publishes the folder's path in the picker.dir system property, and
 * clears the property afterwards. photos() and photosInto() play through the photo flow: they
 * build the screen an intent names, build the picture-selector activity it started, and feed the
 * selector's result back. photosInto also passes the photo screen's own result on to the form that
 * asked. pull() fires a SwipeRefreshLayout's listener directly, as a drag on the list would.
 */
package com.obtetor.topic.topic_bully.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelectorActivity;
import com.obtetor.topic.topic_bully.ui.home.order.OrderCase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's tests: a picker folder with one photo, and the photo screen run to its end. */
public abstract class HomeCase extends OrderCase {

    @Before
    public void fillPicker() throws Exception {
        File dir = Files.createTempDirectory("picker").toFile();
        // Writes a single small file named a.png; the property below is how the folder's path
        // reaches the picker.
        Files.write(new File(dir, "a.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        System.setProperty("picker.dir", dir.getPath());
    }

    @After
    public void emptyPicker() {
        System.clearProperty("picker.dir");
    }

    /**
     * Runs the photo screen that this intent starts, with the picker stand-in answering, and
     * returns it finished: with its result, or having started the next screen.
     */
    @SuppressWarnings("unchecked")
    protected static Activity photos(Intent intent) throws Exception {
        // The screen class is loaded from the intent's component name, so any photo screen can be
        // passed; setup runs it until it starts the selector, and next returns that started
        // intent.
        Activity camera = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        Intent pick = next(camera);
        // The selector is built with the intent that started it; whatever result it set is handed
        // back through receiveResult, as onActivityResult would deliver it.
        ShadowActivity picker = shadowOf(Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get());
        shadowOf(camera).receiveResult(pick, picker.getResultCode(), picker.getResultIntent());
        return camera;
    }

    /** Hands the photo screen's result back to the screen that started it for one. */
    protected static void photosInto(Activity form, Intent intent) throws Exception {
        ShadowActivity camera = shadowOf(photos(intent));
        // The same intent that started the photo screen is passed back, so the form sees its own
        // request.
        shadowOf(form).receiveResult(intent, camera.getResultCode(), camera.getResultIntent());
    }

    /** What a pull on the list does: the refresh listener the screen set. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // reads it; onRefresh is then called directly and idle runs what it posted.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }
}
