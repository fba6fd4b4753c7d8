/*
 * Starts picking by adding a new ImagePickerFragment, given the callback and circle flag, to the
 * Activity; the context must be an Activity. Container id 0 adds the fragment without a view.
 */
package com.ralbero.helper.image;

import android.app.Activity;
import android.content.Context;

public class ImagePicker {


    public static void openImagePicker(Context context,boolean isCircle,AndroidImagePickerCallback callback){
        ImagePickerFragment fragment = new ImagePickerFragment();
        fragment.setCallback(callback);
        fragment.setCircle(isCircle);
        ((Activity)context).getFragmentManager()
                .beginTransaction()
                .add(0,fragment)
                .commit();
    }
}
