/*
 * Read-only accessor interface exposing a name, an id, numeric counters, flags, timestamps, a
 * size, a cause and a message, with no setters.
 */
package unnamed;

public interface FileRecord {
    
    String getFileName();
    
    int getId();
    
    int getLineNumber();
    
    boolean isNativeMethod();
    
    boolean isDeleted();
    
    long getTimestamp();
    
    boolean isEnabled();

    int getPriority();

    int getCount();

    long getSize();

    byte getFlags();

    Throwable getCause();

    String getMessage();
}
