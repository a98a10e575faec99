/*
 * Names the two payload file kinds. toString yields the extension, so concatenating FileType.ZIP
 * into a string gives ".zip".
 */
package app.network;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String str) {
        this.extension = str;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.extension;
    }
}
