package unnamed;

/** A log configuration, as a LogConfigProvider gives it. */
public class LogSettings {
}
