/*
 * Cache file types, each of which prints as its file extension through toString.
 */
package app.fetch;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    private FileType(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return this.extension;
    }
}
