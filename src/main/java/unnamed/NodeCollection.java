/*
 * Contract for an indexed collection of Node entries. It supports keyed puts, inserts under a
 * parent, point tests against a Vec2, observer registration and a time value.
 */
package unnamed;

import org.jbox2d.common.Vec2;

public interface NodeCollection {
	void put(NodeKey key, NodeValue value);

	void insert(ParentNode parentNode, Node node);

	int size();

	void remove(int index);

	float getTime();

	void register(Observer observer);

    Node getNode(int index);
    int getCount();

    boolean testPoint(int index, Node node, Vec2 vec2);

    int indexOf(Node node, Object object);

    int getHeight();

    Object getValue(int i);
}
