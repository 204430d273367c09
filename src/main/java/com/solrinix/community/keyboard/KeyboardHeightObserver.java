package com.solrinix.community.keyboard;

/*
 * Observer that is notified when the keyboard height has changed.
 */
public interface KeyboardHeightObserver {
	/*
	 * The keyboard height has changed, 0 for closed keyboard, some other value
	 * for opened.
	 * 
	 * @param height
	 *            the keyboard height in pixels.
	 * @param orientation
	 *            the orientation either: Configuration.ORIENTATION_PORTRAIT or
	 *            Configuration.ORIENTATION_LANDSCAPE
	 */
	public void onKeyboardHeightChanged(int height, int orientation);
}
