package media;

/**
 * Says whether one of a page's audio files has been listened to already.
 */
public interface AudioStateListener {
    boolean isAudioConsumed(int index);
}
