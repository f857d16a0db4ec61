package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Holds a file with an enabled flag and five optional text labels; each label setter turns an
 * empty string into null, so after a setter call a label is either null or non-empty.
 * getCanonicalPath resolves the path and falls back to the plain path on I/O failure. toString
 * builds on it, appending the labels in root, group, category, alias, title order when any of them
 * is set.
 */
public class FileLocation {
  
  private File file;
  private boolean enabled;
  private String title;
  private String alias;
  private String category;
  private String group;
  private String root;

  /**
   * All labels start as null, and they are set only through the setters.
   */
  public FileLocation(File file, boolean ok) {
    this.file = file;
    this.enabled = ok;
  }
  
  public final String getCanonicalPath() {
    try {
      return file.getCanonicalPath();
    } catch(IOException exc) {
      // When canonical resolution throws IOException, the unresolved path as given to the File is
      // returned instead, so the result is never an exception.
      return file.getPath();
    }
  }

  public final File getFile() {
    return file;
  }
  
  public final void setFile(File file) {
    this.file = file;
  }
  
  public final boolean isEnabled() {
    return enabled;
  }
  
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public final String getTitle() {
    return title;
  }
  
  public final void setTitle(String title) {
    // Null and empty input both store null, so getTitle never returns an empty string.
    this.title = title == null || title.length() == 0 ? null : title;
  }
  
  public final String getAlias() {
    return alias;
  }
  
  public final void setAlias(String alias) {
    this.alias = alias == null || alias.length() == 0 ? null : alias;
  }
  
  public final String getCategory() {
    return category;
  }
  
  public final void setCategory(String category) {
    this.category = category == null || category.length() == 0 ? null : category;
  }
  
  public final String getGroup() {
    return group;
  }
  
  public final void setGroup(String group) {
    this.group = group == null || group.length() == 0 ? null : group;
  }
  
  public final String getRoot() {
    return root;
  }
  
  public final void setRoot(String root) {
    this.root = root == null || root.length() == 0 ? null : root;
  }

  public final String toString() {
    String res = getCanonicalPath();
    if(title != null || alias != null || category != null || group != null || root != null) {
      // Unset labels print as empty fields; for example, with only root "r" and title "t" set, the
      // result is the path followed by "(r;;;;t)".
      res += "(" + (root != null ? root : "") + ";" + (group != null ? group : "") + ";" + (category != null ? category : "") + ";" + (alias != null ? alias : "") + ";" + (title != null ? title : "") + ")";
    } 
    return res;
  }
}
