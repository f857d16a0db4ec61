/*
 * Stores a class name, a method name and a line number, and joins them with fixed text pieces into
 * one string.
 */
package unnamed;

public class LocationInfo {

  private String className;
  private String methodName;
  private int line;
  public final ParseErrorList context;
  private static String[] strings = {"".intern(), "".intern(),
      "".intern()};

  public LocationInfo(ParseErrorList context, String className,
                      String methodName, int line) {
    this.context = context;
    this.className = className;
    this.methodName = methodName;
    // The stored line is one more than the value passed, e.g. 41 becomes 42.
    this.line = line + 1;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer(strings[0]);
    // In the output the class name comes first, then the line, then the method name.
    sb.append(className).append(strings[2]).append(line).append(strings[1]);
    sb.append(methodName).append("");
    return sb.toString();
  }

}
