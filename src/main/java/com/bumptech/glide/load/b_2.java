package com.bumptech.glide.load;

/**
 * Preferred pixel format for decoded bitmaps.
 */
public enum b_2 {
	/**
	 * Four bytes per pixel, with alpha.
	 */
	PREFER_ARGB_8888,

	/**
	 * Two bytes per pixel, no alpha.
	 */
	PREFER_RGB_565;

	/**
	 * i always refers to PREFER_ARGB_8888.
	 */
	public static final b_2 i = PREFER_ARGB_8888;


}
