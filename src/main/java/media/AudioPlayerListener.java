package media;

/**
 * Told how a play of one of a page's audio files ended: listened to the end, or stopped early.
 */
public interface AudioPlayerListener {
    void onAudioConsumed(int index);

    void onAudioSkipped(int index);
}
