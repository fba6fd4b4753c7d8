// Replacement for the uCrop library, which no registry here serves (see README), in the package where
// ImagePickerFragment calls it: called members only. It has no interactive screen; UCropActivity crops
// at once.
package com.ralbero.helper.image;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/** Builds a crop request and starts UCropActivity for its result. */
public class UCrop {
    public static final int RESULT_ERROR = 96;

    /**
     * These keys are the extras that this package's UCropActivity reads, whereas uCrop names its
     * extras under its own package, so a crop intent or result built for one is not understood by
     * the other.
     */
    static final String EXTRA_INPUT_URI = "com.ralbero.helper.image.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.ralbero.helper.image.OutputUri";
    static final String EXTRA_ERROR = "com.ralbero.helper.image.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.ralbero.helper.image.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.ralbero.helper.image.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.ralbero.helper.image.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.ralbero.helper.image.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.ralbero.helper.image.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.ralbero.helper.image.CompressionQuality";

    private final Bundle cropOptions = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptions.putAll(options.optionBundle);
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(cropOptions), requestCode);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * The output's format and quality. The other settings shape uCrop's crop screen, which this
     * replacement does not have, so they are accepted and change nothing.
     */
    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setCropGridStrokeWidth(int width) {
        }

        public void setCropFrameStrokeWidth(int width) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setDimmedLayerColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setCropGridColor(int color) {
        }

        public void setCropFrameColor(int color) {
        }
    }
}
