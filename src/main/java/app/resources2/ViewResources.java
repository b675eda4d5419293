/*
 * Four named int constants, consecutive from 2131623936 to 2131623939 in declaration order.
 */
package app.resources2;

public final class ViewResources
{
    public static final int action_delete = 2131623936;
    public static final int activity_bottom_navigation = 2131623937;
    public static final int activity_main_drawer = 2131623938;
    public static final int main = 2131623939;
}
