/*
 * Converts between primitive arrays, string arrays, Integer lists and SparseArray contents,
 * returning freshly built ArrayLists or arrays rather than views of the input.
 */
package app.format;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ListUtils {

    public static List<Integer> toIntegerList(int[] intArray) {
        List<Integer> list = new ArrayList<>();
        for (int value : intArray) {
            list.add(value);
        }
        return list;
    }

    public static List<Integer> parseIntegerList(String[] array) {
        List<Integer> list = new ArrayList<>(array.length);
        for (String t : array) {
            // Integer.valueOf throws NumberFormatException on any non-numeric entry, so {"3",
            // "-1"} gives [3, -1] but {"x"} fails.
            list.add(Integer.valueOf(t));
        }
        return list;
    }

    public static Integer[] toIntegerArray(List<Integer> list) {
        Integer[] array = new Integer[list.size()];
        int i = 0;
        Iterator<Integer> iter = list.iterator();
        // The loop runs list.size() times, the same count used to size the array.
        while (i < array.length) {
            array[i] = iter.next();
            i++;
        }
        return array;
    }

    public static <C> List<C> sparseArrayValues(SparseArray<C> array) {
        if (array == null) {
            return null;
        }
        List<C> list = new ArrayList<>(array.size());
        // Values come out in index order, which for a SparseArray is ascending key order.
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    public static List<String> toStringList(List<Integer> list) {
        List<String> stringList = new ArrayList<>(list.size());
        for (Integer item : list) {
            // String.valueOf turns a null element into the text "null".
            stringList.add(String.valueOf(item));
        }
        return stringList;
    }

    public static List<String> toMutableStringList(String[] values) {
        List<String> stringList = new ArrayList<>(values.length);
        // Copying into an ArrayList lets callers add and remove elements, which a fixed-size list
        // from Arrays.asList would reject.
        Collections.addAll(stringList, values);
        return stringList;
    }

}
