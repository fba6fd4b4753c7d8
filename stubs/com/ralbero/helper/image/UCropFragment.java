// Replacement for the uCrop library, which no registry here serves (see README), in the package where
// ImagePickerFragment calls it: called members only. It has no interactive screen; UCropActivity crops
// at once.
package com.ralbero.helper.image;

import android.content.Intent;

/** uCrop's embeddable crop screen; only its result type is named here (UCropFragmentCallback). */
public class UCropFragment {
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
