/*
 * Describes a problem for the search loop: a start state, a goal test and the weighted steps out
 * of each state.
 */
package dev.valterio.search;

import java.util.List;

import org.jspecify.annotations.NullMarked;

@NullMarked
public interface SearchProblem<State, Action> {
    State getStartState();

    boolean isGoalState(State state);

    List<Successor<State, Action>> getSuccessors(State state);

    double getCostOfActions(List<Action> actions);
}
