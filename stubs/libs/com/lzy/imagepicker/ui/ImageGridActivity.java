/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the picker screen, started for a
 * result. The phone's gallery is a device, so this picks image files from a folder instead: the
 * system property "imagepicker.dir", else the app's external files dir "Pictures", else its
 * external files dir. Files are taken in name order: the first one in single mode, all of them
 * in multi mode. They come back as an ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS
 * with ImagePicker.RESULT_CODE_ITEMS; with no image files it finishes with RESULT_CANCELED and
 * no data. The screen shows nothing and finishes at once.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ImageGridActivity extends Activity {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> items = new ArrayList<>();
        File dir = imageDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            int limit = ImagePicker.getInstance().isMultiMode() ? Integer.MAX_VALUE : 1;
            for (File file : files) {
                if (items.size() >= limit) {
                    break;
                }
                if (file.isFile() && isImage(file.getName())) {
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private File imageDir() {
        String dir = System.getProperty("imagepicker.dir");
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures : getExternalFilesDir(null);
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
