package files;

/** Told about the files picked in a file list. */
public interface FileSelectionListener {
}
