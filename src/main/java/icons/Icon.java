package icons;

/**
 * The icon a model.Settings bundle carries; the bundle only holds it.
 */
public interface Icon {
}
