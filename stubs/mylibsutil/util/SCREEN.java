/* Stand-in for the maker's screen-size holder (not served here); the Application fills it. */
package mylibsutil.util;

public class SCREEN {
    public static int width;
    public static int height;
}
