package app.prompt;

/**
 * How a Prompt is drawn: the radius, in pixels, of the circle that lights up its target.
 */
public class PromptOptions {

    public final float focalRadius;

    public PromptOptions(float focalRadius) {
        this.focalRadius = focalRadius;
    }

    public float getFocalRadius() {
        return focalRadius;
    }
}
