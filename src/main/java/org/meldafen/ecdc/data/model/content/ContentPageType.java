package org.meldafen.ecdc.data.model.content;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Int codes stored in ContentPage.type. 1 is the day's text (timed); the types shown in the
 * resources' tables of contents are those the resource screens colour and name (3 stories,
 * 8 posters, 9 rhymes, 15 theory, 16 music, 18 training); 3, 8 and 9 open as image pages.
 */
public interface ContentPageType {

    int TODAY_TEXT = 1;

    Integer[] ALL_PAGE_TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    List<Integer> PAGES_IN_TOCS = Collections.unmodifiableList(Arrays.asList(3, 8, 9, 15, 16, 18));

    List<Integer> IMG_PAGES = Collections.unmodifiableList(Arrays.asList(3, 8, 9));
}
