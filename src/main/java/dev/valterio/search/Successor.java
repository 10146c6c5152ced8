/*
 * One step of a path: the state reached, the action taken and that step's cost.
 */
package dev.valterio.search;

import java.util.Objects;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public record Successor<State, Action extends @Nullable Object>(State state,
                                                               Action action,
                                                               double cost) {
    /**
     * Only state is checked, because Path stores a null action for its starting entry.
     */
    public Successor {
        Objects.requireNonNull(state);
    }
}
