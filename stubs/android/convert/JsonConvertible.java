// Stand-in for convert.JsonConvertible (an outside library's type; nothing in the project holds it):
// a value that gives its JSON form.
package convert;

public interface JsonConvertible {
    Object toJson();
}
