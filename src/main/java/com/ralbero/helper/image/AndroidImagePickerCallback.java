/*
 * Reports a picked and cropped image's file path, or a failure.
 */
package com.ralbero.helper.image;

public interface AndroidImagePickerCallback {

    void OnImageCallback(String imagePath);

    void OnError();
}
