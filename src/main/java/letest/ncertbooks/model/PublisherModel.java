package letest.ncertbooks.model;

/**
 * One entry of the home list: category id, title, image resource id, topic count and whether it
 * opens a class-wise book list.
 */
public class PublisherModel {

    private final int id;
    private final String title;
    private final int image;
    private final int topicCount;
    private final Boolean isBookClass;

    public PublisherModel(int id, String title, int image, int topicCount, Boolean isBookClass) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.topicCount = topicCount;
        this.isBookClass = isBookClass;
    }

    public String getTitle() {
        return title;
    }
}
