/*
 * Puts the given module table into a StatusReceiver by assigning its public field directly.
 */
package status;

import app.content2.IdValueTable;

public final class StatusReceiver_MembersInjector {

    public static void injectModuleConfig(StatusReceiver instance, IdValueTable moduleConfig) {
        instance.moduleConfig = moduleConfig;
    }
}
