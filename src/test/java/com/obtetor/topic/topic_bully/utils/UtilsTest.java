/*
 * Checks MoneyValueFilter by typing into a plain EditText one character at a time, and checks
 * DataCleanManager's size text and its clearing of the internal and external cache directories.
 * Each test builds its own field or files. The cache test clears both directories before it
 * measures, and the main looper is drained after every test.
 */
package com.obtetor.topic.topic_bully.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money fields' filter and the cache that Settings shows and clears. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText moneyField(InputFilter filter) {
        EditText field = new EditText(context);
        field.setFilters(new InputFilter[]{filter});
        return field;
    }

    /**
     * Inserts each key at the cursor separately, so the filter judges single keystrokes the way
     * typing delivers them, and a refused key is simply dropped.
     */
    private static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void moneyFilterKeepsTwoDecimalsAndOnePoint() {
        EditText field = moneyField(new MoneyValueFilter().setDigits(2));
        // With setDigits(2), the third decimal 5 in "12.345" is refused, leaving "12.34".
        type(field, "12.345");
        assertEquals("12.34", field.getText().toString());
        // Both keys are refused: the second point, then the 6 as a third decimal.
        type(field, ".6");
        assertEquals("12.34", field.getText().toString());
        // Deleting index 4 (the 4) leaves "12.3", so one more decimal fits and 9 gives "12.39".
        field.getText().delete(4, 5);
        type(field, "9");
        assertEquals("12.39", field.getText().toString());
    }

    @Test
    public void moneyFilterLimitsIntegerDigitsAndRefusesLetters() {
        // As the asserts show, setDigits(1, 7) allows one decimal and seven integer digits, so the
        // 8 and 9 are refused.
        EditText field = moneyField(new MoneyValueFilter().setDigits(1, 7));
        type(field, "123456789");
        assertEquals("1234567", field.getText().toString());
        // The letter is refused, the point and the first 5 are accepted, and the second 5 is
        // refused as a second decimal.
        type(field, "a.55");
        assertEquals("1234567.5", field.getText().toString());
        // Deletions pass the filter: removing "123" leaves "4567.5".
        field.getText().delete(0, 3);
        assertEquals("4567.5", field.getText().toString());
    }

    @Test
    public void cacheSizeCountsBothCachesAndClearingEmptiesThem() throws Exception {
        // Mounts external storage so the external cache dir is used and counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Empties both caches first so only the two files below are measured.
        DataCleanManager.clearAllCache(context);
        write(new File(context.getCacheDir(), "a/b.bin"), 3 * 1024);
        write(new File(context.getExternalCacheDir(), "c.bin"), 1024 + 512);
        // 3072 + 1536 = 4608 bytes, shown as 4.5KB; the file in the nested a/ directory is counted
        // too.
        assertEquals("4.5KB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);
        // An empty cache gives "0K", a different form from the KB text above.
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
        // Clearing empties the cache dir but keeps the directory itself.
        assertTrue(context.getCacheDir().isDirectory());
    }

    private static void write(File file, int size) throws IOException {
        // Creates parent directories such as a/ first; the file then holds size zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
