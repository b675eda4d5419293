package app.message.list;

import app.ui.base.ContentView;

public interface MessageScreen extends ContentView {
	
	void showComposer();
	
	void setComposeEnabled(boolean enabled);

	/**
	 * Takes a string resource id; MessagePresenter picks it by mode and velveto setting.
	 */
	void showEmptyText(int textResourceId);

}
