package unnamed;

/** The base of the report beans (ErrorResponse, ...) that AdReporter2.reportBean serializes and sends. */
public class BaseResponse {
}
