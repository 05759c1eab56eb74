/*
 * Static, stateless helpers over java.nio.file that build relative paths, create
 * FileSystemException instances, walk one directory level and write bytes.
 */
package kotlin.internal.jdk8;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class a_2
{
    public static Path parentRelativePath(final String[] array) {
        // Builds a path of ".." followed by each element of array, e.g. {"a"} gives ../a.
        return Paths.get("..", array);
    }
    
    public static FileSystemException deleteFailedException() {
        return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
    }
    
    public static FileSystemException fileSystemException(final String file) {
        return new FileSystemException(file);
    }
    
    public static Path relativePath(final String[] array) {
        return Paths.get("", array);
    }
    
    public static void v() {
    }
    
    public static void walkDirectEntries(final Path path, final Set set, final FileVisitor fileVisitor) {
        try {
            // A maximum depth of 1 limits the visitor to the start path and its direct entries.
            Files.walkFileTree(path, set, 1, fileVisitor);
        }
        catch (final Throwable thrown) {
            // Any Throwable, IOException included, propagates unwrapped, and sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }
    
    public static void write(final Path path, final byte[] array, final OpenOption[] array2) throws IOException {
        Files.write(path, array, array2);
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so the throwable leaves unchanged.
        throw (T) thrown;
    }
}
