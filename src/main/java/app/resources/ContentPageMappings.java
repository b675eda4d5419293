/*
 * Maps numeric codes, content type numbers, group sizes and ContentPageButtonType or
 * ActivityLocation values to resource ids for icons, strings, styles and colours, and converts
 * between numeric button codes and button type ids in both directions. Each method is static and
 * keeps no state, so callers may use them in any order. Unmatched input goes to a per-method
 * fallback: most return a generic resource, but buttonIdFromCode, codeFromButtonId, themeColor and
 * buttonLabel return -1, which callers must test before using the result as a resource id. The
 * same type numbers, such as 3, 8 and 9, recur across many switches, so a new type has to be added
 * to each switch that should know it.
 */
package app.resources;

import app.resources2.ColorIds;
import app.resources2.Drawable2;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;

import org.meldafen.ecdc.data.model.ActivityLocation;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;

public class ContentPageMappings {

    /**
     * Translates a numeric button code into the id of the matching ContentPageButtonType; a code
     * without a case, such as 8, 12 or any negative number, gives -1. Example: code 9 returns
     * RHYME.getId().
     */
    public static int buttonIdFromCode(int code) {
        switch (code) {
            case 5:
                return ContentPageButtonType.VOCAB.getId();
            case 6:
                return ContentPageButtonType.QUESTIONS_TO_ASK.getId();
            case 11:
                return ContentPageButtonType.BONUS_ACTIVITY.getId();
            case 7:
                return ContentPageButtonType.IDEAS_FOR_PARENTS.getId();
            case 10:
                return ContentPageButtonType.MORE_INFO.getId();
            case 9:
                return ContentPageButtonType.RHYME.getId();
            case 16:
                return ContentPageButtonType.MUSIC.getId();
            case 17:
                return ContentPageButtonType.HEALTH.getId();
            case 15:
                return ContentPageButtonType.THEORY.getId();
            case 18:
                return ContentPageButtonType.TRAINING.getId();

            default:
                return -1;
        }
    }

    /**
     * Reverse of buttonIdFromCode over the same ten code and type pairs: the id is resolved
     * through ContentPageButtonType.getForId and the type is mapped back to its code, so THEORY
     * gives 15. A failed lookup, or a type with no code such as SHARE or RATE, ends at -1.
     */
    public static int codeFromButtonId(int buttonId) {
        ContentPageButtonType type = ContentPageButtonType.getForId(buttonId);

        // Switching on a null enum throws NullPointerException in Java, so the null check is what
        // lets an unknown id reach the -1 return.
        if (type != null) {
            switch (type) {
                case VOCAB:
                    return 5;
                case QUESTIONS_TO_ASK:
                    return 6;
                case BONUS_ACTIVITY:
                    return 11;
                case IDEAS_FOR_PARENTS:
                    return 7;
                case MORE_INFO:
                    return 10;
                case RHYME:
                    return 9;
                case MUSIC:
                    return 16;
                case HEALTH:
                    return 17;
                case THEORY:
                    return 15;
                case TRAINING:
                    return 18;
                default:
                    break;
            }
        }

        return -1;
    }

    /**
     * Picks a drawable for a content type number; only 12, 13, 14, 3, 8 and 9 have their own icon,
     * and any other value, including 0 or a negative number, falls back to the favourite icon.
     * Type 12 maps to icon_2 and type 14 to icon_1, so the icon suffix does not follow the type
     * number.
     */
    public static int iconForType(int type) {
        switch (type) {
            case 12:
                return Drawable2.content_type_icon_2;
            case 13:
                return Drawable2.content_type_icon_3;
            case 14:
                return Drawable2.content_type_icon_1;
            case 3:
                return Drawable2.ic_group_black_24dp;
            case 8:
                return Drawable2.ic_chat_black_24dp;
            case 9:
                return Drawable2.ic_mood_black_24dp;
            default:
                return Drawable2.ic_favorite_black_24dp;
        }
    }



    /**
     * Singular string for a content type, keyed on the same six type numbers as iconForType; any
     * other value reads as the generic resource label.
     */
    public static int typeName(int type) {
        switch (type) {
            case 12:
                return StringResourceIds.hands_on_stem;
            case 13:
                return StringResourceIds.expression_session;
            case 14:
                return StringResourceIds.story_fun;
            case 3:
                return StringResourceIds.content_type_story;
            case 9:
                return StringResourceIds.rhyme;
            case 8:
                return StringResourceIds.poster;

            default:
                return StringResourceIds.resource;
        }
    }

    /**
     * Plural counterpart of typeName: types 3, 9 and 8 move to plural strings, while 12, 13 and 14
     * return the same strings as the singular form, and the fallback becomes resources.
     */
    public static int typeNamePlural(int type) {
        switch (type) {
            case 12:
                return StringResourceIds.hands_on_stem;
            case 13:
                return StringResourceIds.expression_session;
            case 14:
                return StringResourceIds.story_fun;
            case 3:
                return StringResourceIds.content_type_stories;
            case 9:
                return StringResourceIds.rhymes;
            case 8:
                return StringResourceIds.posters;

            default:
                return StringResourceIds.resources;
        }
    }


    /**
     * Only types 9, 3 and 8 get a coloured style, pink, green and orange; every other type,
     * including 12 to 14, uses the base AppTheme.
     */
    public static int themeForType(int type) {
        switch (type) {
            case 9:
                return StyleRes.AppThemePink;
            case 3:
                return StyleRes.AppThemeGreen;
            case 8:
                return StyleRes.AppThemeOrange;
            default:
                return StyleRes.AppTheme;
        }
    }

    /**
     * Accent colour per type; unlike the other type switches it also accepts 1 for the home list.
     * A type without a case, such as 12 or 14, leaves the switch and gets colorAccentDark.
     */
    public static int accentColor(int type) {
        switch (type) {
            case 1:
                return ColorIds.colorAppThemeHomeListAccent;
            case 3:
                return ColorIds.colorAppThemeStoryAccent;
            case 8:
                return ColorIds.colorAppThemePosterAccent;
            case 9:
                return ColorIds.colorAppThemeRhymeAccent;

            case 15:
                return ColorIds.colorAppThemeTheoryAccent;
            case 16:
                return ColorIds.colorAppThemeMusicAccent;
            case 18:
                return ColorIds.colorAppThemeTrainingAccent;
        }

        return ColorIds.colorAccentDark;
    }

    /**
     * Same keys as accentColor except 1, but with no fallback colour: an unmatched type such as 12
     * returns -1, so callers must check for it before treating the result as a colour resource.
     */
    public static int themeColor(int type) {
        switch (type) {
            case 3:
                return ColorIds.colorAppThemeStory;
            case 8:
                return ColorIds.colorAppThemePoster;
            case 9:
                return ColorIds.colorAppThemeRhyme;

            case 15:
                return ColorIds.colorAppThemeTheory;
            case 16:
                return ColorIds.colorAppThemeMusic;
            case 18:
                return ColorIds.colorAppThemeTraining;
        }

        return -1;
    }

    /**
     * Header string for a list of one type; 4 gets a header here although no other switch in this
     * class has a case for it, and every unmatched type uses the general activities header.
     */
    public static int headerLabel(int type) {
        switch (type) {
            case 4:
                return StringResourceIds.header_wordworks;
            case 3:
                return StringResourceIds.header_stories;
            case 8:
                return StringResourceIds.header_posters;
            case 9:
                return StringResourceIds.header_rhymes;

            case 15:
                return StringResourceIds.header_theory;
            case 16:
                return StringResourceIds.header_music;
            case 18:
                return StringResourceIds.header_training;
        }

        return StringResourceIds.activities_header;
    }


    /**
     * Matches exact values, not ranges: only 1, 2, 20, 100 and 101 are recognised, so a group of 5
     * or 50 falls to the default and gets the same large label as 100.
     */
    public static int groupSizeLabel(int groupSize) {
        switch (groupSize) {
            case 1:
                return StringResourceIds.group_size_single;
            case 2:
                return StringResourceIds.group_size_pair;
            case 20:
                return StringResourceIds.group_size_small;
            case 100:
                return StringResourceIds.group_size_large;
            case 101:
                return StringResourceIds.group_size_extra_supervision;
            default:
                return StringResourceIds.group_size_large;
        }
    }

    /**
     * Message-text variant of groupSizeLabel with the same exact-match keys and the same large
     * fallback; the two give matching labels only while their cases are edited together.
     */
    public static int messageGroupSizeLabel(int groupSize) {
        switch (groupSize) {
            case 1:
                return StringResourceIds.message_group_size_single;
            case 2:
                return StringResourceIds.message_group_size_pair;
            case 20:
                return StringResourceIds.message_group_size_small;
            case 100:
                return StringResourceIds.message_group_size_large;
            case 101:
                return StringResourceIds.message_group_size_extra_supervision;
            default:
                return StringResourceIds.message_group_size_large;
        }
    }


    /**
     * Icon per ActivityLocation; a constant without a case leaves the switch and gets the inside
     * icon. A null argument throws NullPointerException at the switch instead of reaching that
     * fallback.
     */
    public static int locationIcon(ActivityLocation activityLocation) {
        switch (activityLocation) {
            case INSIDE:
                return Drawable2.ic_inside_black_24dp;
            case OUTSIDE:
                return Drawable2.ic_outside_red;
            case BASIN:
                return Drawable2.ic_basin_red;
            case INSIDE_ON_FLOOR:
                return Drawable2.ic_inside_floor_red;
            case INSIDE_ON_TABLE:
                return Drawable2.ic_inside_table_red;
        }

        return Drawable2.ic_inside_black_24dp;
    }

    /**
     * Label counterpart of locationIcon, with the inside label as default; a null argument throws
     * at the switch in the same way.
     */
    public static int locationLabel(ActivityLocation activityLocation) {
        switch (activityLocation) {
            case INSIDE:
                return StringResourceIds.location_inside;
            case OUTSIDE:
                return StringResourceIds.location_outside;
            case BASIN:
                return StringResourceIds.location_basin;
            case INSIDE_ON_FLOOR:
                return StringResourceIds.location_inside_on_floor;
            case INSIDE_ON_TABLE:
                return StringResourceIds.location_inside_on_table;
            default:
                return StringResourceIds.location_inside;

        }

    }

    /**
     * Background for the item now playing: code 1 selects the second colour, 2 the third, and
     * every other value, including 0 or a negative number, the first.
     */
    public static int playingBackground(int resourceCode) {
        switch (resourceCode) {
            case 1:
                return ColorIds.playBackgroundPlayingSecond;
            case 2:
                return ColorIds.playBackgroundPlayingThird;
            default:
                return ColorIds.playBackgroundPlayingFirst;
        }
    }

    /**
     * Uses the same code-to-slot rule as playingBackground, and done picks the finished or
     * unfinished colour of that slot; for example code 2 with done true gives
     * playBackgroundDoneThird, and code 7 with done false gives playBackgroundFirst.
     */
    public static int playBackground(int resourceCode, boolean done) {
        switch (resourceCode) {
            case 1:
                return done ? ColorIds.playBackgroundDoneSecond : ColorIds.playBackgroundSecond;
            case 2:
                return done ? ColorIds.playBackgroundDoneThird : ColorIds.playBackgroundThird;
            default:
                return done ? ColorIds.playBackgroundDoneFirst : ColorIds.playBackgroundFirst;
        }
    }

    /**
     * Drawable per content page button; a type without a case, such as THEORY or TRAINING, shares
     * the show-page-text icon through the default. A null type throws at the switch.
     */
    public static int buttonIcon(ContentPageButtonType type) {
        switch (type) {
            case MORE_INFO:
                return Drawable2.ic_content_page_button_more_info;
            case LETS_GO:
                return Drawable2.ic_content_page_button_lets_go;
            case RATE:
                return Drawable2.ic_content_page_button_rate;

            case VIDEO:
                return Drawable2.ic_content_page_button_video;
            case SHOW_PAGE_TEXT:
                return Drawable2.ic_content_page_button_show_page_text;
            case SHARE:
                return Drawable2.ic_content_page_button_share;

            case VOCAB:
                return Drawable2.ic_content_page_button_vocab;
            case QUESTIONS_TO_ASK:
                return Drawable2.ic_content_page_button_questions_to_ask;
            case BONUS_ACTIVITY:
                return Drawable2.ic_content_page_button_bonus_activity;
            case IDEAS_FOR_PARENTS:
                return Drawable2.ic_content_page_button_ideas_for_parents;
            case RHYME:
                return Drawable2.ic_content_page_button_rhyme;
            case MUSIC:
                return Drawable2.ic_content_page_button_music;
            case HEALTH:
                return Drawable2.ic_content_page_button_health;

            default:
                return Drawable2.ic_content_page_button_show_page_text;
        }
    }

    /**
     * String label per button type; every button type named in this class has a case here, and any
     * other constant returns -1 rather than a string id.
     */
    public static int buttonLabel(ContentPageButtonType type) {
        switch (type) {
            case MORE_INFO:
                return StringResourceIds.content_button_label_more_info;
            case LETS_GO:
                return StringResourceIds.read_this_lets_go;
            case RATE:
                return StringResourceIds.rate_this_activity;
            case SHOW_PAGE_TEXT:
                return StringResourceIds.content_button_label_show_page_text;

            case VIDEO:
                return StringResourceIds.content_button_label_video;
            case SHARE:
                return StringResourceIds.content_button_label_share;
            case VOCAB:
                return StringResourceIds.content_button_label_vocab;
            case QUESTIONS_TO_ASK:
                return StringResourceIds.content_button_label_questions_to_ask;
            case BONUS_ACTIVITY:
                return StringResourceIds.content_button_label_bonus_activity;
            case IDEAS_FOR_PARENTS:
                return StringResourceIds.content_button_label_ideas_for_parents;
            case RHYME:
                return StringResourceIds.content_button_label_rhyme;
            case MUSIC:
                return StringResourceIds.content_button_label_music;
            case HEALTH:
                return StringResourceIds.content_button_label_health;

            case THEORY:
                return StringResourceIds.content_button_label_theory;
            case TRAINING:
                return StringResourceIds.content_button_label_training;
            default:
                return -1;
        }
    }

    /**
     * Because the cases are ordinals, reordering or inserting constants in ContentPageButtonType
     * changes which button gets which colour without any compile error; ordinals with no case,
     * including 0, get a transparent background.
     */
    public static int buttonBackgroundColor(ContentPageButtonType type) {
        // Keyed on the enum's declaration order
        switch (type.ordinal()) {
            case 1:
                return ColorIds.colorShowPageTextContentPageButtonBg;
            case 7:
                return ColorIds.colorLetsGoContentPageButtonBg;
            case 8:
                return ColorIds.colorShareContentPageButtonBg;
            case 9:
                return ColorIds.colorRhymeContentPageButtonBg;
            case 10:
                return ColorIds.colorMusicContentPageButtonBg;
            case 11:
                return ColorIds.colorHealthContentPageButtonBg;
            case 12:
                return ColorIds.colorVideoContentPageButtonBg;

            case 13:
                return ColorIds.colorPrimaryDark;
            case 14:
                return ColorIds.colorPrimary;

            default:

                return ColorIds.transparent;
        }
    }

    /**
     * Text background for a resource card; types 15 and 18 share the theory colour, and any other
     * type, such as 12, leaves the switch for colorAccent.
     */
    public static int cardTextBackground(int resourceType) {
        switch (resourceType) {
            case 15:
                return ColorIds.resourceAppCardTextBackgroundTheory;
            case 18:
                return ColorIds.resourceAppCardTextBackgroundTheory;
            case 16:
                return ColorIds.resourceAppCardTextBackgroundMusic;

            case 3:
                return ColorIds.resourceAppCardTextBackgroundStory;
            case 8:
                return ColorIds.resourceAppCardTextBackgroundPoster;
            case 9:
                return ColorIds.resourceAppCardTextBackgroundRhyme;

        }

        return ColorIds.colorAccent;
    }
}
