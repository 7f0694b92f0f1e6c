package files;

import java.util.HashMap;

/** The ticked files of the file lists, by location. */
public final class SelectedFiles {
    public static final HashMap<String, FileItem> files = new HashMap<>();
}
