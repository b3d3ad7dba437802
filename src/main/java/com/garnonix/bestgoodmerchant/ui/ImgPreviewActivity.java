package com.garnonix.bestgoodmerchant.ui;

/**
 * Its route sends the same extras as the file preview's, shown the same way.
 */
public class ImgPreviewActivity extends FilePreViewActivity {
}
