/*
 * Contract for logging named events with JSON properties, plus a flush operation.
 */
package unnamed;

import org.json.JSONObject;

public interface EventLogger {
	void flush();
	void logEvent(String eventName, JSONObject properties);
}
