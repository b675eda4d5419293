package media;

/**
 * Told, when a play ends, for how many seconds one of a page's audio files was played.
 */
public interface AudioTrackingListener {
    void onPlayTimeTracked(int index, int elapsedTimeSeconds);
}
