/*
 * Callbacks for a hosted UCrop fragment: loader visibility and the finished crop result.
 */
package com.ralbero.helper.image;

/**
 * CallBacks for Customizing UCropFragment
 */
   public interface UCropFragmentCallback {

        void loadingProgress(boolean showLoader);

              void onCropFinish(UCropFragment.UCropResult result);

   }
