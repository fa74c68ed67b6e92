/*
 * Adapts another Guava network to the AbstractNetwork base by sending each query unchanged to the
 * object that delegate() returns and handing back its result as is. A subclass supplies delegate()
 * and overrides whichever methods should differ. Methods not overridden here, such as equals,
 * hashCode, toString and asGraph, are built by AbstractNetwork from the forwarded ones.
 */
package unnamed;

import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.Network;
import com.google.common.graph.EndpointPair;

import com.google.common.graph.ElementOrder;

import java.util.Set;

import javax.annotation.CheckForNull;

/** Network that forwards every call to the network returned by {@link #delegate()}. */
@ElementTypesAreNonnullByDefault
public abstract class ForwardingNetwork<N, E> extends AbstractNetwork<N, E> {

    // Network that receives every forwarded call.
    public abstract Network<N, E> delegate();

    /**
     * AbstractNetwork can derive degrees, adjacent edges and connecting edges from the core
     * queries; overriding them here makes the delegate's own answers the ones used.
     */
    @Override
    public int inDegree(N node) {
        // delegate() is evaluated again on every query, so nothing is cached here and a subclass
        // that returns a different network later changes every later answer.
        return delegate().inDegree(node);
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return delegate().nodeOrder();
    }

    @Override
    public ElementOrder<E> edgeOrder() {
        return delegate().edgeOrder();
    }

    @Override
    public EndpointPair<N> incidentNodes(E edge) {
        return delegate().incidentNodes(edge);
    }

    @Override
    public Set<E> adjacentEdges(E edge) {
        return delegate().adjacentEdges(edge);
    }

    @Override
    public Set<N> successors(N node) {
        return delegate().successors(node);
    }

    @Override
    public Set<N> predecessors(N node) {
        return delegate().predecessors(node);
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return delegate().adjacentNodes(node);
    }

    @Override
    public boolean isDirected() {
        return delegate().isDirected();
    }

    @Override
    public boolean allowsParallelEdges() {
        return delegate().allowsParallelEdges();
    }

    @Override
    public boolean allowsSelfLoops() {
        return delegate().allowsSelfLoops();
    }

    @Override
    public Set<N> nodes() {
        return delegate().nodes();
    }

    @Override
    public Set<E> edges() {
        return delegate().edges();
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return delegate().incidentEdges(node);
    }

    @Override
    public Set<E> inEdges(N node) {
        return delegate().inEdges(node);
    }

    @Override
    public Set<E> outEdges(N node) {
        return delegate().outEdges(node);
    }

    @Override
    public int degree(N node) {
        return delegate().degree(node);
    }

    @Override
    public int outDegree(N node) {
        return delegate().outDegree(node);
    }

    /**
     * Passes null straight through when the delegate finds no edge between the nodes; the
     * delegate's own checks on node membership and parallel edges apply unchanged.
     */
    @CheckForNull
    @Override
    public E edgeConnectingOrNull(N nodeU, N nodeV) {
        return delegate().edgeConnectingOrNull(nodeU, nodeV);
    }

    /**
     * Endpoint-pair overloads are forwarded without unpacking, so the delegate alone decides
     * whether an ordered or unordered pair fits its directedness.
     */
    @CheckForNull
    @Override
    public E edgeConnectingOrNull(EndpointPair<N> endpoints) {
        return delegate().edgeConnectingOrNull(endpoints);
    }

    @Override
    public Set<E> edgesConnecting(N nodeU, N nodeV) {
        return delegate().edgesConnecting(nodeU, nodeV);
    }

    @Override
    public Set<E> edgesConnecting(EndpointPair<N> endpoints) {
        return delegate().edgesConnecting(endpoints);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public boolean hasEdgeConnecting(EndpointPair<N> endpoints) {
        return delegate().hasEdgeConnecting(endpoints);
    }
}
