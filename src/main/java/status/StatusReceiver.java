package status;

import app.content2.IdValueTable;

/**
 * Holds the module table that the component injects.
 */
public class StatusReceiver {
    public IdValueTable moduleConfig;
}
