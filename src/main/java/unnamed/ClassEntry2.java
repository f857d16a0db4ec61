package unnamed;

import java.util.Date;

/**
 * Holds a name, a description, an index, a category and a timestamp.
 * 
 */
public class ClassEntry2 {

    private String name;
    private String description;
    private Integer index;
    private String category;
    private Date timestamp;
    
    /**
     * Constructor.
     * @param className the name of this entry.
     * @param path the description of this entry.
     * @param index the index of this entry.
     * @param category the category of this entry.
     * @param date the timestamp of this entry.
     */
    public ClassEntry2(String className, String path, int index, String category, Date date) {
        this.name = className;
        this.description = path;
        this.index = new Integer(index);
        this.category = category;
        this.timestamp = date;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Integer getIndex() {
        return index;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final Date getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
