/*
 * Keeps a Context and two lazily created stores, b and c, holding the objects built for MenuItem
 * and SubMenu arguments of the f0.b_2 and f0.c_2 types; other arguments are returned unchanged. e
 * clears both stores, while f and g walk through b matching by group id or item id.
 */
package i;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class b_2 {

    public final Context a;

    public n.g_2<f0.b_2, MenuItem> b;

    public n.g_2<f0.c_2, SubMenu> c;

    public b_2(final Context context) {
        this.a = context;
    }

    /**
     * Returns the argument itself unless it is an f0.b_2; otherwise b is checked for that item,
     * and when b.get yields null a new c_2 is built from the context and the item, put in b and
     * returned.
     */
    public final MenuItem c(final MenuItem supportMenuItem) {
        if (!(supportMenuItem instanceof f0.b_2)) {
            return supportMenuItem;
        }
        f0.b_2 supportMenuItem2 = (f0.b_2)supportMenuItem;
        if (b == null) {
            b = new n.g_2<>();
        }
        MenuItem menuItem = b.get(supportMenuItem);
        if (menuItem == null) {
            menuItem = new c_2(a, supportMenuItem2);
            b.put(supportMenuItem2, menuItem);
        }
        return menuItem;
    }

    /**
     * Follows the same steps for sub-menus, using c and building a g_2 from the context and the
     * sub-menu.
     */
    public final SubMenu d(final SubMenu subMenu) {
        if (!(subMenu instanceof f0.c_2)) {
            return subMenu;
        }
        final f0.c_2 supportSubMenu = (f0.c_2)subMenu;
        if (c == null) {
            c = new n.g_2<>();
        }
        SubMenu value = c.get(supportSubMenu);
        if (value == null) {
            value = new g_2(a, supportSubMenu);
            c.put(supportSubMenu, value);
        }
        return value;
    }

    public final void e() {
        if (b != null) {
            b.clear();
        }
        if (c != null) {
            c.clear();
        }
    }

    public final void f(final int groupId) {
        if (b == null) {
            return;
        }
        // i is decremented after m(i) so that the loop checks the same index again, and every
        // entry with the group id is handled, whereas g below stops at the first matching item id.
        for (int i = 0; i < b.size(); ++i) {
            if (b.k(i).getGroupId() == groupId) {
                this.b.m(i);
                --i;
            }
        }
    }

    public final void g(final int itemId) {
        if (b == null) {
            return;
        }
        for (int i = 0; i < b.size(); ++i) {
            if (b.k(i).getItemId() == itemId) {
                b.m(i);
                return;
            }
        }
    }
}
