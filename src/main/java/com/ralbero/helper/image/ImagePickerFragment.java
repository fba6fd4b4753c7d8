/*
 * A headless fragment that lets the user pick one gallery image, crops it with UCrop to a square
 * of at most 500 by 500 pixels, and returns the saved PNG's path through the callback. Creating
 * the fragment launches the picker, the picker result starts the crop, and the crop result ends in
 * OnImageCallback or OnError. After either of these, the fragment removes itself.
 */
package com.ralbero.helper.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;

public class ImagePickerFragment extends Fragment{

    private final static int REQUEST_IMAGE_CODE = 100;
    private final static int REQUEST_CROP_IMAGE_CODE = 101;
    private AndroidImagePickerCallback callback;
    /**
     * The output file of the crop. It is named when the fragment is created, and its existence
     * after cropping is the test for success.
     */
    private File mSaveFile;

    /**
     * Set before the fragment is added; when true, the crop shows a circular dimmed mask and no
     * rectangular frame.
     */
    private boolean isCircle;

    public void setCallback(AndroidImagePickerCallback callback){
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a turn of the screen, so the callback, the save file and the open picker
        // stay; onCreate is not called again then.
        setRetainInstance(true);
        // A folder named imgs in the app's external cache directory, created if it is absent.
        File imagePath = new File(getActivity().getExternalCacheDir(), File.separator +"imgs" +File.separator);
        if (!imagePath.exists()){
            imagePath.mkdirs();
        }
        // Named by the current time in milliseconds, so each pick gets its own file.
        mSaveFile = new File(imagePath,File.separator+ System.currentTimeMillis() +".png");
        OpenImagePicker();
    }

    private void OpenImagePicker(){
        Intent intent;
        // From API 33 on, the system photo picker is used; older versions use ACTION_PICK on the
        // external image store.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        }else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        try{
            startActivityForResult(intent, REQUEST_IMAGE_CODE);
        }catch (Exception e){
            e.printStackTrace();
            callbackError();
        }
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    private void StartCrop(Uri uri){

        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(mSaveFile));
        // Fixes the crop to a square, and limits the result to 500 by 500 pixels.
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(500,500);
        // gestures for the scale, rotate and aspect-ratio tabs
        options.setAllowedGestures(
                3,
                0,
                3
        );
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(10);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(10);
        options.setMaxScaleMultiplier(5f);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(isCircle);
        options.setShowCropFrame(!isCircle);
        options.setToolbarWidgetColor(Color.parseColor("#000000"));
        options.setDimmedLayerColor(Color.parseColor("#80000000"));
        options.setToolbarColor(Color.parseColor("#FFFFFF"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#808D4F29"));
        uCrop.withOptions(options);
        // The result comes back to this fragment's onActivityResult with REQUEST_CROP_IMAGE_CODE.
        uCrop.start(getActivity(),this, REQUEST_CROP_IMAGE_CODE);
    }

    private void callbackError(){
        if (callback != null){
            callback.OnError();
        }
        // Both end paths remove the fragment, so it does not stay attached to the Activity after
        // reporting.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    private void callbackSucceed(String imagePath){
        if (callback != null){
            callback.OnImageCallback(imagePath);
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_IMAGE_CODE){
                if (data == null){
                    callbackError();
                    return;
                }
                Uri uri = data.getData();
                if (uri == null){
                    callbackError();
                }else {
                    StartCrop(uri);
                }
            }else if(requestCode == REQUEST_CROP_IMAGE_CODE){
                if (data == null){
                    callbackError();
                    return;
                }
                // Success is judged by the file on disk, not by the contents of the returned
                // intent.
                if (mSaveFile != null && mSaveFile.exists()){
                    callbackSucceed(mSaveFile.getAbsolutePath());
                }else {
                    callbackError();
                }
            }
        }else {
            // A cancelled or failed crop that returns data prints UCrop's error before the failure
            // is reported; a cancelled pick goes straight to callbackError.
            if (requestCode == REQUEST_CROP_IMAGE_CODE){
                if (data == null){
                    callbackError();
                    return;
                }
                UCrop.getError(data).printStackTrace();
            }
            callbackError();
        }
    }
}
