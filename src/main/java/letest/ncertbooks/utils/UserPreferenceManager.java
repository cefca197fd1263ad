/*
 * Tells whether an id is in a list, and treats a null list as holding no ids.
 */
package letest.ncertbooks.utils;

import java.util.List;

public class UserPreferenceManager {

    public static boolean isCategoryIdExistsInList(List<Integer> categoryIds, int id) {
        return categoryIds != null && categoryIds.contains(id);
    }
}
