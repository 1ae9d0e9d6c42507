package com.lordenor.ewm;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery for the tests: Robolectric's own insertImage throws inside its
 * ImageDecoder, so this one records the pictures inserted (tests clear the record).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGallery {

    public static final List<String> inserted = new ArrayList<>();

    @Implementation
    protected static String insertImage(ContentResolver resolver, String imagePath, String name,
            String description) throws FileNotFoundException {
        if (!new File(imagePath).isFile()) {
            throw new FileNotFoundException(imagePath);
        }
        inserted.add(imagePath);
        return "content://media/external/images/media/" + inserted.size();
    }
}
