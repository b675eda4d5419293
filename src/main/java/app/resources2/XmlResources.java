/*
 * Holds ten named int constants for static lookup, numbered consecutively from 2132082688 to
 * 2132082697 in declaration order. Each is a literal compile-time constant that is copied into any
 * class that reads it.
 */
package app.resources2;

public final class XmlResources {

    public static final int analytics_sync_adapter = 2132082688;
    public static final int analytics_sync_authenticator = 2132082689;
    public static final int network_security_config = 2132082690;
    public static final int settings = 2132082691;
    public static final int standalone_badge = 2132082692;
    public static final int standalone_badge_gravity_bottom_end = 2132082693;
    public static final int standalone_badge_gravity_bottom_start = 2132082694;
    public static final int standalone_badge_gravity_top_start = 2132082695;
    public static final int standalone_badge_offset = 2132082696;
    public static final int super_user_settings = 2132082697;

}
