/*
 * Declares the read-only view of a content item: its text, title, id, day number, time and page
 * theme.
 */
package org.meldafen.ecdc.data.model;

import java.util.Date;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * An interface for a content item.
 */

public interface ContentItem {

    String getContent();

    int getDayNumber();

    int getId();

    ContentPageTheme getTheme();

    Date getTime();

    String getTitle();

}
