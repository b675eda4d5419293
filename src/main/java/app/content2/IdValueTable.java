/*
 * Holds three parallel collections indexed alike; each lookup finds an id's position in ids and
 * reads that position in names or values.
 */
package app.content2;

import java.util.List;

public class IdValueTable {
    public List<Integer> ids;
    public List<String> names;
    public int[] values;

    public IdValueTable(List<String> names, List<Integer> ids, int[] values) {
        this.names = names;
        this.ids = ids;
        this.values = values;
    }

    public int getTitle(int id) {
        // An id not in ids gives index -1, which throws.
        return values[ids.indexOf(id)];
    }

    public List<Integer> getIds() {
        return ids;
    }

    public String getNameById(int id) {
        return names.get(ids.indexOf(id));
    }

    public List<String> getNames() {
        return names;
    }
}
