/*
 * Decides whether a JSON object is acceptable for a given request tag.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonValidator {
	public boolean validate(final String requestTag, final JSONObject json);
}
