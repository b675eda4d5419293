/*
 * Forwards a progress percentage to PieGraph unchanged, with no range check here.
 */
package app.binding.adapters;

import org.meldafen.ecdc.ui.common.view.PieGraph;

public class PieGraphs {

    public static void setPieProgress(PieGraph pieGraph, int progressPercent) {
        pieGraph.setProgressPercent(progressPercent);
    }
}
