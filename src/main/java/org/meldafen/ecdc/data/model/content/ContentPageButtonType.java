/*
 * Lists the buttons a content page can show, each tied to a fixed integer id from 1 to 15.
 */
package org.meldafen.ecdc.data.model.content;

/**
 List of button types for content pages.
 */

public enum ContentPageButtonType {
    RATE(1), SHOW_PAGE_TEXT(2), VOCAB(3), QUESTIONS_TO_ASK(4), IDEAS_FOR_PARENTS(5),
    MORE_INFO(6), BONUS_ACTIVITY(7), LETS_GO(8), SHARE(9), RHYME(10),
    MUSIC(11), HEALTH(12), VIDEO(13), THEORY(14), TRAINING(15);

    private int id;

    ContentPageButtonType(int id) {
        this.id = id;
    }

    /**
     * Linear scan of values(); an unmatched id such as 0 returns null.
     */
    public static ContentPageButtonType getForId(int id) {
        for (ContentPageButtonType type : ContentPageButtonType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
