/*
 * Callbacks a playback controller sends as a track loads, plays and ends.
 */
package app.player;

public interface PlaybackListener {
	void onProgress(long position, long duration);

	void onPositionPercent(int percent);

	void onEnd();

	void onPrepare();

	void onResume();
}
