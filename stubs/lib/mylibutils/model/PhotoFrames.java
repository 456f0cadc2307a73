/* Stand-in for the maker's frame model (not served here): the frame that was picked. */
package lib.mylibutils.model;

import java.io.Serializable;

public class PhotoFrames implements Serializable {
    private final String name;

    public PhotoFrames(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
