package letest.ncertbooks.model;

/**
 * A category id with its display label.
 */
public class ClassModel {

    private final int id;
    private final String title;

    public ClassModel(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
