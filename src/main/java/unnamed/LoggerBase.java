package unnamed;

/** Base of the log-configuration providers. */
public interface LoggerBase {
}
