/*
 * Immutable record of a path from the start state: each withNext returns a new path that shares
 * earlier steps through a persistent vector and adds the step cost to the running total. The first
 * entry holds the start state with a null action and zero cost.
 */
package dev.valterio.search;

import java.util.List;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;
import org.pcollections.PVector;
import org.pcollections.TreePVector;

@NullMarked
final class Path<State, Action> {
    private final double costSoFar;
    private final PVector<Successor<State, @Nullable Action>> soFar;

    public Path(State initialState) {
        this.soFar = TreePVector.singleton(
            new Successor<>(initialState, null, 0)
        );
        this.costSoFar = 0;
    }

    private Path(PVector<Successor<State, @Nullable Action>> successors, double costSoFar) {
        this.soFar = successors;
        this.costSoFar = costSoFar;
    }

    public State mostRecentState() {
        return soFar.get(soFar.size() - 1).state();
    }

    public Path<State, Action> withNext(State state, Action action, double cost) {
        return new Path<>(this.soFar.plus(new Successor<>(state, action, cost)), this.costSoFar + cost);
    }

    /**
     * Drops every step whose action is null, which removes the starting entry and leaves only the
     * steps taken.
     */
    public List<Successor<State, Action>> withoutNullActions() {
        return soFar.stream().filter(successor -> successor.action() != null).toList();
    }

    public double totalCost() {
        return costSoFar;
    }
}
