/*
 * Sync step ids and the weight each step adds to overall progress. The weights of the nine real
 * steps total 100, so the summed progress reads as a percentage. NO_STEP weighs 0 and is not added
 * by SyncProgress.init.
 */
package app.sync3;

public enum SyncStepType {

    NO_STEP(0, 0),
    STEP_THEMES(1, 1),
    STEP_CATEGORIES(2, 1),
    STEP_MESSAGES(3, 6),
    STEP_TIMED_PAGES(4, 6),
    STEP_UNTIMED_PAGES(5, 6),
    STEP_SAVED_STATES(6, 4),
    STEP_BOOKMARKS(7, 2),
    STEP_IMAGES(8, 30),
    STEP_AUDIO(9, 44);


    public int id;
    public int weight;

    private SyncStepType(int id, int weight) {
        this.id = id;
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }


}
