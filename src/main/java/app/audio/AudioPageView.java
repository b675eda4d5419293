/*
 * View contract for the audio page, with no members beyond ContentView.
 */
package app.audio;

import app.ui.base.ContentView;

public interface AudioPageView extends ContentView {
}
