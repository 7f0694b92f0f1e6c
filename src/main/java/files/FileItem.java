package files;

/** One row of the file picker: a file or directory with its name and last-edit time (ms). */
public class FileItem {
    public String name;
    public String location;
    public boolean directory;
    public long date;

    public FileItem(String name, String location, boolean directory, long date) {
        this.name = name;
        this.location = location;
        this.directory = directory;
        this.date = date;
    }
}
