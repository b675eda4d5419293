package app.sync3;

/**
 * One sync step: its weight is shared out in proportion to completed units over expected units.
 */
public class SyncStep {
    public int stepId;
    public int weight;
    public long expected = 1;
    public long completed = 0;

    public SyncStep(SyncStepType stepType) {
        this.stepId = stepType.getId();
        this.weight = stepType.getWeight();
    }

    // id of this step's type
    public int getStepId() {
        return stepId;
    }

    // weighted progress of this step, at most its weight
    public int getProgress() {
        if (completed == 0) {
            return 0;
        }
        // Capped at weight once completed reaches or passes expected.
        if (completed >= expected) {
            return weight;
        }
        // Rounds up. For example, weight 30 with 2 of 7 done gives 2*30/7 = 8.57, which becomes 9.
        return (int) Math.ceil(completed * (double) weight / (double) expected);
    }

    public void advance() {
        completed += 1;
    }

    // post: if additive, increase expected count by given value, else set expected to given value
    public void setExpected(long toAdd, boolean additive) {
        if (additive) {
            expected += toAdd;
        } else {
            expected = toAdd;
        }
    }


}
